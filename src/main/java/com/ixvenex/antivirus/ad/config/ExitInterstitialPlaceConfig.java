/*
 * Exit interstitial config bound to PLACE_ID_EXIT_INTERSTITIAL. requestConfigMap has a single
 * entry, ApplovinInterstitialRequest under ALV with the integer 3, and viewClassConfigMap returns
 * null.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.applovin.ApplovinInterstitialRequest;

import java.util.HashMap;
import java.util.Map;

class ExitInterstitialPlaceConfig extends BasePlaceConfig {

    public ExitInterstitialPlaceConfig() {}

    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> configMap = new HashMap<>();

        // There is no AM entry, unlike the result and open interstitial configs, which list both
        // AM and ALV.
        inflatedRequestConfigMap(configMap, "ALV", 3, ApplovinInterstitialRequest.class);

        return configMap;
    }

    @Override
    public String placeId() {
        return AdConfigManager.PLACE_ID_EXIT_INTERSTITIAL;
    }

    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() { return null; }
}
