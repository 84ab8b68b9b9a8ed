/* Stand-in for the Google Play services Tasks API (not served here): only the members this app calls; a task completes when its source sets a result or an exception, and listeners run on the completing thread. */
package com.google.android.gms.tasks;

/** The result of an operation that may complete later. */
public abstract class Task<TResult> {

    public Task() {
    }

    /** True when the task completed with a result. */
    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /** The result of a successful task; throws for a task that failed or has not completed. */
    public abstract TResult getResult();

    /** The exception of a failed task, otherwise null. */
    public abstract Exception getException();

    /** Calls the listener at once if the task has completed, otherwise when it completes. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
