/*
 * Asks the package manager for each package's size through the hidden getPackageSizeInfo method,
 * and the results arrive later at a CacheStatsObserver. That observer is shared across queries. It
 * reads packages, counts callbacks in completedCount, collects items into junkItems, and adds to
 * the static totalCacheSize while holding lock. cancel sets cancelled, clears both item lists and
 * drops the shared observer.
 */
package app.junk;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class CacheSizeScanner {
    public List packages;
    public final PackageManager packageManager;
    public CleanView view;
    public int completedCount = 0;
    public final ArrayList junkItems = new ArrayList();
    public final ArrayList pendingItems;
    public CacheStatsObserver statsObserver = null;
    public boolean cancelled = false;
    /** Reset to 0 before each system-cache clean request. */
    public long freedSize;
    public final Context context;
    public static final Object lock;
    /**
     * Shared by all scanners; the observer changes it only while holding lock.
     */
    public static long totalCacheSize;

    static {
        totalCacheSize = 0;
        lock = new Object();
    }

    public CacheSizeScanner(Context context) {
        this.context = context;
        this.pendingItems = new ArrayList();
        this.packageManager = (context == null ? null : context).getPackageManager();
    }

    public static long getDataPartitionSize() {
        String path = Environment.getDataDirectory().getPath();
        StatFs statFs = new StatFs(path);
        long blockSize = statFs.getBlockSize();
        // blockSize is a long, so the product is computed in 64 bits: 1,000,000 blocks of 4096
        // bytes give 4,096,000,000, which is past the int range.
        return statFs.getBlockCount() * blockSize;
    }

    public final void cancel() {
        this.cancelled = true;
        ArrayList arrayList = this.pendingItems;
        if (arrayList == null) {
            new ArrayList(0);
        } else {
            arrayList.clear();
        }
        ArrayList arrayList2 = this.junkItems;
        if (arrayList2 == null) {
            new ArrayList(0);
        } else {
            arrayList2.clear();
        }
        // With the observer dropped, a later query builds a fresh one.
        this.statsObserver = null;
    }

    /**
     * Returns without querying when there is no context or the scan is cancelled. A query that
     * fails, e.g. where the platform refuses the hidden method, is answered with no stats, so the
     * count still reaches the number of packages.
     */
    public final void queryPackageSize(String packageName) {
        Context context = this.context;
        if (context == null) {
            return;
        }
        PackageManager packageManager = this.packageManager;
        try {
            // hidden API, reached through reflection
            Method method = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            if (this.statsObserver == null) {
                this.statsObserver = new CacheStatsObserver(this);
            }
            // Checked after the observer exists, so a cancelled scan makes no further queries.
            if (this.cancelled) {
                return;
            }
            // The sizes come back later through the shared observer's callback, not as a return
            // value.
            method.invoke(packageManager, packageName, this.statsObserver);
        } catch (Exception e) {
            e.printStackTrace();
            new CacheStatsObserver(this).onGetStatsCompleted(null, false);
        }
    }
}
