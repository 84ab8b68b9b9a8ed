package com.ixvenex.antivirus;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the junk clean, file manager and app manager tests.
 */
public final class CleanTestSupport {

    private CleanTestSupport() {
    }

    /**
     * The tests run with a plain Application (CrashApplication, with its SDK start-up, does not
     * run under Robolectric yet); the screens read CrashApplication.instance, so it is set to a
     * CrashApplication over the test's application, without its start-up.
     */
    public static void useTestApplicationAsCrashApplication() {
        Application application = RuntimeEnvironment.getApplication();
        CrashApplication app = new CrashApplication();
        app.attachBaseContext(application);
        CrashApplication.instance = app;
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
}
