/*
 * Answers connectivity questions from ConnectivityManager's active network. Every check goes
 * through activeNetwork, which returns null for a null context, a missing service or a runtime
 * exception. Each public method treats that null, or a network that is not yet connected, as no
 * connection. getNetworkType folds the platform's network types into the four codes 0 to 3.
 */
package com.cyroza.engine.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class DeviceInfo {
    /** Network types returned by getNetworkType. */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    private DeviceInfo() {
    }

    /**
     * The platform field of the cloud header. The code the original wrote is not in the tree;
     * this writes 1 for Android.
     */
    public static int getPlatformCode(Context context) {
        // The context is not read; every call returns 1.
        return 1;
    }

    /**
     * Each public method looks up the network afresh, so two calls in a row can see different
     * states.
     */
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm != null ? cm.getActiveNetworkInfo() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // True only when the network is both connected and of TYPE_WIFI; a Wi-Fi network still
        // connecting gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Same rule as the Wi-Fi check, for TYPE_MOBILE.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No network, or one not yet connected, gives NETWORK_NONE (0).
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            // Any other connected type, such as TYPE_ETHERNET, gives NETWORK_OTHER (3).
            default:
                return NETWORK_OTHER;
        }
    }
}
