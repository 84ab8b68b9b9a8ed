/*
 * Completes one of two junk scans on the activity: mode 0 sets isCacheScanned, any other mode sets
 * isApkScanned. Each run merges its items into cacheList, hides that part's checkboxes and posts a
 * DetectUiTask 100 ms later to bring them back checked. Whichever run finds the other flag already
 * set fills the progress bar, clears scanning and schedules the refresh. The scan cost time is
 * saved only when cancelRequested is false.
 */
package app.junk.ui;

import com.ixvenex.antivirus.junkfilemanager.ui.JunkCleanActivity;
import com.ixvenex.antivirus.util.WhiteListPrefs;
import com.ixvenex.antivirus.util.MainThread;

import java.util.ArrayList;

public final class ScanFinishTask implements Runnable {
    public final JunkCleanActivity activity;
    public final int mode;
    /**
     * Items found by the finished scan; may be null or empty.
     */
    public final ArrayList items;

    public ScanFinishTask(JunkCleanActivity junkCleanActivity, ArrayList arrayList, int i) {
        this.mode = i;
        this.activity = junkCleanActivity;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                if (this.items != null && this.items.size() > 0) {
                    this.activity.cacheList.addAll(this.items);
                }
                // Set before the checks below so that the other mode's run sees this part as done.
                this.activity.isCacheScanned = Boolean.valueOf(true);
                this.activity.uselessPkgCheckbox.clearAnimation();
                this.activity.downloadCatalogCheckbox.clearAnimation();
                this.activity.largeFileCheckbox.clearAnimation();
                this.activity.uselessPkgCheckbox.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(100).start();
                this.activity.downloadCatalogCheckbox.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(100).start();
                this.activity.largeFileCheckbox.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(100).start();
                // The delay matches the 100 ms shrink above, so the icons are swapped while
                // hidden.
                MainThread.postDelayed(new DetectUiTask(this, 0), 100);
                // A cancelled scan still completes the progress once both parts are done, but
                // skips saving the cost time. If the other part is still running, this run stops
                // here and the other part's run finishes the work.
                if (this.activity.cancelRequested) {
                    if (this.activity.isApkScanned) {
                        this.activity.progressBar.setProgress(100);
                        this.activity.scanning = false;
                        JunkCleanActivity.refreshAfterDelay(this.activity);
                        return;
                    }
                    return;
                } else if (this.activity.isApkScanned) {
                    this.activity.progressBar.setProgress(100);
                    this.activity.scanning = false;
                    // Milliseconds since scanStartTime, stored under key_lastscan_costtime. commit
                    // writes synchronously on this thread.
                    long currentTimeMillis = System.currentTimeMillis() - this.activity.scanStartTime;
                    WhiteListPrefs.getAppPrefs(this.activity.context).edit().putLong("key_lastscan_costtime", currentTimeMillis).commit();
                    JunkCleanActivity.refreshAfterDelay(this.activity);
                    return;
                } else {
                    return;
                }
            default:
                if (this.items != null && this.items.size() > 0) {
                    this.activity.cacheList.addAll(this.items);
                    // Only a non-empty result is also kept as pendingList.
                    this.activity.pendingList = this.items;
                }
                // A null result, unlike an empty one, sets skipNext.
                if (this.items == null) {
                    this.activity.skipNext = Boolean.valueOf(true);
                }
                this.activity.isApkScanned = Boolean.valueOf(true);
                this.activity.systemCacheCheckbox.clearAnimation();
                this.activity.systemCacheCheckbox.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(100).start();
                MainThread.postDelayed(new DetectUiTask(this, 1), 100);
                // Same completion rules as mode 0, with the roles of the two flags swapped.
                if (this.activity.cancelRequested) {
                    if (this.activity.isCacheScanned) {
                        this.activity.progressBar.setProgress(100);
                        this.activity.scanning = false;
                        JunkCleanActivity.refreshAfterDelay(this.activity);
                        return;
                    }
                    return;
                } else if (this.activity.isCacheScanned) {
                    this.activity.progressBar.setProgress(100);
                    this.activity.scanning = false;
                    long currentTimeMillis = System.currentTimeMillis() - this.activity.scanStartTime;
                    WhiteListPrefs.getAppPrefs(this.activity.context).edit().putLong("key_lastscan_costtime", currentTimeMillis).commit();
                    JunkCleanActivity.refreshAfterDelay(this.activity);
                    return;
                } else {
                    return;
                }
        }
    }
}
