/*
 * Gets one size callback per queried package and turns each package with cache data into a checked
 * CACHEFILE item on the scanner. All work runs while holding the scanner's packages list as a
 * lock, so completedCount and the final check stay consistent across callbacks. When
 * completedCount reaches the package count, the items are posted to the activity's UI thread. An
 * empty result is posted instead if a cache clean happened within two minutes. A cancelled scan
 * posts one empty result and clears packages.
 */
package app.junk;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;

import com.ixvenex.antivirus.data.NqFile$FileType;
import com.ixvenex.antivirus.junkfilemanager.ui.JunkCleanActivity;
import com.ixvenex.antivirus.util.WhiteListPrefs;
import app.junk.model.JunkFileItem;
import app.junk.ui.ScanFinishTask;

public final class CacheStatsObserver extends IPackageStatsObserver.Stub {
    public final CacheSizeScanner scanner;

    public CacheStatsObserver(CacheSizeScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
        Object packagesLock = this.scanner.packages;
        if (packagesLock == null) {
            // The first callback after the cancel has already reported the empty result.
            return;
        }
        synchronized (packagesLock) {
            // Clearing packages here sends every later callback out through the null check above.
            if (this.scanner.cancelled) {
                this.scanner.packages = null;
                JunkCleanActivity activity = (JunkCleanActivity) this.scanner.view;
                activity.runOnUiThread(new ScanFinishTask(activity, null, 1));
                return;
            }
            // Counts every callback, including failed ones with null stats, so the count can still
            // reach the size of the package list.
            this.scanner.completedCount++;
            if (packageStats != null) {
                // External cache counts whenever it is positive, while internal cache counts only
                // when positive and not 12288 bytes. So 12288 internal with 0 external is skipped,
                // but 12288 internal with 1 external is listed.
                boolean hasCache = packageStats.externalCacheSize > 0;
                if (!hasCache) {
                    long cacheSize = packageStats.cacheSize;
                    if (cacheSize > 0) {
                        // an internal cache of exactly 12 KB counts as empty
                        hasCache = cacheSize != 12288;
                    }
                }
                // A package that is gone by now is skipped, and the count below still runs.
                cacheItem:
                if (hasCache) {
                    PackageItemInfo applicationInfo;
                    try {
                        applicationInfo = this.scanner.packageManager.getApplicationInfo(packageStats.packageName, PackageManager.GET_ACTIVITIES);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        break cacheItem;
                    }
                    JunkFileItem junkFileItem = new JunkFileItem();
                    junkFileItem.type = NqFile$FileType.CACHEFILE;
                    junkFileItem.title = applicationInfo.loadLabel(this.scanner.packageManager).toString();
                    // The listed size adds both caches: 40,000 internal plus 10,000 external gives
                    // 50,000.
                    long totalSize = packageStats.cacheSize + packageStats.externalCacheSize;
                    junkFileItem.sizeText = JunkFileItem.formatSize(totalSize);
                    junkFileItem.size = totalSize;
                    junkFileItem.packageName = packageStats.packageName;
                    junkFileItem.checked = true;
                    // totalCacheSize is shared by every scanner, so it is changed only under the
                    // class-wide lock.
                    synchronized (CacheSizeScanner.lock) {
                        // the app's own cache is never listed
                        if (!packageStats.packageName.equals(this.scanner.context.getPackageName())) {
                            CacheSizeScanner.totalCacheSize += totalSize;
                            this.scanner.junkItems.add(junkFileItem);
                        }
                    }
                }
            }
            CacheSizeScanner cacheSizeScanner = this.scanner;
            if (cacheSizeScanner.completedCount == cacheSizeScanner.packages.size()) {
                // results are only reported if the last cache clean is more than two minutes away
                if (Math.abs(System.currentTimeMillis() - WhiteListPrefs.getAppPrefs(this.scanner.context).getLong("key_last_delete_cache_time", -1L)) > 120000) {
                    JunkCleaner.addToTotal(CacheSizeScanner.totalCacheSize);
                    JunkCleanActivity activity = (JunkCleanActivity) this.scanner.view;
                    activity.runOnUiThread(new ScanFinishTask(activity, this.scanner.junkItems, 1));
                    return;
                }
                // Adds nothing but still goes through addToTotal, which posts the unchanged total
                // to the activity.
                JunkCleaner.addToTotal(0L);
                JunkCleanActivity activity = (JunkCleanActivity) this.scanner.view;
                activity.runOnUiThread(new ScanFinishTask(activity, null, 1));
            }
        }
    }
}
