/* Stand-in for the Google Play services Tasks API (not served here): only the members this app calls; a task completes when its source sets a result or an exception, and listeners run on the completing thread. */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
