/* Stand-in for the in-house ad mediation library com.library.ad (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.library.ad.utils;

import android.util.Log;

/** Debug logging of ad events. */
public final class AdUtil {

    private AdUtil() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
