/*
 * Ad place configuration with one request source, "AM", which gets the AdMob interstitial request
 * class under type 3. It declares no view classes.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobInterstitialAdBaseRequest;

import java.util.HashMap;
import java.util.Map;

class SwipeInterstitialPlaceConfig extends BasePlaceConfig {
    public SwipeInterstitialPlaceConfig() {}

    @Override
    public String placeId() {
        return "";
    }

    /**
     * Builds a new map on each call, shaped source key to type number to request class, and fills
     * it through the inherited inflatedRequestConfigMap helper.
     */
    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestMap = new HashMap<>();

        inflatedRequestConfigMap(requestMap, "AM",
                3, AdMobInterstitialAdBaseRequest.class);
        return requestMap;
    }

    /**
     * Returns null rather than a map, so a caller must check for null before looking up a view
     * class.
     */
    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        return null;
    }
}
