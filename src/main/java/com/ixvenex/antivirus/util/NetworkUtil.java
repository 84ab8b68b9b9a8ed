package com.ixvenex.antivirus.util;

import com.ixvenex.antivirus.CrashApplication;

import kotlinx.coroutines.b0_2;

/**
 * The state of the device's network connection.
 */
public final class NetworkUtil {

    /** Whether a network connection is up. */
    public static boolean isAvailable() {
        return b0_2.A(CrashApplication.instance);
    }

    private NetworkUtil() {
    }
}
