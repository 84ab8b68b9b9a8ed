package com.cyroza.engine;

/** Told on the main thread as an update runs. */
public interface AVLUpdateCallback {
    void updateStart();

    /** @param percent 0 to 100 */
    void updateProgress(int percent);

    /** @param code 0 or more on success, negative on failure */
    void updateEnd(int code);
}
