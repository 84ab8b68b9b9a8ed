package com.ixvenex.antivirus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the junk clean, file manager and app manager tests.
 */
public final class CleanTestSupport {

    private CleanTestSupport() {
    }

    /**
     * Runs the main looper's due work and lets background threads go on, until the condition
     * holds; fails after ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /**
     * A system broadcast delivered as the system would: to the receivers registered at run time and
     * to the one the manifest names for it (Robolectric's sendBroadcast misses a manifest filter
     * with a data element).
     */
    public static void systemBroadcast(Context context, Intent intent) throws Exception {
        context.sendBroadcast(intent);
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(context, intent);
    }
}
