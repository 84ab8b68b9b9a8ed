package com.cyroza.engine.context;

/** Decides when the SDK may use the network for its own uploads. */
public interface Scheduler {
    boolean isUploadAllowed();
}
