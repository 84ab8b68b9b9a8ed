/*
 * Ad place configuration for place id "13" with only the "AM" source, which is registered with the
 * AdMob interstitial request under type 3. It has no view classes.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobInterstitialAdBaseRequest;

import java.util.HashMap;
import java.util.Map;

public class WifiAdmobIntersitial extends BasePlaceConfig {

    @Override
    public String placeId() {
        return "13";
    }

    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestMap = new HashMap<>();

        inflatedRequestConfigMap(requestMap, "AM",
                3, AdMobInterstitialAdBaseRequest.class);
        return requestMap;
    }

    /**
     * A null result means there is no view-class map, so callers must check before use.
     */
    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        return null;
    }
}
