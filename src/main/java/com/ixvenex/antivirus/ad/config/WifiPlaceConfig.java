/*
 * Ad place configuration for place id "8" that mixes request kinds. "AM" is registered twice, with
 * the AdMob native request under type 1 and the AdMob banner request under type 2. "FB" is
 * registered with the Facebook native template request under type 1. The view-class map pairs the
 * source keys "FB", "AM" and "ALV" with the app's own view classes.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobBannerBaseRequest;
import com.library.ad.strategy.request.admob.AdMobUnifiedNativeBaseRequest;
import com.library.ad.strategy.request.facebook.FacebookNativeTemplateRequest;
import com.ixvenex.antivirus.ad.admob.AdMobNativeAdViewKilling;
import com.ixvenex.antivirus.ad.applovin.ApplovinNativeView;
import com.ixvenex.antivirus.ad.facebook.FacebookNativeMoreAdView;

import java.util.HashMap;
import java.util.Map;

class WifiPlaceConfig extends BasePlaceConfig {
    public WifiPlaceConfig() {}

    @Override
    public String placeId() {
        return "8";
    }

    /**
     * The inner map is keyed by type number, which is how "AM" can carry both a native and a
     * banner request class under one source key.
     */
    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfig = new HashMap<>();
        inflatedRequestConfigMap(requestConfig, "AM", 1,
                AdMobUnifiedNativeBaseRequest.class);
        inflatedRequestConfigMap(requestConfig, "AM", 2,
                AdMobBannerBaseRequest.class);
        inflatedRequestConfigMap(requestConfig, "FB", 1,
                FacebookNativeTemplateRequest.class);
        return requestConfig;
    }

    /**
     * Builds a new map on each call with three entries, one per source key. Each key is distinct
     * because a HashMap keeps only one value per key, so a repeated put would replace the earlier
     * class.
     */
    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        Map<String, Class<? extends BaseAdView>> viewMap = new HashMap<>();
        viewMap.put("FB", FacebookNativeMoreAdView.class);

        viewMap.put("AM", AdMobNativeAdViewKilling.class);

        viewMap.put("ALV", ApplovinNativeView.class);

        return viewMap;
    }
}
