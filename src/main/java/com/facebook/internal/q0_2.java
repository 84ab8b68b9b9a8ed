package com.facebook.internal;

import androidx.core.app.ActivityCompat;

import com.ixvenex.antivirus.sdcard.SdCardScanActivity;

import permission.PermissionUtils;

/**
 * The storage permission step of the SD-card scan (the permission dispatcher of
 * SdCardScanActivity).
 */
public final class q0_2 {

    /** The permissions the SD-card scan needs. */
    public static final String[] b = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private q0_2() {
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
