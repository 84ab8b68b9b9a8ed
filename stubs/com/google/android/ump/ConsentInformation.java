/* Stand-in for the Google User Messaging Platform SDK (not served here): only the members this app calls; it asks no server and shows no form: consent is reported as not required at once. */
package com.google.android.ump;

import android.app.Activity;

/** The user's consent state, as obtained from UserMessagingPlatform.getConsentInformation. */
public interface ConsentInformation {

    /** Reports success at once, on the caller's thread. */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener);

    /** 0 unknown, 1 not required, 2 required, 3 obtained; always 1 here. */
    int getConsentStatus();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
