package com.cyroza.engine;

/** Told on the main thread when an update check starts and ends. */
public interface AVLUpdateCheckCallBack {
    void updateCheckStart();

    /** @param result what is offered, or null when the check failed. */
    void updateCheckEnd(AVLCheckUpdate result);
}
