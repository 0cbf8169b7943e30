/*
 * Common base for the game's activities, handling ads and Chartboost lifecycle calls. initAds
 * creates the banner inside adBannerLayout and prepares an interstitial, which comes from
 * Chartboost or Google Mobile Ads depending on a PrefsAdsUtils flag. showAdAndDialog shows the ad
 * already loaded, at once requests the next one, and can show a dialog shortly after. Every
 * lifecycle callback is passed on to Chartboost after the superclass call.
 */
package com.zalritec.PairMatchingPuzzle.ui.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.chartboost.sdk.Chartboost;
import com.google.ads.mediation.chartboost.ChartboostAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalritec.PairMatchingPuzzle.R;
import com.zalritec.PairMatchingPuzzle.data.GameManager;
import com.zalritec.PairMatchingPuzzle.util.AppConfig;
import com.zalritec.PairMatchingPuzzle.util.PrefsAdsUtils;
import com.zalritec.PairMatchingPuzzle.util.Util;

public abstract class BaseActivity extends AppCompatActivity implements AppConfig {

  /**
   * Assigned in onCreate, so it is null until super.onCreate has run in a subclass.
   */
  protected FirebaseAnalytics analytics;
  /**
   * Counts calls to showAdAndDialog that finished without an exception, whether or not an ad was
   * actually shown.
   */
  protected int adCounter = 0;
  /**
   * Filled by the load callback and set to null when a load fails. It is never cleared after
   * showing, so the next successful load replaces it.
   */
  public InterstitialAd mInterstitialAd;
  private AdView adView;
  private static final String TAG = "BaseActivity";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    analytics = FirebaseAnalytics.getInstance(this);

  }

  /**
   * requestWindowFeature must run before setContentView, otherwise Android throws, so call this
   * early in onCreate.
   */
  public static void fullScreen(Activity a) {
    /* for hiding title */
    a.requestWindowFeature(Window.FEATURE_NO_TITLE);

    /* for hiding notification bar */
    a.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the menu key, so it never opens an options menu.
    if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) return true;
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Builds and returns a new default AdRequest on every call, and each banner or interstitial load
   * asks for its own.
   */
  public AdRequest getAdRequest(Context activity) {
    ChartboostAdapter.ChartboostExtrasBundleBuilder builder =
        new ChartboostAdapter.ChartboostExtrasBundleBuilder();
    builder.setFramework(Chartboost.CBFramework.CBFrameworkOther, CHARTBOOST_VERSION);
    builder.build();
    AdRequest.Builder b = new AdRequest.Builder();

    PrefsAdsUtils.isAdMediationActive(activity);
    return b.build();
  }

  /**
   * Does nothing while GameManager reports ads disabled. The Google load is asynchronous, so
   * mInterstitialAd changes only later in the callback, and any exception is logged rather than
   * thrown.
   */
  public void requestNewInterstitial() {
    if (!GameManager.isAdEnabled(getContext())) return;

    try {
      if (PrefsAdsUtils.isAdChartboostOnlyActive(getContext())) {
        Chartboost.cacheInterstitial("Default");
      } else {
        InterstitialAd.load(this,
            getString(R.string.ad_inter), getAdRequest(this), new InterstitialAdLoadCallback() {
              @Override
              public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mInterstitialAd = null;
              }

              @Override
              public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitialAd = interstitialAd;
              }
            });
      }
    } catch (Exception e) {
      Util.loge(TAG, e);
    }
  }

  protected void initAds(int loadAdAfterCounter) {
    this.initAdBanner();
    this.initAdInter(loadAdAfterCounter);
  }

  /**
   * Chartboost is started before requestNewInterstitial so that caching the "Default" location
   * happens after startup. loadAdAfterCounter is not read here.
   */
  protected void initAdInter(int loadAdAfterCounter) {
    try {
      if (!PrefsAdsUtils.isAdInterActive(this)) return;

      if (PrefsAdsUtils.isAdChartboostOnlyActive(BaseActivity.this)) {
        Chartboost.startWithAppId(this, getString(R.string.cb_app_id),
            getString(R.string.cb_app_signature));
        Chartboost.onCreate(this);
      }
      requestNewInterstitial();
    } catch (Exception e) {
      Util.loge(TAG, e);
    }
  }

  /**
   * Looks up adBannerLayout in the current content view, so it must run after setContentView. With
   * no such layout, or with banners inactive, no AdView is created.
   */
  protected void initAdBanner() {
    Log.d(TAG, "initAdBanner() called");

    try {
      FrameLayout bannerLayout = findViewById(R.id.adBannerLayout);
      if (!PrefsAdsUtils.isAdBannerActive(this) || bannerLayout == null) {
        return;
      }

      adView = new AdView(this);
      adView.setAdUnitId(getString(R.string.ad_banner));
      adView.setAdSize(getAdSizeByString(bannerLayout.getTag()));
      bannerLayout.addView(adView);
      // Visibility reflects the ad-enabled state at this moment, and enableAd reapplies it later.
      adView.setVisibility(GameManager.isAdEnabled(getContext()) ? View.VISIBLE : View.GONE);
      this.adView.loadAd(getAdRequest(getContext()));
    } catch (Exception e) {
      Util.loge(TAG, e);
    }
  }

  /**
   * The layout's tag chooses the size, ignoring case. For example, "smart_banner" gives
   * SMART_BANNER, while null or any other text gives BANNER.
   */
  private AdSize getAdSizeByString(Object o) {
    AdSize adSize = AdSize.BANNER;
    if (o != null) {
      if (o.toString().equalsIgnoreCase("BANNER")) {
        adSize = AdSize.BANNER;
      } else if (o.toString().equalsIgnoreCase("SMART_BANNER")) {
        adSize = AdSize.SMART_BANNER;
      }
    }
    return adSize;
  }

  /**
   * Does nothing when no interstitial has finished loading yet.
   */
  protected void showInterAd() {
    if (!GameManager.isAdEnabled(getContext())) return;
    try {
      if (mInterstitialAd != null) {
        mInterstitialAd.show(this);
      }
    } catch (Exception e) {
      Util.loge(TAG, e);
    }
  }

  /**
   * Shows only when Chartboost already has the "Default" location cached, so
   * requestNewInterstitial must have run earlier.
   */
  protected void showChartboostAd() {
    try {
      if (Chartboost.hasInterstitial("Default")) {
        Chartboost.showInterstitial("Default");
      }
    } catch (Exception e) {
      Util.loge(TAG, e);
    }
  }

  /**
   * Passing null means only the ad is shown and no dialog follows.
   */
  public void showAdInterstitial() {
    if (!GameManager.isAdEnabled(getContext())) return;
    this.showAdAndDialog(null);
  }

  /**
   * The order matters: show the current ad, then request the next so a later call has one ready.
   * new Handler() binds to the calling thread's looper, so call this on the main thread. If an
   * exception is thrown first, the dialog is not shown and adCounter is not incremented.
   */
  protected void showAdAndDialog(Dialog dialog) {
    try {
      if (PrefsAdsUtils.isAdChartboostOnlyActive(getContext())) {
        this.showChartboostAd();
      } else {
        this.showInterAd();
      }
      this.requestNewInterstitial();
      if (dialog != null) new Handler().postDelayed(dialog::show, 300);

      this.adCounter++;
    } catch (Exception e) {
      Util.loge(TAG, e);
    }
  }

  /**
   * Call after the ad-enabled state changes. It has no effect when initAdBanner never created a
   * banner.
   */
  public void enableAd() {
    if (adView != null) this.adView.setVisibility(GameManager.isAdEnabled(getContext()) ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onStart() {
    super.onStart();
    Chartboost.onStart(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    Chartboost.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    Chartboost.onPause(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    Chartboost.onStop(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Chartboost.onDestroy(this);
  }

  /**
   * Returns this, typed as BaseActivity, so the same value serves wherever a Context or an
   * Activity is needed.
   */
  public BaseActivity getContext() {
    return this;
  }
}
