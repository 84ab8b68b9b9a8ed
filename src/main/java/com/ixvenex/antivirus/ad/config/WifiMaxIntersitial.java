/*
 * Ad place configuration for place id "14" with only the "ALV" source, which is registered with
 * the Applovin interstitial request under type 3. It has no view classes.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.applovin.ApplovinInterstitialRequest;

import java.util.HashMap;
import java.util.Map;

public class WifiMaxIntersitial extends BasePlaceConfig {

    @Override
    public String placeId() {
        return "14";
    }

    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestMap = new HashMap<>();

        inflatedRequestConfigMap(requestMap, "ALV",
                3, ApplovinInterstitialRequest.class);
        return requestMap;
    }

    /**
     * Returns null, so callers must handle the case where no view-class map is given.
     */
    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        return null;
    }
}
