/*
 * Lazily creates one shared holder for four named private preference files, each wrapped in
 * SharedPrefs. getInstance uses double-checked locking on the volatile INSTANCE, so concurrent
 * first calls build only one store.
 */
package com.ixvenex.antivirus.util;

import android.content.Context;

public final class PreferenceStore {

    public static volatile PreferenceStore INSTANCE;
    public final Context context;

    public final SharedPrefs jallarenPrefs;
    public final SharedPrefs imConfigPrefs;
    public final SharedPrefs cloudPassageLogPrefs;
    public final SharedPrefs stringInfoPrefs;

    public static PreferenceStore getInstance(Context context) {

        if (INSTANCE == null) {

            synchronized (PreferenceStore.class) {

                if (INSTANCE == null) {

                    // Storing the application context stops the singleton from keeping an Activity
                    // alive. Only the first caller's context is ever used.
                    INSTANCE = new PreferenceStore( context.getApplicationContext() );

                }

            }

        }

        return INSTANCE;

    }

    public PreferenceStore(Context context) {

        this.context = context;

        jallarenPrefs = new SharedPrefs( context,"jallaren" );
        imConfigPrefs = new SharedPrefs( context, "imconfig" );
        cloudPassageLogPrefs = new SharedPrefs( context, "CloudPassageLog" );
        stringInfoPrefs = new SharedPrefs( context, "StringInfo" );

    }

}
