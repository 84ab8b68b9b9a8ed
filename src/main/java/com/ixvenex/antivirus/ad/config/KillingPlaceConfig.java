/*
 * Native config pairing AM with AdMobUnifiedNativeBaseRequest and FB with
 * FacebookNativeTemplateRequest, both under the integer 1, and giving each key its view class.
 * placeId returns an empty string instead of an AdConfigManager constant.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobUnifiedNativeBaseRequest;
import com.library.ad.strategy.request.facebook.FacebookNativeTemplateRequest;
import com.ixvenex.antivirus.ad.admob.AdMobNativeAdViewKilling;
import com.ixvenex.antivirus.ad.facebook.FacebookNativeMoreAdView;

import java.util.HashMap;
import java.util.Map;

class KillingPlaceConfig extends BasePlaceConfig {

    public KillingPlaceConfig() {}

    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> configMap = new HashMap<>();

        inflatedRequestConfigMap(configMap, "AM", 1, AdMobUnifiedNativeBaseRequest.class);
        inflatedRequestConfigMap(configMap, "FB", 1, FacebookNativeTemplateRequest.class);

        return configMap;
    }

    @Override
    public String placeId() {
        return "";
    }

    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        // AdMobNativeAdViewKilling is also the AM view in CleanNative, More and
        // NewUserFirstResultNative. FacebookNativeMoreAdView is also the FB view in More and
        // NewUserFirstResultNative, so changing either view class touches those configs too.
        Map<String, Class<? extends BaseAdView>> viewConfig = new HashMap<>();
        viewConfig.put("AM", AdMobNativeAdViewKilling.class);
        viewConfig.put("FB", FacebookNativeMoreAdView.class);

        return viewConfig;
    }
}
