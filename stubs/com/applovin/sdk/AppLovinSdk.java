/* Stand-in for the AppLovin SDK (not served here): only the members this app calls; it contacts no server and loads no ad. */
package com.applovin.sdk;

import android.content.Context;

/** SDK entry point. Initialisation has nothing to do and completes at once. */
public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private static final AppLovinSdkConfiguration NO_CONFIGURATION = new AppLovinSdkConfiguration() {
    };

    private AppLovinSdk() {
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    /** Calls the listener at once, on the caller's thread. */
    public void initialize(AppLovinSdkInitializationConfiguration configuration,
            SdkInitializationListener listener) {
        if (listener != null) {
            listener.onSdkInitialized(NO_CONFIGURATION);
        }
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
