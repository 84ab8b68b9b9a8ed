/* Stand-in for the Google User Messaging Platform SDK (not served here): only the members this app calls; it asks no server and shows no form: consent is reported as not required at once. */
package com.google.android.ump;

/** A consent form; the stand-in never shows one. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** formError is null when the form closed without error. */
        void onConsentFormDismissed(FormError formError);
    }
}
