/*
 * Stand-in for Google Mobile Ads (not served here, and ad services are not rebuilt): see README.
 */
package com.google.android.gms.ads;

/** Told once a load ends. */
public abstract class AdLoadCallback<AdT> {
  public void onAdLoaded(AdT ad) {
  }

  public void onAdFailedToLoad(LoadAdError loadAdError) {
  }
}
