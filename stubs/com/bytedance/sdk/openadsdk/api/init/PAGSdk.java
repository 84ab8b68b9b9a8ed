/* Stand-in for the Pangle SDK (not served here): only the members this app calls; it contacts no server and loads no ad. */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

/** SDK entry point. Nothing can be initialised here, so init reports failure at once. */
public final class PAGSdk {
    /** The code passed to PAGInitCallback.fail by this stand-in. */
    private static final int NOT_AVAILABLE = -1;

    private PAGSdk() {
    }

    /** Calls callback.fail at once, on the caller's thread. */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (callback != null) {
            callback.fail(NOT_AVAILABLE, "stand-in: the Pangle SDK is not included; nothing was initialised");
        }
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
