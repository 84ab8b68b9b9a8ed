package android.support.v4.media;

import android.content.pm.PackageInfo;

import app.junk.CacheSizeScanner;
import app.junk.JunkCleaner;
import app.junk.ui.ScanFinishTask;

import com.ixvenex.antivirus.junkfilemanager.ui.JunkCleanActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's background steps, picked by kind (16: the junk screen's cache-size scan).
 */
public final class h implements Runnable {

    private final Object target;
    private final int kind;
    private final Object first;
    private final Object second;

    public h(Object target, int kind, Object first, Object second) {
        this.target = target;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16: {
                // Asks the size of every installed package's cache; the answers arrive in
                // CacheStatsObserver, which finishes the cache half of the scan after the last
                // one. With no package there is no answer, so the half finishes here.
                JunkCleaner cleaner = (JunkCleaner) target;
                CacheSizeScanner scanner = (CacheSizeScanner) first;
                JunkCleanActivity activity = (JunkCleanActivity) second;
                scanner.view = activity;
                List<PackageInfo> installed = scanner.packageManager.getInstalledPackages(0);
                List<String> packages = new ArrayList<>();
                for (PackageInfo info : installed) {
                    packages.add(info.packageName);
                }
                scanner.packages = packages;
                if (packages.isEmpty()) {
                    activity.runOnUiThread(new ScanFinishTask(activity, null, 1));
                } else {
                    for (String packageName : packages) {
                        scanner.queryPackageSize(packageName);
                    }
                }
                cleaner.addProgress(-1);
                break;
            }
            default:
                break;
        }
    }
}
