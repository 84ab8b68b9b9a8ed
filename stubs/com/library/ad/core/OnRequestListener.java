/* Stand-in for the in-house ad mediation library com.library.ad (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.library.ad.core;

/** Ad request callbacks. */
public interface OnRequestListener {

    void onStart();

    void onSuccess(AdInfo adInfo);

    void onFailure(AdInfo adInfo);

    /** Does nothing for every callback; subclasses override what they need. */
    class Adapter implements OnRequestListener {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(AdInfo adInfo) {
        }

        @Override
        public void onFailure(AdInfo adInfo) {
        }
    }
}
