package com.google.android.gms.common.api.internal;

import app.junk.ui.SmoothHeaderThread;

/**
 * The app's main-thread steps that carry a number, picked by kind (2: one height step of
 * SmoothHeaderThread).
 */
public final class w_2 implements Runnable {

    private final Object target;
    private final int value;
    private final int kind;

    public w_2(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((SmoothHeaderThread) target).layout.setHeaderHeight(value);
                break;
            default:
                break;
        }
    }
}
