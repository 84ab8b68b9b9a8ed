package com.cyroza.engine.context.chain;

import com.cyroza.engine.context.PrefStore;

/**
 * The SDK's config chain. The primary node reads the settings of this machine (system
 * properties, then the engine's preferences); the secondary reads the preferences only; the
 * fallback holds only what process() hands it.
 */
public final class EngineConfig extends ChainNode {
    public EngineConfig(PrefStore prefs) {
        super(new SettingsNode(prefs, true), new SettingsNode(prefs, false), new SettingsNode(null, false), 2);
    }
}
