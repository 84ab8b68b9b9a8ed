package com.facebook;

import com.ixvenex.antivirus.util.BackgroundTask;

import java.util.concurrent.Callable;

/**
 * The work of a BackgroundTask on its pool thread: it marks the task as run, does the background
 * part with the parameters in c and posts the result to the main thread.
 */
public final class i_2 implements Callable {

    private final BackgroundTask task;
    public Object[] c;

    public i_2(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        task.taskInvoked.set(true);
        Object result = task.doInBackground(c);
        task.postResult(result);
        return result;
    }
}
