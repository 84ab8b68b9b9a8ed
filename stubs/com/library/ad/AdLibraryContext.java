/* Stand-in for the in-house ad mediation library com.library.ad (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.library.ad;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the application context handed over by AdManager.init or initActivity, and the Remote
 * Config defaults resource id (the field name is spelled as the callers spell it).
 */
public class AdLibraryContext {
    public static int defualtXml;

    private static volatile Context appContext;

    private AdLibraryContext() {
    }

    public static void initActivity(Activity activity) {
        if (activity != null) {
            remember(activity);
        }
    }

    /** The application context remembered from init or initActivity, or null before either. */
    public static Context getInstance() {
        return appContext;
    }

    /** No AppLovin MAX native view binder is ever built. */
    public static Object getmMaxNativeAdViewBinder() {
        return null;
    }

    /** No AppLovin MAX native view binder is ever built. */
    public static Object getmMaxNativeAdViewBinder2() {
        return null;
    }

    static void remember(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }
}
