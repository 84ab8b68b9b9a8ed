/* Stand-in for the Google Play Billing library's internal helpers (not served on Maven Central): only the members this app's billing code calls; logging payloads are built and dropped. */
package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** The library's log. */
public final class zze {
    private zze() {
    }

    public static void zzl(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzm(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
