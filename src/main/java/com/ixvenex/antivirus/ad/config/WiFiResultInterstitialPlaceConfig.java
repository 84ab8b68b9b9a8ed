/*
 * Ad place configuration for place id "7" that offers two interstitial request sources under type
 * 3, "AM" with the AdMob class and "ALV" with the Applovin class. It has no view classes.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobInterstitialAdBaseRequest;
import com.library.ad.strategy.request.applovin.ApplovinInterstitialRequest;

import java.util.HashMap;
import java.util.Map;

class WiFiResultInterstitialPlaceConfig extends BasePlaceConfig {
    public WiFiResultInterstitialPlaceConfig() {}

    @Override
    public String placeId() {
        return "7";
    }

    /**
     * Registers "AM" before "ALV", but a HashMap keeps no insertion order, so callers cannot see
     * that order in the returned map.
     */
    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestMap = new HashMap<>();

        inflatedRequestConfigMap(requestMap, "AM",
                3, AdMobInterstitialAdBaseRequest.class);
        inflatedRequestConfigMap(requestMap, "ALV",
                3, ApplovinInterstitialRequest.class);

        return requestMap;
    }

    /**
     * Returns null rather than an empty map.
     */
    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        return null;
    }
}
