/*
 * Receives package size statistics for one AppEntry. It stores the sum of cache, code and data
 * bytes in statsEntry. It then sends message 0 through entry's handler so the list can refresh.
 * LoadAppsTask passes the same entry for both arguments.
 */
package app.appmanager;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Handler;

public final class PackageSizeObserver extends IPackageStatsObserver.Stub {
    public PackageSizeObserver(AppEntry appEntry, AppEntry appEntry2) {
        entry = appEntry;
        statsEntry = appEntry2;
    }

    public final AppEntry entry;

    public final AppEntry statsEntry;

    /**
     * 如果获取数据成功，回调此方法
     * @param packageStats 存放的对象
     * @param succeeded 是否成功
     */
    @Override
    public final void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
        final long cache_size = packageStats.cacheSize;
        final long data_size = packageStats.dataSize;
        final long code_size = packageStats.codeSize;

        // Example: cache 1,000, code 20,000 and data 5,000 bytes give cacheSize 26,000.
        this.statsEntry.cacheSize = cache_size + code_size + data_size;


        Handler handler = this.entry.handler;
        if (handler != null) {
            // The callback arrives through the binder stub, so posting an empty message moves the
            // refresh onto the handler's own thread.
            handler.sendEmptyMessage(0);
        }
    }
}
