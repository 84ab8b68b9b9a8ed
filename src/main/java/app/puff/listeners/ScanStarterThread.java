/*
 * Runs one of three scan jobs on a background thread, chosen by mode. Mode 0 replaces the
 * process-wide sharedScanner while holding both the class monitor and scannerLock. It pauses and
 * destroys any old scanner, then creates, configures and starts a new ScanTask, and finally wakes
 * a thread waiting on scannerLock. Mode 1 clears the cloud settings. Any other mode works only
 * while a scanner exists and the scan is unfinished. It sets ScanConfig.scanInterval from stored
 * preferences and sets the activity's nextThreshold from the installed-app count.
 */
package app.puff.listeners;

import android.content.Context;
import android.util.Log;

import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.fast.PuffScanBaseActivity;
import com.ixvenex.antivirus.scan.ScanCallback;
import com.ixvenex.antivirus.scan.ScanTask;
import com.ixvenex.antivirus.util.PreferenceHelper;
import com.ixvenex.antivirus.util.PreferenceStore;
import config.ScanConfig;

public final class ScanStarterThread extends Thread {
    public final int mode;
    public final PuffScanBaseActivity activity;

    public ScanStarterThread(PuffScanBaseActivity baseActivity, int value) {
        super();
        mode = value;
        activity = baseActivity;
    }

    @Override
    public final void run() {
        // i is never changed, so it is the threshold 0 used when retryLimit is 3.
        int i = 0;
        switch (mode) {
            case 0: {
                Context appContext = activity.appContext;
                ScanHandler scanHandler = activity.uiHandler;
                int iRetryLimit = activity.retryLimit;
                PuffScanBaseActivity baleActivity = activity;
                // notify at the end needs scannerLock's monitor held, or it throws
                // IllegalMonitorStateException.
                synchronized (PuffScanBaseActivity.class) {
                    synchronized (PuffScanBaseActivity.scannerLock) {
                        if (PuffScanBaseActivity.sharedScanner != null) {
                            ScanCallback scanCallback = PuffScanBaseActivity.sharedScanner.callback;
                            if (scanCallback != null) {
                                // The old scanner's callback hears that it paused before the
                                // scanner is stopped and destroyed.
                                scanCallback.onScanPaused();
                            }
                            PuffScanBaseActivity.sharedScanner.setRunning(false);
                            PuffScanBaseActivity.sharedScanner.destroy();
                            PuffScanBaseActivity.sharedScanner = null;
                        }
                        
                        ScanTask scanTask = new ScanTask(appContext);
                        PuffScanBaseActivity.sharedScanner = scanTask;
                        // The counters start at zero so progress from the scanner being replaced
                        // does not carry over.
                        scanTask.scannedCount = 0;
                        scanTask.threatCount = 0;
                        scanTask.reset();
                        try {
                            PuffScanBaseActivity.sharedScanner.setRunning(true);
                            // The activity becomes the callback, and uiHandler receives the
                            // scanner's messages.
                            PuffScanBaseActivity.sharedScanner.callback = baleActivity;
                            PuffScanBaseActivity.sharedScanner.handler = scanHandler;
                            PuffScanBaseActivity.sharedScanner.retryCount = 0;
                            PuffScanBaseActivity.sharedScanner.retryLimit = iRetryLimit;
                            PuffScanBaseActivity.sharedScanner.start();
                        } catch (Exception exception) {
                            // If setup fails, sharedScanner still points to the new task, and
                            // notify below still runs, so a waiting thread is woken either way.
                            exception.printStackTrace();
                        }
                        // notify wakes one waiting thread, which goes on only after both locks are
                        // released.
                        PuffScanBaseActivity.scannerLock.notify();
                    }
                }
                break;
            }
            case 1:
                PuffScanBaseActivity.clearCloudSettings(activity.appContext);
                break;
            default:
                if (PuffScanBaseActivity.sharedScanner != null && !activity.scanFinished) {
                    // Example: with the stored value 4 (also the default), the interval is 4, or 8
                    // once "scaneded" is true.
                    int interval = (int) PreferenceStore.getInstance(CrashApplication.instance)
                        .stringInfoPrefs
                        .getLong("ScanInterval", 4L);
                    boolean isScanned = (Boolean) PreferenceHelper.getPref(false, "scaneded");
                    if (isScanned) {
                        ScanConfig.scanInterval = interval * 2;
                    } else {
                        ScanConfig.scanInterval = interval;
                    }
                    if (activity.retryLimit != 3) {
                        ScanTask scanTask2 = PuffScanBaseActivity.sharedScanner;
                        int installedAppsCount = 0;
                        try {
                            // The flag 0 asks for basic info only; if the call throws, the count
                            // stays 0.
                            installedAppsCount = scanTask2.context.getPackageManager()
                                .getInstalledApplications(0)
                                .size();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The same count goes to both the scanner's appCount and the activity's
                        // nextThreshold.
                        scanTask2.appCount = installedAppsCount;
                        activity.nextThreshold = installedAppsCount;
                        Log.e("AtfScanBaseActivity", "run: " + activity.nextThreshold);
                    } else {
                        activity.nextThreshold = i;
                    }
                }
        }
    }
}
