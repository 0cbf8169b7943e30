/*
 * Stand-in for the Google consent library (not served here): see README.
 */
package com.google.ads.consent;

public enum DebugGeography {
  DEBUG_GEOGRAPHY_EEA
}
