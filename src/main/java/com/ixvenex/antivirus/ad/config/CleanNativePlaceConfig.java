/*
 * Native config for PLACE_ID_CLEAN that pairs each network key with both a request class and a
 * view class. AM gets AdMobUnifiedNativeBaseRequest, shown through AdMobNativeAdViewKilling, and
 * ALV gets ApplovinMediumNative, shown through ApplovinNativeView. Both request entries use the
 * integer 1.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobUnifiedNativeBaseRequest;
import com.ixvenex.antivirus.ad.admob.AdMobNativeAdViewKilling;
import com.ixvenex.antivirus.ad.applovin.ApplovinMediumNative;
import com.ixvenex.antivirus.ad.applovin.ApplovinNativeView;

import java.util.HashMap;
import java.util.Map;

public class CleanNativePlaceConfig extends BasePlaceConfig {

	@Override
	public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
		Map<String, Map<Integer, Class<? extends BaseAdRequest>>> configMap = new HashMap<>();
		inflatedRequestConfigMap(configMap, "AM", 1, AdMobUnifiedNativeBaseRequest.class);
		inflatedRequestConfigMap(configMap, "ALV", 1, ApplovinMediumNative.class);
		return configMap;
	}

	@Override
	public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
		// Uses the same keys as requestConfigMap, AM and ALV, with one view class for each.
		Map<String, Class<? extends BaseAdView>> viewConfig = new HashMap<>();
		viewConfig.put("AM", AdMobNativeAdViewKilling.class);
		viewConfig.put("ALV", ApplovinNativeView.class);
		return viewConfig;
	}

	@Override
	public String placeId() {
		return AdConfigManager.PLACE_ID_CLEAN;
	}
}
