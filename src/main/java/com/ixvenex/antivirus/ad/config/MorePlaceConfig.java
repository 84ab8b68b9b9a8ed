/*
 * Config for PLACE_ID_MORE_XP that mixes a banner with native requests. Under AM it adds
 * AdMobBannerBaseRequest with the integer 2 and AdMobUnifiedNativeBaseRequest with 1. Under ALV
 * and FB it adds native requests with 1. viewClassConfigMap gives a view class for each of the
 * three keys. The request and view setup matches NewUserFirstResultNativePlaceConfig except for
 * the order of the ALV and FB calls and the id returned.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobBannerBaseRequest;
import com.library.ad.strategy.request.admob.AdMobUnifiedNativeBaseRequest;
import com.library.ad.strategy.request.facebook.FacebookNativeTemplateRequest;
import com.ixvenex.antivirus.ad.admob.AdMobNativeAdViewKilling;
import com.ixvenex.antivirus.ad.applovin.ApplovinMediumNative;
import com.ixvenex.antivirus.ad.applovin.ApplovinNativeView;
import com.ixvenex.antivirus.ad.facebook.FacebookNativeMoreAdView;

import java.util.HashMap;
import java.util.Map;

class MorePlaceConfig extends BasePlaceConfig {

    public MorePlaceConfig() {}

    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> configMap = new HashMap<>();

        // Two calls share the AM key: one passes 2 with a banner request, the other passes 1 with
        // a native request.
        inflatedRequestConfigMap(configMap, "AM",2, AdMobBannerBaseRequest.class);
        inflatedRequestConfigMap(configMap, "AM", 1, AdMobUnifiedNativeBaseRequest.class);
        inflatedRequestConfigMap(configMap, "ALV", 1, ApplovinMediumNative.class);
        inflatedRequestConfigMap(configMap, "FB", 1, FacebookNativeTemplateRequest.class);

        return configMap;
    }

    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        Map<String, Class<? extends BaseAdView>> viewConfig = new HashMap<>();
        // Each of the three keys used in requestConfigMap, AM, FB and ALV, gets one entry here.
        viewConfig.put("AM", AdMobNativeAdViewKilling.class);
        viewConfig.put("FB", FacebookNativeMoreAdView.class);
        viewConfig.put("ALV", ApplovinNativeView.class);

        return viewConfig;
    }

    @Override
    public String placeId() {
        return AdConfigManager.PLACE_ID_MORE_XP;
    }
}
