/*
 * Runs scan work off the UI thread for SdCardScanActivity. Kind 0 replaces the shared static
 * scanTask while holding the class monitor and scanLock. It pauses, deactivates and destroys any
 * old task, then builds, resets, wires and starts a new one, and notifies one waiter on scanLock.
 * Through its wiring the new task reports to the activity as callback, posts to uiHandler, reads
 * fromSdcard as its source type and fills the shared scanResultList. Kind 1 records a threshold
 * from the current result count while a task exists and the activity is not stopped.
 */
package app.sdcard;

import android.content.Context;

import app.puff.listeners.ActivityMessageHandler;
import com.ixvenex.antivirus.scan.ScanCallback;
import com.ixvenex.antivirus.scan.ScanTask;
import com.ixvenex.antivirus.sdcard.SdCardScanActivity;

public final class ScanThread extends Thread {

    public final int kind;
    public final SdCardScanActivity activity;

    public ScanThread(SdCardScanActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SdCardScanActivity activity = this.activity;
                // These activity fields are read before either lock is taken.
                Context appContext = activity.appContext2;
                ActivityMessageHandler uiHandler = activity.uiHandler;
                int sourceType = activity.fromSdcard;
                // Both monitors are taken in this order: first the class, then scanLock.
                synchronized (SdCardScanActivity.class) {
                    synchronized (SdCardScanActivity.scanLock) {
                        // Stop and drop any running scan before starting a new one.
                        ScanTask currentTask = SdCardScanActivity.scanTask;
                        if (currentTask != null) {
                            ScanCallback callback = currentTask.callback;
                            if (callback != null) {
                                callback.onScanPaused();
                            }
                            SdCardScanActivity.scanTask.setActive(false);
                            SdCardScanActivity.scanTask.destroy();
                            SdCardScanActivity.scanTask = null;
                        }
                        ScanTask newTask = new ScanTask(appContext);
                        SdCardScanActivity.scanTask = newTask;
                        // The counters are zeroed and reset() is called before the task is
                        // activated and started.
                        newTask.scannedCount = 0;
                        newTask.detectedCount = 0;
                        newTask.reset();
                        try {
                            SdCardScanActivity.scanTask.setActive(true);
                            ScanTask task = SdCardScanActivity.scanTask;
                            task.callback = activity;
                            task.handler = uiHandler;
                            task.state = 0;
                            task.sourceType = sourceType;
                            task.results = SdCardScanActivity.scanResultList;
                            task.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // notify is legal here only because the scanLock monitor is held. It wakes
                        // one thread that is waiting on scanLock.
                        SdCardScanActivity.scanLock.notify();
                    }
                }
                return;
            }
            default:
                if (SdCardScanActivity.scanTask != null) {
                    SdCardScanActivity activity = this.activity;
                    if (!activity.stopped) {
                        // Source type 3 always gives a threshold of 0. Any other type uses the
                        // current size of the result list.
                        if (activity.fromSdcard != 3) {
                            activity.threshold = SdCardScanActivity.scanResultList.size();
                        } else {
                            activity.threshold = 0;
                        }
                    }
                }
                return;
        }
    }
}
