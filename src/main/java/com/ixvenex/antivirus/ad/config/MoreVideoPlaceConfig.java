/*
 * Video config for PLACE_ID_MORE_VIDEO, with AdmobRewardInterstitalRequest under AM,
 * ApplovinvideoRequest under ALV and no view classes.
 */
package com.ixvenex.antivirus.ad.config;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdmobRewardInterstitalRequest;
import com.library.ad.strategy.request.applovin.ApplovinvideoRequest;

import java.util.HashMap;
import java.util.Map;

public class MoreVideoPlaceConfig extends BasePlaceConfig {
    @Override
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap() {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> configMap = new HashMap<>();

        // Elsewhere in this package, paired requests of the same kind share one integer, such as 3
        // for both interstitials. Here AM gets 7 and ALV gets 4.
        inflatedRequestConfigMap(configMap, "AM", 7, AdmobRewardInterstitalRequest.class);
        inflatedRequestConfigMap(configMap, "ALV", 4, ApplovinvideoRequest.class);

        return configMap;
    }

    @Override
    public String placeId() {
        return AdConfigManager.PLACE_ID_MORE_VIDEO;
    }

    @Override
    public Map<String, Class<? extends BaseAdView>> viewClassConfigMap() {
        return null;
    }
}
