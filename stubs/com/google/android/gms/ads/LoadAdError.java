/*
 * Stand-in for Google Mobile Ads (not served here, and ad services are not rebuilt): see README.
 */
package com.google.android.gms.ads;

/** Why an ad load failed; the stand-in's loads always succeed. */
public class LoadAdError extends AdError {
}
