/*
 * Gathers device identity strings: the SIM subscriber id via TelephonyManager, reduced to "" on a
 * null context, absent service, null id or runtime failure, and Build's manufacturer, model and
 * SDK level joined by semicolons.
 */
package com.cyroza.engine.util.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class DeviceInfoProvider {
    private DeviceInfoProvider() {
    }

    /** The subscriber id, or "" when the platform refuses it. */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImsi(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm != null ? tm.getSubscriberId() : null;
            return imsi == null ? "" : imsi;
        } catch (RuntimeException e) {
            // Without the phone-state permission getSubscriberId throws SecurityException, which
            // is a RuntimeException and so ends here.
            return "";
        }
    }

    /** "manufacturer;model;sdk". */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + ";" + Build.MODEL + ";" + Build.VERSION.SDK_INT;
    }
}
