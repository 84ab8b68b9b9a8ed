/*
 * Gives a module its root directory, log and temp directories and preference store, all derived
 * from one AvlContext fixed at construction. resolveDir is the shared path builder: getLogDir and
 * getTempDir call it with fixed names, and each call creates the directory if it does not yet
 * exist.
 */
package com.cyroza.engine.context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class BaseModule implements EngineSession {
    private final AvlContext context;
    private final Map cache;
    private final ReentrantReadWriteLock lock;

    /**
     * A null context is rejected at once, so every getter may assume the context is present.
     */
    public BaseModule(AvlContext context) {
        if (context == null) {
            throw new NullPointerException("avlContext is null");
        }
        this.context = context;
        cache = new HashMap();
        lock = new ReentrantReadWriteLock();
    }

    @Override // com.cyroza.engine.context.EngineSession
    public final String getSuffix() {
        return "";
    }

    @Override // com.cyroza.engine.context.EngineSession
    public final String getDir() {
        return context.getDir("", 0).getAbsolutePath();
    }

    /**
     * Returns the absolute path even when mkdirs fails, so callers that need the directory to
     * exist should check it.
     */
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
        return resolveDir("sdk_log");
    }

    @Override // com.cyroza.engine.context.EngineSession
    public final String getTempDir() {
        return resolveDir("sdk_temp");
    }

    /**
     * Empty here; subclasses may override it.
     */
    public void attachListener(ConfigChangeListener listener) {
    }

    @Override // com.cyroza.engine.context.EngineSession
    public final AvlContext getContext() {
        return context;
    }

    /**
     * Builds a new PrefStore on each call; stores are not cached.
     */
    @Override // com.cyroza.engine.context.EngineSession
    public final PrefStore getPreferences() {
        return new PrefStore(context);
    }

    @Override // com.cyroza.engine.context.EngineSession
    public final EngineSession getModule() {
        return this;
    }
}
