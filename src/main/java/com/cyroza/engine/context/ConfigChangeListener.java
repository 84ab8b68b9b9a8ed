package com.cyroza.engine.context;

/** Told when the config chain's values change. */
public interface ConfigChangeListener {
    void onConfigChanged();
}
