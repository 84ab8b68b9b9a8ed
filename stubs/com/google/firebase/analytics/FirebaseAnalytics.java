/* Stand-in for the Firebase SDK (not served here): only the members this app calls; it contacts no server and records nothing. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/** Analytics that records nothing. */
public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** Nothing is recorded or sent. */
    public void logEvent(String name, Bundle params) {
    }
}
