/*
 * Result page interstitial config for PLACE_ID_RESULT_INTERSTITIAL: AdMobInterstitialAdBaseRequest
 * under AM and ApplovinInterstitialRequest under ALV, both with the integer 3, and no view
 * classes. OpenIntPlaceConfig and CleanPlaceConfig build the same request map and differ only in
 * placeId. ResultAdmobIntersitial and ResultMaxIntersitial each keep just one of the two entries.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobInterstitialAdBaseRequest;
import com.library.ad.strategy.request.applovin.ApplovinInterstitialRequest;

import java.util.HashMap;
import java.util.Map;

class NotFirstThreeTimesResultInterstitialPlaceConfig extends BasePlaceConfig {

    public NotFirstThreeTimesResultInterstitialPlaceConfig() {}

    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> configMap = new HashMap<>();

        inflatedRequestConfigMap(configMap, "AM", 3, AdMobInterstitialAdBaseRequest.class);
        inflatedRequestConfigMap(configMap, "ALV", 3, ApplovinInterstitialRequest.class);

        return configMap;
    }

    @Override
    public String placeId() {
        return AdConfigManager.PLACE_ID_RESULT_INTERSTITIAL;
    }

    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        return null;
    }
}
