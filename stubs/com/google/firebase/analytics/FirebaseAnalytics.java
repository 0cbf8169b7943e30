/*
 * Stand-in for Firebase Analytics (a Google service, not rebuilt here): see README.
 */
package com.google.firebase.analytics;

import android.content.Context;

/** One instance per process; it sends nothing. */
public class FirebaseAnalytics {
  private static FirebaseAnalytics instance;

  private FirebaseAnalytics() {
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) instance = new FirebaseAnalytics();
    return instance;
  }
}
