/* Stand-in for the Google User Messaging Platform SDK (not served here): only the members this app calls; it asks no server and shows no form: consent is reported as not required at once. */
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Debug settings for the consent request; kept but not used by the stand-in. */
public class ConsentDebugSettings {
    private final int debugGeography;
    private final List<String> testDeviceHashedIds;

    private ConsentDebugSettings(Builder builder) {
        this.debugGeography = builder.debugGeography;
        this.testDeviceHashedIds = new ArrayList<>(builder.testDeviceHashedIds);
    }

    /** Where the device pretends to be. */
    public @interface DebugGeography {
        int DEBUG_GEOGRAPHY_EEA = 1;
    }

    public static class Builder {
        private int debugGeography;
        private final List<String> testDeviceHashedIds = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            testDeviceHashedIds.add(hashedId);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(this);
        }
    }
}
