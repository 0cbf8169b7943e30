/*
 * Stand-in for the Chartboost SDK (not served here, and ad services are not rebuilt): see README.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/** Interstitials are cached per location and shown once; showing one does nothing on screen. */
public class Chartboost {
  private static final Set<String> cached = new HashSet<>();

  public enum CBFramework {
    CBFrameworkOther
  }

  public static void startWithAppId(Context context, String appId, String appSignature) {
  }

  public static void cacheInterstitial(String location) {
    cached.add(location);
  }

  public static boolean hasInterstitial(String location) {
    return cached.contains(location);
  }

  public static void showInterstitial(String location) {
    cached.remove(location);
  }

  public static void onCreate(Activity activity) {
  }

  public static void onStart(Activity activity) {
  }

  public static void onResume(Activity activity) {
  }

  public static void onPause(Activity activity) {
  }

  public static void onStop(Activity activity) {
  }

  public static void onDestroy(Activity activity) {
  }
}
