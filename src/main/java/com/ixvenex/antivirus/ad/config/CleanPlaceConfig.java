/*
 * Interstitial config that returns PLACE_ID_JUNKEND_INTERSTITIAL ("17") from placeId, not
 * PLACE_ID_CLEAN. requestConfigMap puts AdMobInterstitialAdBaseRequest under AM and
 * ApplovinInterstitialRequest under ALV, both with the integer 3, and there are no view classes.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobInterstitialAdBaseRequest;
import com.library.ad.strategy.request.applovin.ApplovinInterstitialRequest;

import java.util.HashMap;
import java.util.Map;

public class CleanPlaceConfig extends BasePlaceConfig {
	@Override
	public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
		Map<String, Map<Integer, Class<? extends BaseAdRequest>>> configMap = new HashMap<>();


		inflatedRequestConfigMap(configMap, "AM", 3, AdMobInterstitialAdBaseRequest.class);
		inflatedRequestConfigMap(configMap, "ALV", 3, ApplovinInterstitialRequest.class);
		return configMap;
	}

	@Override
	public String placeId() {
		return AdConfigManager.PLACE_ID_JUNKEND_INTERSTITIAL;
	}

	@Override
	public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
		// Returns null, as the other interstitial configs do.
		return null;
	}
}
