/*
 * Stand-in for the Google consent library (not served here): see README.
 */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Asks the user, in a dialog that only a choice closes, for the ad options the builder enabled;
 * the choice is kept in ConsentInformation and reported to the listener.
 */
public class ConsentForm {
  private final Builder builder;

  private ConsentForm(Builder builder) {
    this.builder = builder;
  }

  public void load() {
    new Handler(Looper.getMainLooper()).post(builder.listener::onConsentFormLoaded);
  }

  public void show() {
    AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context)
        .setTitle("Ads and your data")
        .setMessage("Privacy policy: " + builder.privacyUrl)
        .setCancelable(false);
    if (builder.personalized) dialog.setPositiveButton("Personalised ads", (d, w) -> choose(ConsentStatus.PERSONALIZED));
    if (builder.nonPersonalized) dialog.setNegativeButton("Non-personalised ads", (d, w) -> choose(ConsentStatus.NON_PERSONALIZED));
    dialog.show();
    builder.listener.onConsentFormOpened();
  }

  private void choose(ConsentStatus status) {
    ConsentInformation.getInstance(builder.context).setConsentStatus(status);
    builder.listener.onConsentFormClosed(status, false);
  }

  public static class Builder {
    private final Context context;
    private final URL privacyUrl;
    private ConsentFormListener listener;
    private boolean personalized;
    private boolean nonPersonalized;

    public Builder(Context context, URL privacyUrl) {
      this.context = context;
      this.privacyUrl = privacyUrl;
    }

    public Builder withListener(ConsentFormListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder withPersonalizedAdsOption() {
      personalized = true;
      return this;
    }

    public Builder withNonPersonalizedAdsOption() {
      nonPersonalized = true;
      return this;
    }

    public ConsentForm build() {
      return new ConsentForm(this);
    }
  }
}
