/*
 * Ad place configuration for place id "9" that lists two banner request sources under type 2: "AM"
 * with the AdMob banner request and "ALV" with the Applovin banner request. It returns an empty
 * view-class map.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobBannerBaseRequest;
import com.library.ad.strategy.request.applovin.ApplovinBannerRequest;

import java.util.HashMap;
import java.util.Map;

class WifiBannerPlaceConfig extends BasePlaceConfig {
    public WifiBannerPlaceConfig() {}

    @Override
    public String placeId() {
        return "9";
    }

    /**
     * A new map is built per call, with one inherited helper call for each source key.
     */
    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfig = new HashMap<>();

        inflatedRequestConfigMap(requestConfig, "AM", 2,
                AdMobBannerBaseRequest.class);

        inflatedRequestConfigMap(requestConfig, "ALV", 2,
                ApplovinBannerRequest.class);
        return requestConfig;
    }

    /**
     * Returns an empty map, not null, so lookups succeed but find no custom view for any source.
     */
    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {

        Map<String, Class<? extends BaseAdView>> viewClassMap = new HashMap<>();

        return viewClassMap;
    }
}
