/*
 * Banner config for PLACE_ID_FILE_MANGER with the same content as AppBannerPlaceConfig:
 * AdMobBannerBaseRequest under AM and ApplovinBannerRequest under ALV, both with the integer 2,
 * and an empty view map. Only placeId differs, so a change to one banner setup may need repeating
 * in the other.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobBannerBaseRequest;
import com.library.ad.strategy.request.applovin.ApplovinBannerRequest;

import java.util.HashMap;
import java.util.Map;

public class FileBannerPlaceConfig extends BasePlaceConfig {

    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> configMap = new HashMap<>();

        inflatedRequestConfigMap(configMap, "AM", 2, AdMobBannerBaseRequest.class);
        inflatedRequestConfigMap(configMap, "ALV", 2, ApplovinBannerRequest.class);
        return configMap;
    }

    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        return new HashMap<>();
    }

    @Override
    public String placeId() {
        return AdConfigManager.PLACE_ID_FILE_MANGER;
    }
}
