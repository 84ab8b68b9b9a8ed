/*
 * Lists installed packages asked for with GET_SIGNATURES, so each PackageInfo carries the
 * signatures ScanItemFiller hashes.
 */
package com.cyroza.engine.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class InstalledPackages {
    private InstalledPackages() {
    }

    /** The installed packages with their signatures; an empty list when the query fails. */
    public static List<PackageInfo> getInstalledPackages(Context context) {
        try {
            // A null result is replaced by a new empty list. Any runtime exception, including the
            // NullPointerException from a null context, is logged and also gives an empty list, so
            // callers can loop over the result without a null check.
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
            return packages != null ? packages : new ArrayList<>();
        } catch (RuntimeException e) {
            Logger2.logError(e);
            return new ArrayList<>();
        }
    }
}
