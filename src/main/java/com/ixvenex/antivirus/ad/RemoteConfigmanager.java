package com.ixvenex.antivirus.ad;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvenex.antivirus.R;

/**
 * Gives Remote Config the app's defaults, which the ad placements read until a fetch succeeds.
 */
public final class RemoteConfigmanager {

    public static void init() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
    }

    private RemoteConfigmanager() {
    }
}
