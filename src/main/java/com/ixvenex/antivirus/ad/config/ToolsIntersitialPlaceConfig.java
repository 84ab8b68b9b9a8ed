/*
 * Ad place configuration for place id "22" that registers two request sources under type 3: "AM"
 * with the AdMob interstitial request and "ALV" with the Applovin interstitial request. It
 * declares no view classes, since viewClassConfigMap returns null.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobInterstitialAdBaseRequest;
import com.library.ad.strategy.request.applovin.ApplovinInterstitialRequest;

import java.util.HashMap;
import java.util.Map;

public class ToolsIntersitialPlaceConfig extends BasePlaceConfig {

    @Override
    public String placeId() {
        return "22";
    }

    /**
     * Builds a new map on each call, with the nested shape source key to type number to request
     * class.
     */
    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfig = new HashMap<>();

        inflatedRequestConfigMap(requestConfig, "AM", 3,
                AdMobInterstitialAdBaseRequest.class);
        inflatedRequestConfigMap(requestConfig, "ALV", 3,
                ApplovinInterstitialRequest.class);
        return requestConfig;
    }

    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        return null;
    }
}
