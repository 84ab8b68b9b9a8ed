/*
 * Banner config for PLACE_ID_APP_MANGER: requestConfigMap maps the AM key to
 * AdMobBannerBaseRequest and the ALV key to ApplovinBannerRequest, both under the integer 2, and
 * viewClassConfigMap supplies no view classes.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobBannerBaseRequest;
import com.library.ad.strategy.request.applovin.ApplovinBannerRequest;

import java.util.HashMap;
import java.util.Map;

public class AppBannerPlaceConfig extends BasePlaceConfig {
    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> configMap = new HashMap<>();
        inflatedRequestConfigMap(configMap, "AM", 2, AdMobBannerBaseRequest.class);
        inflatedRequestConfigMap(configMap, "ALV", 2, ApplovinBannerRequest.class);
        return configMap;
    }

    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        // Returns an empty map, not null, so neither key gets a view class.
        return new HashMap<>();
    }

    @Override
    public String placeId() {
        return AdConfigManager.PLACE_ID_APP_MANGER;
    }
}
