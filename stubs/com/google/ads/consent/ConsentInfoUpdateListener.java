/*
 * Stand-in for the Google consent library (not served here): see README.
 */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
  void onConsentInfoUpdated(ConsentStatus consentStatus);

  void onFailedToUpdateConsentInfo(String errorDescription);
}
