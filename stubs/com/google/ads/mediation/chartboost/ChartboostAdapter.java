/*
 * Stand-in for the Chartboost mediation adapter of Google Mobile Ads (not served here): see README.
 */
package com.google.ads.mediation.chartboost;

import android.os.Bundle;

import com.chartboost.sdk.Chartboost;

public class ChartboostAdapter {

  /** The extras that tell Chartboost which framework and version the app is built with. */
  public static class ChartboostExtrasBundleBuilder {
    private Chartboost.CBFramework framework;
    private String frameworkVersion;

    public ChartboostExtrasBundleBuilder setFramework(Chartboost.CBFramework framework, String version) {
      this.framework = framework;
      this.frameworkVersion = version;
      return this;
    }

    public Bundle build() {
      Bundle extras = new Bundle();
      if (framework != null) extras.putString("framework", framework.name());
      extras.putString("framework_version", frameworkVersion);
      return extras;
    }
  }
}
