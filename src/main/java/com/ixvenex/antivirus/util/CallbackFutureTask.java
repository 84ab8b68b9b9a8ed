/*
 * Wraps a callable or runnable in a FutureTask that reports its outcome to an optional
 * ResultCallback once it completes. compareTo returning 0 lets it sit in ordered queues without
 * ranking.
 */
package com.ixvenex.antivirus.util;

import java.util.concurrent.FutureTask;

import tasks.DelayedRunnable;

public final class CallbackFutureTask extends FutureTask implements Comparable {
    public ResultCallback callback;

    public CallbackFutureTask(com.facebook.h schedulerCallable) {
        super(schedulerCallable);
    }

    public CallbackFutureTask(DelayedRunnable delayedRunnable) {
        // In the runnable form the task completes with a null result.
        super(delayedRunnable, null);
    }

    // All tasks rank equally.
    @Override
    public final int compareTo(Object obj) {
        return 0;
    }

    /**
     * done() runs after the task finishes, fails or is cancelled, so get() returns at once here
     * instead of blocking.
     */
    @Override
    public final void done() {
        if (this.callback == null) {
            return;
        }

        try {
            Object result = this.get();
            this.callback.onResult(result, this.isCancelled());
        } catch (Exception e) {
            // A failed or cancelled task is not reported.
        }
    }
}
