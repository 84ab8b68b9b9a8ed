/*
 * Presents a BaseModule under its own subdirectory. getDir asks the module to resolve a folder
 * named by this wrapper's getSuffix, and resolveDir nests further folders inside that one. Logs,
 * temp files, preferences, scheduler, chain, key and version are all forwarded, so every wrapper
 * shares them with its module.
 */
package com.cyroza.engine.context;

import com.cyroza.engine.context.chain.ChainNode;

import java.io.File;

public abstract class ModuleWrapper implements EngineSession {
    private final BaseModule module;

    /**
     * A null module is rejected here, so every forwarding method can call it without checks.
     */
    public ModuleWrapper(BaseModule baseModule) {
        if (baseModule == null) {
            throw new NullPointerException("avlSdkModule is null");
        }
        module = baseModule;
    }

    @Override // com.cyroza.engine.context.EngineSession
    public final AvlContext getContext() {
        return module.getContext();
    }

    @Override // com.cyroza.engine.context.EngineSession
    public final String getDir() {
        // Creates the folder on each call if it is missing; with a suffix of scan this yields the
        // module root plus /scan, and resolveDir("a") then gives root/scan/a.
        return module.resolveDir(getSuffix());
    }

    @Override // com.cyroza.engine.context.EngineSession
    public final String resolveDir(String name) {
        File file = new File(getDir(), name);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    @Override // com.cyroza.engine.context.EngineSession
    public final String getLogDir() {
        return module.getLogDir();
    }

    @Override // com.cyroza.engine.context.EngineSession
    public final String getTempDir() {
        return module.getTempDir();
    }

    @Override // com.cyroza.engine.context.EngineSession
    public final EngineSession getModule() {
        // Returns the wrapped module, not this wrapper.
        return module;
    }

    @Override // com.cyroza.engine.context.EngineSession
    public final PrefStore getPreferences() {
        return module.getPreferences();
    }

    @Override // com.cyroza.engine.context.EngineSession
    public final Scheduler getScheduler() {
        return module.getScheduler();
    }

    @Override // com.cyroza.engine.context.EngineSession
    public final ChainNode getChain() {
        return module.getChain();
    }

    @Override // com.cyroza.engine.context.EngineSession
    public final String getKey() {
        return module.getKey();
    }

    @Override // com.cyroza.engine.context.EngineSession
    public final int getVersion() {
        return module.getVersion();
    }
}
