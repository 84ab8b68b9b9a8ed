/* Stand-in for the in-house ad mediation library com.library.ad (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.library.ad.strategy.request.admob;

import com.library.ad.core.BaseAdRequest;

/** Rewarded video request for one AdMob ad unit; named by class in the app's place configs. */
public class AdMobVideoBaseRequest extends BaseAdRequest {
    private final String adUnitId;

    public AdMobVideoBaseRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
