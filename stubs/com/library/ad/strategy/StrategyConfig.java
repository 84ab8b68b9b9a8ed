/* Stand-in for the in-house ad mediation library com.library.ad (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.library.ad.strategy;

import java.util.LinkedHashMap;
import java.util.Map;

/** Registry of the app's ad places, keyed by place id; a later config replaces an earlier one. */
public class StrategyConfig {
    private static final StrategyConfig INSTANCE = new StrategyConfig();

    private final Map<String, BasePlaceConfig> placeConfigs = new LinkedHashMap<>();

    private StrategyConfig() {
    }

    public static StrategyConfig instance() {
        return INSTANCE;
    }

    public synchronized void addPlaceConfig(BasePlaceConfig config) {
        if (config != null) {
            placeConfigs.put(config.placeId(), config);
        }
    }
}
