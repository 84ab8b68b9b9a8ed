/* Stand-in for the SafeDK instrumentation (not served here): only the members this app calls; each does nothing. */
package com.safedk.android.internal;

import android.content.Context;

/** The instrumentation's hook into Application.onCreate; nothing to do. */
public final class DexBridge {

    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
    }
}
