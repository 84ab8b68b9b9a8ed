/*
 * Copies what an installed package's PackageInfo says into a FileRecord and its AppInfo: names,
 * version, update time, APK path and size, and a hash of the first signing certificate. A null
 * record or null info leaves everything untouched.
 */
package com.cyroza.engine.scan.core.packages;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.cyroza.engine.scan.core.FileRecord;
import com.cyroza.engine.util.hash.Hasher;

import java.io.File;

public final class ScanItemFiller {
    private ScanItemFiller() {
    }

    /**
     * Fills path, package, version, size, time and certificate hash (MD5 of the first signing
     * certificate) from an installed package.
     */
    public static void fill(FileRecord record, PackageInfo info) {
        if (record == null || info == null) {
            return;
        }
        // The PackageInfo itself is kept on the record as well.
        record.appInfo.setPackageInfo(info);
        record.appInfo.setPackageName(info.packageName);
        record.appInfo.versionName = info.versionName;
        record.appInfo.versionCode = info.versionCode;
        // The update time is kept twice, as text in AppInfo and as the long modifyTime.
        record.appInfo.lastUpdateTime = String.valueOf(info.lastUpdateTime);
        record.modifyTime = info.lastUpdateTime;
        if (info.applicationInfo != null) {
            // publicSourceDir is preferred, with sourceDir as fallback; File.length gives 0 for a
            // missing or unreadable file.
            String path = info.applicationInfo.publicSourceDir != null ? info.applicationInfo.publicSourceDir : info.applicationInfo.sourceDir;
            record.appInfo.path = path;
            if (path != null) {
                record.apkSize = new File(path).length();
            }
        }
        Signature[] signatures = info.signatures;
        // Only signatures[0] is hashed. The array is filled only when the PackageInfo was fetched
        // with GET_SIGNATURES; otherwise certHash keeps its previous value.
        if (signatures != null && signatures.length > 0 && signatures[0] != null) {
            record.appInfo.certHash = Hasher.hash(signatures[0].toByteArray());
        }
    }
}
