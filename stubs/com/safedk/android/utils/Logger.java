/* Stand-in for the SafeDK instrumentation (not served here): only the members this app calls; each does nothing. */
package com.safedk.android.utils;

/** The instrumentation's trace log; nothing is logged. */
public final class Logger {

    private Logger() {
    }

    public static void d(String message) {
    }
}
