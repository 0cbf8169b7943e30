/*
 * Stand-in for Google Mobile Ads (not served here, and ad services are not rebuilt): see README.
 */
package com.google.android.gms.ads;

/** A banner size in dp; a width of -1 spans the screen. */
public class AdSize {
  public static final AdSize BANNER = new AdSize(320, 50);
  public static final AdSize SMART_BANNER = new AdSize(-1, 50);

  final int width;
  final int height;

  private AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
