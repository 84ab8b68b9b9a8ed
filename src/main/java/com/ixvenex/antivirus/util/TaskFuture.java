package com.ixvenex.antivirus.util;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class TaskFuture extends FutureTask {

    public final BackgroundTask owner;

    public TaskFuture(BackgroundTask owner, com.facebook.i_2 callable) {
        super( callable );
        this.owner = owner;
    }

    /**
     * Runs on whichever thread completes or cancels the future, so get() here does not block.
     */
    @Override
    public void done() {
        final BackgroundTask base = owner;
        try {
            Object result = get();
            // The worker posts its own result once it has run; a task cancelled before it ran
            // still posts null so the task finishes.
            if (base.taskInvoked.get()) return;
            base.postResult( result );
        } catch (InterruptedException ignore) {
        } catch (ExecutionException e) {
            // Worker failures escape as unchecked exceptions carrying the original cause.
            throw new RuntimeException( "An error occured while executing doInBackground()", e.getCause() );
        } catch (CancellationException e) {
            if (base.taskInvoked.get()) return;
            base.postResult( null );
        }
    }
}
