/*
 * Receives package size results and, for a named package whose query succeeded, adds up its cache,
 * code and data sizes. A positive total is handed with the package name to a background job;
 * failures, empty names and zero totals submit nothing.
 */
package app.puff.listeners;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.text.TextUtils;

import com.ixvenex.antivirus.util.WrappedHolder;

public final class PackageStatsObserver extends IPackageStatsObserver.Stub {
    public Context context;

    public PackageStatsObserver(int i) {
    }

    @Override
    public final void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
        String packageName = packageStats.packageName;
        if (!TextUtils.isEmpty(packageName)) {
            long codeSize = succeeded ? packageStats.cacheSize + packageStats.codeSize + packageStats.dataSize : 0L;
            if (codeSize > 0) {
                WrappedHolder.getInstance().submit(new com.facebook.appevents.internal.b_2(this, codeSize, packageName));
            }
        }
    }
}
