/*
 * Requests the user's ad consent status and records it in preferences. dealWithIt asks the consent
 * library for the current status. When the request counts as coming from the EEA or an unknown
 * location, it stores the "npa" (non-personalized ads) flag. If the status is still unknown, it
 * loads a consent form instead. Once the form loads it is shown. When it closes, the chosen status
 * is written the same way, and an ad-free request sets "AdFree". An unknown result brings the form
 * up again.
 */
package com.zalritec.PairMatchingPuzzle.util;

import android.app.Activity;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;

import java.net.MalformedURLException;
import java.net.URL;

public class HelperEUGDPR {
    private static final String TAG = HelperEUGDPR.class.getSimpleName();

    /**
     * Static so the anonymous listener can call show() on the instance that finished loading;
     * showForm replaces it each time it runs.
     */
    private static ConsentForm form;

    public static void dealWithIt(final Activity activity) {

        final ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
        // Forces the library to treat the device as inside the EEA, so the consent branch below is
        // always taken on the listed test devices.
        consentInformation.setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);

        consentInformation.addTestDevice("CB0A13BD27BEEDDE09EC2129B133A5E7");
        consentInformation.addTestDevice("D1E38C6E18EFA0000DE20E4DEF22A125");
        consentInformation.addTestDevice("6046793DC3CD33A4F6E48F199ADCB6FF");

        String[] publisherIds = {AppConfig.PUBLISHER_ID};
        // The answer arrives asynchronously through this listener, so nothing after this call can
        // depend on the stored flag yet.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // Outside this region no flag is written, and whatever is stored in preferences
                // stays as it was.
                if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                    switch (consentStatus) {
                        case PERSONALIZED:
                            // Stored as false for PERSONALIZED and true for NON_PERSONALIZED;
                            // other code reads this key to choose the ad request type.
                            PrefsUtils.put(activity, "npa", false);
                            break;
                        case NON_PERSONALIZED:
                            // Non-personalized ads flag.
                            PrefsUtils.put(activity, "npa", true);
                            break;
                        case UNKNOWN:
                            // Neither choice is known yet, so the user is asked through the form
                            // before any flag is stored.
                            showForm(activity);
                            break;
                    }
                }
            }

            // On failure nothing is stored and no form is shown.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });
    }

    private static void showForm(final Activity activity) {
        // Stays null if the configured address cannot be parsed; the exception is only printed.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(AppConfig.PRIVACY_URL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // The form is assigned to the static field before load() is called, so form.show() in
        // onConsentFormLoaded refers to this instance.
        form = new ConsentForm.Builder(activity, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        Log.d(TAG, "onConsentFormLoaded() called");
                        // Showing is deferred until loading completes, because load() below
                        // returns before the form is ready.
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        Log.d(TAG, "onConsentFormOpened() called");
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        Log.d(TAG, "onConsentFormClosed() called with: consentStatus = [" + consentStatus + "], " +
                                "userPrefersAdFree = [" + userPrefersAdFree + "]");

                        // Uses the same status-to-flag mapping as dealWithIt, so both paths leave
                        // "npa" consistent.
                        if (ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()) {
                            switch (consentStatus) {
                                case PERSONALIZED:
                                    // User prefers to see personalized ads.
                                    PrefsUtils.put(activity, "npa", false);
                                    break;
                                case NON_PERSONALIZED:
                                    // User prefers to see non-personalized ads.
                                    PrefsUtils.put(activity, "npa", true);
                                    break;
                                case UNKNOWN:
                                    // Closing without a choice rebuilds and reloads the form, so
                                    // the user is asked again until a status is chosen.
                                    showForm(activity);
                                    break;
                            }
                        }

                        // Only a true answer is stored, and this code never resets the "AdFree"
                        // key to false.
                        if (userPrefersAdFree) {
                            PrefsUtils.put(activity, "AdFree", true);
                        }

                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        Log.d(TAG, "onConsentFormError() called with: errorDescription = [" + errorDescription + "]");
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

        // Starts loading; the listener above shows the form once onConsentFormLoaded fires.
        form.load();
    }
}
