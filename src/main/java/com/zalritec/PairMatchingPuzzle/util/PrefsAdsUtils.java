/*
 * Stores and reports which ad types are enabled. Each setter writes a boolean through PrefsUtils
 * under one of the key constants. The is-methods do not read those preferences; they return fixed
 * answers. Banner, interstitial and mediation ads report enabled, and the Chartboost-only mode
 * reports disabled. What a setter writes therefore does not change what the matching getter
 * returns.
 */
package com.zalritec.PairMatchingPuzzle.util;

import android.content.Context;

public class PrefsAdsUtils {

    /**
     * Preference key names; the setters below write their flags under the first four.
     */
    public static final String key_ad_banner_active = "ad_banner_active";
    public static final String key_ad_inter_active = "ad_inter_active";
    public static final String key_ad_chartboost_only_active = "ad_chartboost_only_active";
    public static final String key_ad_mediation_active = "ad_mediation_active";
    public static final String key_inhouse_app_active = "inhouse_app_active";
    public static final String key_inhouse_app_icon = "inhouse_app_icon";
    public static final String key_inhouse_app_title = "inhouse_app_title";
    public static final String key_inhouse_app_description = "inhouse_app_description";
    public static final String key_inhouse_app_package_name = "inhouse_app_package_name";

    public static final String INHOUSE_AD_APP_PACKAGE_NAME = "INHOUSE_AD_APP_PACKAGE_NAME";
    public static final String INHOUSE_AD_APP_COUNTER = "INHOUSE_AD_APP_COUNTER";

    /**
     * Each setter takes the value first and the context second, and passes both to PrefsUtils.put
     * under its key.
     */
    public static void setAdBannerActive(boolean b, Context ctx) {
        PrefsUtils.put(ctx, key_ad_banner_active, b);
    }
    public static void setAdInterActive(boolean b, Context ctx) {
        PrefsUtils.put(ctx, key_ad_inter_active, b);
    }

    public static void setAdChartboostOnlyActive(boolean b, Context ctx) {
        PrefsUtils.put(ctx, key_ad_chartboost_only_active, b);
    }

    public static void setAdMediationActive(boolean b, Context ctx) {
        PrefsUtils.put(ctx, key_ad_mediation_active, b);
    }

    /**
     * Always true, whatever setAdBannerActive has stored.
     */
    public static boolean isAdBannerActive(Context ctx) {
        return true;
    }
    public static boolean isAdInterActive(Context ctx) {
        return true;
    }

    /**
     * Always false, so callers take the non-Chartboost-only path.
     */
    public static boolean isAdChartboostOnlyActive(Context ctx) {
        return false;
    }

    public static boolean isAdMediationActive(Context ctx) {
        return true;
    }
}
