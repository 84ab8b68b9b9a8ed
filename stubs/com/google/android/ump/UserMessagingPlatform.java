/* Stand-in for the Google User Messaging Platform SDK (not served here): only the members this app calls; it asks no server and shows no form: consent is reported as not required at once. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Entry point. Consent is "not required" (status 1): the info update succeeds at once and every
 * form is "dismissed" at once with no error, so callers move on without waiting.
 */
public final class UserMessagingPlatform {
    private static final ConsentInformation CONSENT_INFORMATION = new NotRequiredConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    /** No form is required, so the listener hears of the dismissal at once. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        if (listener != null) {
            listener.onConsentFormDismissed(null);
        }
    }

    /** There is no privacy options form, so the listener hears of the dismissal at once. */
    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        if (listener != null) {
            listener.onConsentFormDismissed(null);
        }
    }

    private static final class NotRequiredConsentInformation implements ConsentInformation {

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener successListener,
                OnConsentInfoUpdateFailureListener failureListener) {
            if (successListener != null) {
                successListener.onConsentInfoUpdateSuccess();
            }
        }

        @Override
        public int getConsentStatus() {
            return 1;
        }
    }
}
