/* Stand-in for the SafeDK instrumentation (not served here): only the members this app calls; each does nothing. */
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

/** The instrumentation's ad-click detector; nothing is detected or reported. */
public final class BrandSafetyUtils {

    private BrandSafetyUtils() {
    }

    public static void detectAdClick(Intent intent, String packageName) {
    }
}
