package com.facebook.internal;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.ixvenex.antivirus.sdcard.SdCardScanActivity;
import com.ixvenex.antivirus.util.PreferenceStore;

import java.util.UUID;

import permission.PermissionUtils;

/**
 * The device id the app sends to its services, and the permissions of the SD-card scan with its
 * permission step.
 */
public final class q0_2 {
    private static final String KEY = "device_uid";

    /** The permissions the SD-card scan needs. */
    public static final String[] b = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private q0_2() {
    }

    /** The Android id, or else an id made once and kept in the app's settings. */
    public static String c(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        PreferenceStore store = PreferenceStore.getInstance(context);
        id = store.stringInfoPrefs.getString(KEY, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            store.stringInfoPrefs.putString(KEY, id);
        }
        return id;
    }

    /**
     * Starts the scan when both permissions are held, else asks for them with request code 1;
     * the answer comes back in SdCardScanActivity.onRequestPermissionsResult.
     */
    public static void q(SdCardScanActivity activity) {
        if (PermissionUtils.hasPermissions(activity, b)) {
            activity.startScanFlow();
        } else {
            ActivityCompat.requestPermissions(activity, b, 1);
        }
    }
}
