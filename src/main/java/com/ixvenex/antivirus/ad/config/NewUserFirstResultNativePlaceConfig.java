/*
 * Native config for PLACE_ID_RESULT_NATIVE_XP. requestConfigMap lists AdMobBannerBaseRequest under
 * AM with the integer 2, plus native requests under AM, FB and ALV with 1. viewClassConfigMap
 * gives each of those three keys its view class. The contents match MorePlaceConfig except for the
 * order of the FB and ALV calls and the id returned, so a change meant for both must be made in
 * each.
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

class NewUserFirstResultNativePlaceConfig extends BasePlaceConfig {

    public NewUserFirstResultNativePlaceConfig() {}

    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> configMap = new HashMap<>();

        // AM appears twice, with the integer 2 for AdMobBannerBaseRequest and 1 for
        // AdMobUnifiedNativeBaseRequest.
        inflatedRequestConfigMap(configMap, "AM",2, AdMobBannerBaseRequest.class);
        inflatedRequestConfigMap(configMap, "AM", 1, AdMobUnifiedNativeBaseRequest.class);
        inflatedRequestConfigMap(configMap, "FB", 1, FacebookNativeTemplateRequest.class);
        inflatedRequestConfigMap(configMap, "ALV", 1, ApplovinMediumNative.class);

        return configMap;
    }

    @Override
    public String placeId() {
        return AdConfigManager.PLACE_ID_RESULT_NATIVE_XP;
    }

    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        // Keys match those used in requestConfigMap, so every network listed there has a view
        // class.
        Map<String, Class<? extends BaseAdView>> viewConfig = new HashMap<>();
        viewConfig.put("AM", AdMobNativeAdViewKilling.class);
        viewConfig.put("FB", FacebookNativeMoreAdView.class);
        viewConfig.put("ALV", ApplovinNativeView.class);
        return viewConfig;
    }
}
