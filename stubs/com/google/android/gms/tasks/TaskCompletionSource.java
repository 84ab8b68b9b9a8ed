/* Stand-in for the Google Play services Tasks API (not served here): only the members this app calls; a task completes when its source sets a result or an exception, and listeners run on the completing thread. */
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

/** The producer side of a Task: the first setResult or setException completes it. */
public class TaskCompletionSource<TResult> {
    private final SourceTask<TResult> task = new SourceTask<>();

    public TaskCompletionSource() {
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }

    private static final class SourceTask<T> extends Task<T> {
        private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
        private boolean complete;
        private T result;
        private Exception exception;

        void complete(T value, Exception failure) {
            List<OnCompleteListener<T>> toCall;
            synchronized (this) {
                if (complete) {
                    throw new IllegalStateException("Task is already complete");
                }
                complete = true;
                result = value;
                exception = failure;
                toCall = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (OnCompleteListener<T> listener : toCall) {
                listener.onComplete(this);
            }
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public synchronized T getResult() {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // A plain RuntimeException wraps the failure here, where the Play services Task
                // throws RuntimeExecutionException.
                throw new RuntimeException(exception);
            }
            return result;
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            boolean callNow;
            synchronized (this) {
                callNow = complete;
                if (!callNow) {
                    listeners.add(listener);
                }
            }
            if (callNow) {
                // The listener runs here on the caller's or completing thread, unlike the Play
                // services Task, which runs a listener added without an executor on the main
                // thread.
                listener.onComplete(this);
            }
            return this;
        }
    }
}
