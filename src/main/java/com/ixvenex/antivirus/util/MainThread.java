/*
 * Schedules tasks to run on the Android main thread after a delay, through one shared Handler
 * bound to the main Looper.
 */
package com.ixvenex.antivirus.util;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThread {
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }
}
