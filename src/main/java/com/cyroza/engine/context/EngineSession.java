package com.cyroza.engine.context;

import com.cyroza.engine.context.chain.ChainNode;

/**
 * What an engine part gets from its module: folders, preferences, the config chain and the
 * SDK's key and version.
 */
public interface EngineSession {
    /** Name of this part's own folder below the module folder. */
    String getSuffix();

    String getDir();

    String resolveDir(String name);

    String getLogDir();

    String getTempDir();

    AvlContext getContext();

    PrefStore getPreferences();

    /** The SDK module this session belongs to (itself for the module). */
    EngineSession getModule();

    Scheduler getScheduler();

    ChainNode getChain();

    /** The SDK key, used in the cloud digest. */
    String getKey();

    int getVersion();
}
