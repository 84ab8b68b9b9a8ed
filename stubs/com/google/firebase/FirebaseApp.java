/* Stand-in for the Firebase SDK (not served here): only the members this app calls; it contacts no server and records nothing. */
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The default Firebase app, created once by initializeApp. */
public class FirebaseApp {
    private static final List<FirebaseApp> APPS = new ArrayList<>();

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Creates the default app on the first call and returns it on every call. */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (APPS) {
            if (APPS.isEmpty()) {
                Context app = context.getApplicationContext();
                APPS.add(new FirebaseApp(app != null ? app : context));
            }
            return APPS.get(0);
        }
    }

    /** The apps created so far: empty before initializeApp, then the default app. */
    public static List<FirebaseApp> getApps(Context context) {
        synchronized (APPS) {
            return new ArrayList<>(APPS);
        }
    }
}
