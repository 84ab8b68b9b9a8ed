/*
 * Pairs a BackgroundTask with values that MainThreadHandler unpacks from a message to drive the
 * task's callbacks.
 */
package com.ixvenex.antivirus.util;

public final class AsyncTaskResult {

    public final BackgroundTask task;

    public final Object[] params;

    public AsyncTaskResult(BackgroundTask task, Object... params) {
        this.task = task;
        this.params = params;
    }
}
