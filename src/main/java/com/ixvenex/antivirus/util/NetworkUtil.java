package com.ixvenex.antivirus.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.ixvenex.antivirus.CrashApplication;

import kotlinx.coroutines.b0_2;

/**
 * The state of the device's network connection, read from the system's connectivity service.
 */
public final class NetworkUtil {

    /**
     * The type of the connected network (ConnectivityManager.TYPE_WIFI is 1, TYPE_MOBILE 0), or -1
     * when no network is connected.
     */
    public static int getType() {
        NetworkInfo info = manager().getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    /** Whether a network connection is up. */
    public static boolean isAvailable() {
        return b0_2.A(CrashApplication.instance);
    }

    /**
     * Whether the connected network really reaches the internet. This is the system's own
     * finding: it marks a network validated once its connectivity check got through, so nothing
     * is contacted here. Before Android 6 only a connection being up can be told. The answer, a
     * Boolean, goes to callback on the main thread after the caller's current work.
     */
    public static void checkRealConnected(final ResultCallback callback) {
        final boolean connected;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager manager = manager();
            Network network = manager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            connected = capabilities != null
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        } else {
            connected = isAvailable();
        }
        MainThread.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(Boolean.valueOf(connected), false);
            }
        });
    }

    private static ConnectivityManager manager() {
        return (ConnectivityManager) CrashApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private NetworkUtil() {
    }
}
