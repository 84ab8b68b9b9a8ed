/*
 * ALV-only interstitial config for PLACE_ID_MAX_INTERSTITIAL. Its one request entry is
 * ApplovinInterstitialRequest under ALV with the integer 3, the ALV half of the result page
 * interstitial config, and it has no view classes.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.applovin.ApplovinInterstitialRequest;

import java.util.HashMap;
import java.util.Map;

public class ResultMaxIntersitial extends BasePlaceConfig {

    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> configMap = new HashMap<>();
        inflatedRequestConfigMap(configMap, "ALV", 3, ApplovinInterstitialRequest.class);
        return configMap;
    }

    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        return null;
    }


    @Override
    public String placeId() {
        return AdConfigManager.PLACE_ID_MAX_INTERSTITIAL;
    }
}
