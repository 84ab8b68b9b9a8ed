package com.facebook.internal;

import androidx.core.app.ActivityCompat;

import com.ixvenex.antivirus.sdcard.SdCardScanActivity;

import permission.PermissionUtils;

/**
 * App kinds of q0_2 whose classes are not in the build yet: the storage permission step of the
 * SD-card scan (the permission dispatcher of SdCardScanActivity). It returns to q0_2 when
 * SdCardScanActivity joins (see README.md).
 */
final class q0_2AppParts {

    /**
     * Starts the scan when both permissions are held, else asks for them with request code 1;
     * the answer comes back in SdCardScanActivity.onRequestPermissionsResult.
     */
    public static void q(SdCardScanActivity activity) {
        if (PermissionUtils.hasPermissions(activity, q0_2.b)) {
            activity.startScanFlow();
        } else {
            ActivityCompat.requestPermissions(activity, q0_2.b, 1);
        }
    }
}
