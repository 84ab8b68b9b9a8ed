/*
 * Ad place configuration for place id "21" that lists two banner request sources, both under type
 * 2: "AM" with the AdMob banner request and "ALV" with the Applovin banner request. It supplies an
 * empty view-class map.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobBannerBaseRequest;
import com.library.ad.strategy.request.applovin.ApplovinBannerRequest;

import java.util.HashMap;
import java.util.Map;

public class ToolsBannerPlaceConfig extends BasePlaceConfig {

    @Override
    public String placeId() {
        return "21";
    }

    /**
     * Each call builds a new map and passes one source key per inherited helper call, so the
     * result covers "AM" and "ALV".
     */
    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestNetMap = new HashMap<>();

        inflatedRequestConfigMap(requestNetMap, "AM", 2,
                AdMobBannerBaseRequest.class);
        inflatedRequestConfigMap(requestNetMap, "ALV",
                2,
                ApplovinBannerRequest.class);

        return requestNetMap;
    }

    /**
     * Returns an empty map rather than null, so callers can query it directly and find no custom
     * view class for any source.
     */
    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        Map<String, Class<? extends BaseAdView>> viewClassMap = new HashMap<>();
        return viewClassMap;
    }
}
