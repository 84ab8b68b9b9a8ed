/*
 * Ad place configuration for place id "4" that registers two video request sources under type 4.
 * "AM" uses the app's own AdMobVideoAdRequest and "ALV" uses the Applovin video request. No view
 * classes are supplied.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.applovin.ApplovinvideoRequest;
import com.ixvenex.antivirus.ad.admob.AdMobVideoAdRequest;

import java.util.HashMap;
import java.util.Map;

class UpdateVideoPlaceConfig extends BasePlaceConfig {
    public UpdateVideoPlaceConfig() {}

    @Override
    public String placeId() {
        return "4";
    }

    /**
     * Both sources share type 4, so the two entries in the nested map differ only by their source
     * key.
     */
    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestMap = new HashMap<>();

        inflatedRequestConfigMap(requestMap, "AM",
                4, AdMobVideoAdRequest.class);
        inflatedRequestConfigMap(requestMap, "ALV",
                4, ApplovinvideoRequest.class);
        return requestMap;
    }

    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        return null;
    }
}
