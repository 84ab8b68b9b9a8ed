/*
 * Static wrappers over android.util.Log at debug, info, warn and error levels. Some use the fixed
 * tag "AVL" and others a tag the caller passes. Messages go through String.valueOf, so a null
 * message prints as "null". The formatting variants go through format(), which falls back to the
 * raw pattern instead of throwing.
 */
package com.cyroza.engine.util;

import android.util.Log;

/**
 * The engine's logging facade, written over android.util.Log with the tag "AVL" unless a tag is
 * given.
 */
public final class Logger2 {
    private static final String TAG = "AVL";

    private Logger2() {
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void log(Throwable throwable) {
        // This overload of Log.w logs only the throwable's stack trace, with no message text.
        Log.w(TAG, throwable);
    }

    public static void log(String tag, String format, Object... args) {
        // Debug level; for example log("T", "%d files", 3) writes "3 files".
        Log.d(tag, format(format, args));
    }

    public static void logError(Throwable throwable) {
        // The message is empty, so the entry shows only the stack trace.
        Log.e(TAG, "", throwable);
    }

    public static void logError(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void logFormat(String tag, String format, Object... args) {
        // Info level, formatted like log(tag, format, args).
        Log.i(tag, format(format, args));
    }

    public static void logMessage(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /**
     * A null pattern gives "". With no arguments the pattern is returned as written, so a lone "%"
     * survives. A pattern that does not fit its arguments, such as "%d" with "x", makes
     * String.format throw, and the raw pattern is returned instead.
     */
    private static String format(String format, Object[] args) {
        if (format == null) {
            return "";
        }
        try {
            return args == null || args.length == 0 ? format : String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }
}
