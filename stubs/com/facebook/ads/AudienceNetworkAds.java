/* Stand-in for the Facebook Audience Network SDK (not served here): only the members this app calls; it contacts no server and loads no ad. */
package com.facebook.ads;

import android.content.Context;

/** SDK entry point. Initialisation has nothing to do; an init listener is told so once. */
public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        String getMessage();
    }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        private InitSettingsBuilder() {
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /** Calls the listener once, at once, on the caller's thread. */
        public void initialize() {
            InitListener l = listener;
            listener = null;
            if (l != null) {
                l.onInitialized(new InitResult() {
                    @Override
                    public String getMessage() {
                        return "stand-in: Audience Network is not included; nothing was initialised";
                    }
                });
            }
        }
    }
}
