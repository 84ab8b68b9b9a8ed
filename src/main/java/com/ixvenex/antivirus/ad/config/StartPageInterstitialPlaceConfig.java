/*
 * Interstitial config whose request map pairs AM with AdMobInterstitialAdBaseRequest and FB with
 * FacebookInterstitialBaseRequest, both under the integer 3. It is the only config in this package
 * with a FacebookInterstitialBaseRequest. placeId returns an empty string and viewClassConfigMap
 * returns null.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobInterstitialAdBaseRequest;
import com.library.ad.strategy.request.facebook.FacebookInterstitialBaseRequest;

import java.util.HashMap;
import java.util.Map;

class StartPageInterstitialPlaceConfig extends BasePlaceConfig {

	public StartPageInterstitialPlaceConfig() {}

	@Override
	public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
		Map<String, Map<Integer, Class<? extends BaseAdRequest>>> configMap = new HashMap<>();

		inflatedRequestConfigMap(configMap, "AM", 3, AdMobInterstitialAdBaseRequest.class);
		inflatedRequestConfigMap(configMap, "FB", 3, FacebookInterstitialBaseRequest.class);

		return configMap;
	}

	@Override
	public String placeId() {
		return "";
	}

	@Override
	public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
		return null;
	}
}
