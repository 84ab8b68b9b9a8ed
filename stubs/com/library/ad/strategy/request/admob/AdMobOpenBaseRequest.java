/* Stand-in for the in-house ad mediation library com.library.ad (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.library.ad.strategy.request.admob;

import com.library.ad.core.BaseAdRequest;

/** Named by class in the app's place configs; never run here. */
public class AdMobOpenBaseRequest extends BaseAdRequest {

    public AdMobOpenBaseRequest() {
    }
}
