/* Stand-in for the Firebase SDK (not served here): only the members this app calls; it contacts no server and records nothing. */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote Config with no server: a fetch always fails (its task is complete and unsuccessful), so
 * values are the static defaults: "" for strings, false for booleans. The defaults resource is
 * remembered but not read (the app's remote_config_defaults is an empty map).
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private int defaultsResourceId;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Returns a task that has already completed successfully. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        defaultsResourceId = resourceId;
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    /** Returns a task that has already failed: there is no Remote Config server here. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        source.setException(new Exception("stand-in: no Remote Config server; nothing fetched"));
        return source.getTask();
    }

    public String getString(String key) {
        return "";
    }

    public boolean getBoolean(String key) {
        return false;
    }
}
