/* Stand-in for the Facebook SDK (not served here), under the obfuscated name the app calls it by: only the members this app calls; it records nothing and sends nothing. */
package com.facebook.appevents;

import android.app.Application;

/** AppEventsLogger: here activating the app records nothing. */
public class n_2 {

    /** activateApp: nothing is recorded. */
    public static void a(Application application, String applicationId) {
    }
}
