package com.ixvenex.antivirus.module.detect;

/**
 * A screen told by the network-change observer (com.facebook.internal.a_2) whether Wi-Fi is the
 * connected network.
 */
public interface DetectMarker {

    void onWifiStateChanged(boolean wifiConnected);
}
