/*
 * Stand-in for Google Mobile Ads (not served here, and ad services are not rebuilt): see README.
 */
package com.google.android.gms.ads;

/** What an ad load asks for; the stand-in serves every request alike. */
public class AdRequest {

  private AdRequest() {
  }

  public static class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
