/*
 * Compile-time constants: debug switches, an ad SDK version string, the ad publisher id and the
 * privacy-policy address.
 */
package com.zalritec.PairMatchingPuzzle.util;

public interface AppConfig {
    boolean DEBUG = false;
    boolean DEBUG_TOAST = false;
    String CHARTBOOST_VERSION = "7.3.1";

    String PUBLISHER_ID = "pub-XXXXXXXXXXXXXXXX";
    String PRIVACY_URL = "https://www.puzzle-studio.example/privacy_policy.html";

}
