/*
 * Keeps one process-wide ContextWrapper around an Android Context. create builds it on the first
 * call and attaches a base context whenever none is attached, and getInstance hands it out,
 * logging a warning when it is missing or unattached.
 */
package com.cyroza.engine.context;

import android.content.Context;
import android.content.ContextWrapper;

import com.cyroza.engine.util.Logger2;

public final class AvlContext extends ContextWrapper {
    private static AvlContext instance;

    /**
     * May return null when create has not yet succeeded; the warning is only logged and does not
     * stop the call.
     */
    public static synchronized AvlContext getInstance() {
        if (instance == null || !instance.isAttached()) {
            Logger2.warn("sdk context maybe not initialized!");
        }
        return instance;
    }

    public static synchronized AvlContext create(Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            instance = new AvlContext(context);
        }
        if (!instance.isAttached()) {
            AvlContext avlContext = instance;
            if (!avlContext.isAttached()) {
                avlContext.attachBaseContext(context);
            }
        }
        return instance;
    }

    private AvlContext(Context context) {
        super(context);
    }

    private boolean isAttached() {
        return getBaseContext() != null;
    }
}
