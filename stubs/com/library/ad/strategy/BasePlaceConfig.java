/* Stand-in for the in-house ad mediation library com.library.ad (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.library.ad.strategy;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad place: network key ("AM", "ALV", "FB") -> format (1 native, 2 banner, 3 interstitial,
 * 4 rewarded video, 6 app open, 7 rewarded interstitial) -> request class, and network key -> view
 * class.
 */
public abstract class BasePlaceConfig {

    public BasePlaceConfig() {
    }

    public abstract Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap();

    public abstract Map<String, Class<? extends BaseAdView>> viewClassConfigMap();

    public abstract String placeId();

    /** Puts requestClass under network and format, creating the network's map if needed. */
    protected void inflatedRequestConfigMap(Map<String, Map<Integer, Class<? extends BaseAdRequest>>> map,
            String network, int format, Class<? extends BaseAdRequest> requestClass) {
        Map<Integer, Class<? extends BaseAdRequest>> formats = map.get(network);
        if (formats == null) {
            formats = new HashMap<>();
            map.put(network, formats);
        }
        formats.put(format, requestClass);
    }
}
