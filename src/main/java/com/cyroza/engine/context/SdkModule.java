package com.cyroza.engine.context;

import android.text.TextUtils;

import com.cyroza.engine.context.chain.ChainNode;
import com.cyroza.engine.context.chain.EngineConfig;

/**
 * The SDK module: the one BaseModule, holding the config chain. Its settings come from system
 * properties or the engine's preferences (see SettingsNode); nothing is fetched from a server.
 */
public final class SdkModule extends BaseModule {
    /** Version of this SDK rewrite, reported in logs. */
    private static final int SDK_VERSION = 1;

    private final ChainNode chain;

    public SdkModule(AvlContext context) {
        super(context);
        chain = new EngineConfig(getPreferences());
    }

    @Override
    public ChainNode getChain() {
        return chain;
    }

    /** Setting "sdk.key"; "" when unset. */
    @Override
    public String getKey() {
        Object key = chain.lookup("sdk.key");
        return key instanceof String ? (String) key : "";
    }

    @Override
    public int getVersion() {
        return SDK_VERSION;
    }

    /** Log uploads are allowed only when the setting "sdk.logUrl" names an address. */
    @Override
    public Scheduler getScheduler() {
        return () -> {
            Object url = chain.lookup("sdk.logUrl");
            return url instanceof String && !TextUtils.isEmpty((String) url);
        };
    }
}
