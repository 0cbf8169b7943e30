/*
 * Stand-in for the Google consent library (not served here): see README.
 */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * The consent status is kept on the device, UNKNOWN until the user chooses in the ConsentForm.
 * With no consent server the location is unknown, which counts as the EEA.
 */
public class ConsentInformation {
  private static final String STATUS_KEY = "consent_status";
  private final SharedPreferences prefs;

  private ConsentInformation(Context context) {
    prefs = context.getSharedPreferences("consent_library", Context.MODE_PRIVATE);
  }

  public static ConsentInformation getInstance(Context context) {
    return new ConsentInformation(context.getApplicationContext());
  }

  /** Test devices report the EEA; an unknown location already does here. */
  public void setDebugGeography(DebugGeography debugGeography) {
  }

  public void addTestDevice(String deviceId) {
  }

  public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(getConsentStatus()));
  }

  public boolean isRequestLocationInEeaOrUnknown() {
    return true;
  }

  public ConsentStatus getConsentStatus() {
    return ConsentStatus.valueOf(prefs.getString(STATUS_KEY, ConsentStatus.UNKNOWN.name()));
  }

  public void setConsentStatus(ConsentStatus status) {
    prefs.edit().putString(STATUS_KEY, status.name()).apply();
  }
}
