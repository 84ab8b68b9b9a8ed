/*
 * Place config whose only request is AdMobInterstitialAdBaseRequest under the AM key with the
 * integer 3. It has no id constant from AdConfigManager and no view classes.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobInterstitialAdBaseRequest;

import java.util.HashMap;
import java.util.Map;

class CallerSelfInterstitialPlaceConfig extends BasePlaceConfig {

    public CallerSelfInterstitialPlaceConfig() {}

    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> configMap = new HashMap<>();

        inflatedRequestConfigMap(configMap, "AM", 3, AdMobInterstitialAdBaseRequest.class);

        return configMap;
    }

    @Override
    public String placeId() {
        return "";
    }

    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        // Returns null rather than an empty map, unlike the banner configs, which return a new
        // HashMap.
        return null;
    }
}
