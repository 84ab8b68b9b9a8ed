/*
 * Three static readers for the hardware serial, the IMEI of each phone slot and ANDROID_ID. Each
 * one catches RuntimeException, which includes the SecurityException thrown when a permission is
 * missing, and turns that refusal into "" or an empty list. Callers therefore get a non-null value
 * back and need no try block for these failures.
 */
package com.cyroza.engine.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the raw device ids. Each reader returns "" (or an empty list) when the platform refuses
 * it, as it does for apps without the phone permissions.
 */
public final class DeviceIdReader {
    private DeviceIdReader() {
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String readSerial() {
        try {
            // From API 26 the serial comes from Build.getSerial, which needs a phone permission;
            // earlier versions read the static Build.SERIAL.
            String serial = Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
            // The platform's "unknown" placeholder is treated like null and returned as "".
            return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The IMEIs of the phone's slots. */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static List<String> readIdList(Context context) {
        List<String> ids = new ArrayList<>();
        if (context == null) {
            return ids;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return ids;
            }
            // Each slot is asked for its IMEI, and a slot with none is skipped, so the list can be
            // shorter than the slot count.
            int slots = tm.getPhoneCount();
            for (int i = 0; i < slots; i++) {
                String id = tm.getImei(i);
                if (id != null && !id.isEmpty()) {
                    ids.add(id);
                }
            }
        } catch (RuntimeException e) {
            // Clearing drops any IMEIs already read, so a failure partway through returns an empty
            // list, never a partial one.
            ids.clear();
        }
        return ids;
    }

    /** Settings.Secure.ANDROID_ID. */
    @SuppressLint("HardwareIds")
    public static String readRawId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // A null ANDROID_ID is returned as "".
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
