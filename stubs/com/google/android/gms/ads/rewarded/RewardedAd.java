/*
 * Stand-in for Google Mobile Ads (not served here, and ad services are not rebuilt): see README.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Every load succeeds on the main thread; show() plays as an ad watched to its end: shown, reward,
 * then dismissed.
 */
public class RewardedAd {
  private FullScreenContentCallback callback;

  public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
    new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.callback = callback;
  }

  public void show(Activity activity, OnUserEarnedRewardListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (callback != null) callback.onAdShowedFullScreenContent();
      listener.onUserEarnedReward(new RewardItem() {
      });
      if (callback != null) callback.onAdDismissedFullScreenContent();
    });
  }
}
