package com.facebook.internal;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's identity as the app reports it: the user id of the cloud requests and error reports.
 */
public final class q0_2 {

    /** The device's Android id. */
    public static String c(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private q0_2() {
    }
}
