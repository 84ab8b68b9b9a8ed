/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.google.android.gms.ads;

/** Callbacks of a full-screen ad; each does nothing unless overridden. Never called here. */
public abstract class FullScreenContentCallback {

    public FullScreenContentCallback() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
