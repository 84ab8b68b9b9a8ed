package com.facebook;

import app.rx.scheduler.AndroidSchedulers;

import java.util.concurrent.Callable;

/**
 * The app's Callables, picked by kind (2: hands out the main-thread scheduler, which
 * app.rx.scheduler.Schedulers takes when it loads).
 */
public final class h implements Callable {

    private final int kind;

    public h(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 2:
                return AndroidSchedulers.mainThread;
            default:
                return null;
        }
    }
}
