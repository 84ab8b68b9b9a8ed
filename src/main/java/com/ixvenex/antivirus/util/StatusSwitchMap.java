/*
 * Maps each BackgroundTask.Status ordinal to a case number: RUNNING 1, FINISHED 2, PENDING 3, and
 * 0 for any other constant. Each entry is set in its own try, so a missing constant leaves only
 * its own slot at zero.
 */
package com.ixvenex.antivirus.util;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$com$puff$antivirus$util$AsyncTask$Status = new int[BackgroundTask.Status.values().length];

    static {
        try {
            $SwitchMap$com$puff$antivirus$util$AsyncTask$Status[BackgroundTask.Status.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$puff$antivirus$util$AsyncTask$Status[BackgroundTask.Status.FINISHED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$puff$antivirus$util$AsyncTask$Status[BackgroundTask.Status.PENDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
