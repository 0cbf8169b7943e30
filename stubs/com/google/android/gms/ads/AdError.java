/*
 * Stand-in for Google Mobile Ads (not served here, and ad services are not rebuilt): see README.
 */
package com.google.android.gms.ads;

/** Why an ad failed; the stand-in's ads never fail. */
public class AdError {
}
