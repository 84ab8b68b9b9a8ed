package com.facebook.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvenex.antivirus.module.detect.DetectMarker;
import com.ixvenex.antivirus.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's network-change observer (kind 3, the only kind the app creates; the second
 * constructor argument is always 0 and unused). The owner registers d for the system's
 * connectivity broadcasts and adds itself to c; b() tells every screen in c whether Wi-Fi is
 * the connected network.
 */
public final class a_2 {

    public final int kind;

    /** The screens told of changes. */
    public final Set<DetectMarker> c = new HashSet<>();

    /** Receives android.net.conn.CONNECTIVITY_CHANGE and refreshes. */
    public final BroadcastReceiver d = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            b();
        }
    };

    public a_2(int kind, int unused) {
        this.kind = kind;
    }

    /** Reads the connection now and tells every screen in c. */
    public void b() {
        boolean wifi = NetworkUtil.getType() == 1;
        // A copy, so that a screen may leave the set while being told.
        for (DetectMarker marker : new ArrayList<>(c)) {
            marker.onWifiStateChanged(wifi);
        }
    }
}
