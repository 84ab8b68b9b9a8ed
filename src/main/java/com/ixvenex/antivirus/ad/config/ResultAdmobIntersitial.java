/*
 * AM-only interstitial config for PLACE_ID_ADMOB_INTERSTITIAL. Its single request entry is
 * AdMobInterstitialAdBaseRequest under AM with the integer 3, the AM half of
 * NotFirstThreeTimesResultInterstitialPlaceConfig, and viewClassConfigMap returns null.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobInterstitialAdBaseRequest;

import java.util.HashMap;
import java.util.Map;

public class ResultAdmobIntersitial extends BasePlaceConfig {


    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> configMap = new HashMap<>();
        inflatedRequestConfigMap(configMap, "AM", 3, AdMobInterstitialAdBaseRequest.class);
        return configMap;
    }

    @Override
    public String placeId() {
        return AdConfigManager.PLACE_ID_ADMOB_INTERSTITIAL;
    }

    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        return null;
    }
}
