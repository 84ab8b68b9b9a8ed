/* Stand-in for the Facebook SDK (not served here), under the obfuscated name the app calls it by: only the members this app calls; it records nothing and sends nothing. */
package com.facebook;

import android.content.Context;

/** FacebookSdk: h(Context) initialises it (remembers the application context, field i), e() tells whether that happened. */
public final class k_2 {
    /** The application context, set by h(Context); null before. */
    public static volatile Context i;

    private static volatile boolean initialized;

    private k_2() {
    }

    /** isInitialized. */
    public static boolean e() {
        return initialized;
    }

    /** sdkInitialize: remembers the application context; nothing else to do. */
    public static synchronized void h(Context context) {
        Context app = context.getApplicationContext();
        i = app != null ? app : context;
        initialized = true;
    }
}
