package com.google.android.gms.internal.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Android-version helpers of the SD-card scan.
 */
public final class b_2 {

    /**
     * Registers a receiver that takes no broadcast from other apps, as API 33 and later require.
     */
    public static void y(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    private b_2() {
    }
}
