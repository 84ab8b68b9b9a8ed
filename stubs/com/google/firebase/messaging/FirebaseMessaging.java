/* Stand-in for the Firebase SDK (not served here): only the members this app calls; it contacts no server and records nothing. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Cloud Messaging with no server: no token is ever issued. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Returns a task that has already failed: there is no messaging server here. */
    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setException(new Exception("stand-in: no Cloud Messaging server; no token"));
        return source.getTask();
    }
}
