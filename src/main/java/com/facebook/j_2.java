package com.facebook;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Process;
import android.os.storage.StorageManager;

import com.facebook.appevents.internal.b_2;

import app.puff.listeners.PackageStatsObserver;

/**
 * The app's package jobs, picked by kind. Kind 1 (PuffMainService.clearPackageCache, Android 8
 * and later): looks up the package's storage (code, data and cache) and records it, as the
 * PackageStatsObserver does on older versions.
 */
public final class j_2 implements Runnable {
    public final Context context;
    public final String packageName;
    public final int kind;

    public j_2(Context context, String packageName, int kind) {
        this.context = context;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                long size;
                try {
                    StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                    StorageStats stats = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle());
                    // The data bytes include the cache.
                    size = stats.getAppBytes() + stats.getDataBytes();
                } catch (Exception e) {
                    // Other apps' sizes need usage access; without it nothing is recorded.
                    e.printStackTrace();
                    return;
                }
                if (size > 0) {
                    PackageStatsObserver observer = new PackageStatsObserver(0);
                    observer.context = context;
                    new b_2(observer, size, packageName).run();
                }
                break;
            }
            default:
                break;
        }
    }
}
