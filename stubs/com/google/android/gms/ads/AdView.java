/*
 * Stand-in for Google Mobile Ads (not served here, and ad services are not rebuilt): see README.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A plain banner placeholder: a grey strip of the ad size that reads "Ad" once loaded. */
public class AdView extends TextView {
  private String adUnitId;

  public AdView(Context context) {
    super(context);
    setGravity(Gravity.CENTER);
    setBackgroundColor(Color.LTGRAY);
    setTextColor(Color.BLACK);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(AdSize adSize) {
    float density = getResources().getDisplayMetrics().density;
    setHeight((int) (adSize.height * density));
    if (adSize.width > 0) setWidth((int) (adSize.width * density));
  }

  public void loadAd(AdRequest request) {
    setText("Ad");
    setContentDescription(adUnitId);
  }
}
