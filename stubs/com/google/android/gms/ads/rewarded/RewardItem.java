/*
 * Stand-in for Google Mobile Ads (not served here, and ad services are not rebuilt): see README.
 */
package com.google.android.gms.ads.rewarded;

/** The reward of an ad watched to its end; what it is worth is the app's to decide. */
public interface RewardItem {
}
