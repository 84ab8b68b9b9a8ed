/*
 * Ad place configuration for place id "15" with a single request source, "AM", which uses the
 * AdMob interstitial request under type 3. It has no view classes.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobInterstitialAdBaseRequest;

import java.util.HashMap;
import java.util.Map;

public class TriggerConfig extends BasePlaceConfig {
    @Override
    public String placeId() {
        return "15";
    }

    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestMap = new HashMap<>();
        inflatedRequestConfigMap(requestMap, "AM",
                3, AdMobInterstitialAdBaseRequest.class);
        return requestMap;
    }

    /**
     * Returns null, so any caller must handle the case where no view-class map is given.
     */
    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        return null;
    }
}
