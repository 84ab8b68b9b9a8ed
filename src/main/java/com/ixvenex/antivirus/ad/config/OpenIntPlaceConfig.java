/*
 * Interstitial config for PLACE_ID_OPEN_INT with the same two requests as the result page config:
 * AM with AdMobInterstitialAdBaseRequest and ALV with ApplovinInterstitialRequest, both under 3.
 * It is separate from OpenPlaceConfig, which uses the open request classes under 6 for
 * PLACE_ID_OPEN.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobInterstitialAdBaseRequest;
import com.library.ad.strategy.request.applovin.ApplovinInterstitialRequest;

import java.util.HashMap;
import java.util.Map;

public class OpenIntPlaceConfig extends BasePlaceConfig {
    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> configMap = new HashMap<>();
        inflatedRequestConfigMap(configMap, "AM", 3, AdMobInterstitialAdBaseRequest.class);
        inflatedRequestConfigMap(configMap, "ALV", 3, ApplovinInterstitialRequest.class);
        return configMap;
    }

    @Override
    public String placeId() {
        return AdConfigManager.PLACE_ID_OPEN_INT;
    }

    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        return null;
    }
}
