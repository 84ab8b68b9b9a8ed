package com.cyroza.engine.context;

/** Told after UpdateManager installed a new engine or signature library. */
public interface EngineListener {
    void onEngineUpdated(String version);

    void onSigLibUpdated(String version);
}
