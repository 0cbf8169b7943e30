/*
 * Stand-in for the Google consent library (not served here): see README.
 */
package com.google.ads.consent;

public interface ConsentFormListener {
  void onConsentFormLoaded();

  void onConsentFormOpened();

  void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

  void onConsentFormError(String errorDescription);
}
