/* Stand-in for the in-house ad mediation library com.library.ad (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.library.ad.core;

/**
 * Ad event callbacks; every method does nothing unless overridden. The stand-in AdManager never
 * calls them, because no ad is ever shown.
 */
public class OnAdEventListener {

    public OnAdEventListener() {
    }

    public void onShow(AdInfo adInfo, int index) {
    }

    public void onClose(AdInfo adInfo, int index) {
    }

    public void onClick(AdInfo adInfo, int index) {
    }

    public void onRewardedAdFailedToShow(AdInfo adInfo, int index) {
    }

    public void onUserEarnedReward(AdInfo adInfo, int index) {
    }

    public void onAdTimeOver(AdInfo adInfo, int index) {
    }
}
