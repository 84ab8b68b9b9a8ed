/*
 * Config for PLACE_ID_OPEN that registers AdMobOpenBaseRequest under AM and ApplovinOpenRequest
 * under ALV. Both use the integer 6, which no other config in this package uses.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobOpenBaseRequest;
import com.library.ad.strategy.request.applovin.ApplovinOpenRequest;

import java.util.HashMap;
import java.util.Map;

public class OpenPlaceConfig extends BasePlaceConfig {

    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> configMap = new HashMap<>();

        inflatedRequestConfigMap(configMap, "AM", 6, AdMobOpenBaseRequest.class);
        inflatedRequestConfigMap(configMap, "ALV", 6, ApplovinOpenRequest.class);

        return configMap;
    }

    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        // Returns an empty map rather than null, like the banner configs and unlike the
        // interstitial ones.
        return new HashMap<>();
    }

    @Override
    public String placeId() {
        return AdConfigManager.PLACE_ID_OPEN;
    }
}
