package com.ixvenex.antivirus.util;

import com.ixvenex.antivirus.CrashApplication;

import kotlinx.coroutines.b0_2;

/** Network state for code without a Context at hand. */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    /** Whether a network connection is up. */
    public static boolean isAvailable() {
        return b0_2.A(CrashApplication.instance);
    }
}
