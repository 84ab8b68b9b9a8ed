package com.facebook.ads.internal.dynamicloading;

import android.os.Handler;

import com.ixvenex.antivirus.fast.PuffScanBaseActivity;

/**
 * Started by the scan screen's handler when the scan has ended: stops the shared scanner, off the
 * main thread, before the result screen takes over.
 */
public final class a_2 extends Thread {
    public final Handler handler;
    public final PuffScanBaseActivity activity;

    public a_2(Handler handler, PuffScanBaseActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {
        synchronized (PuffScanBaseActivity.scannerLock) {
            if (PuffScanBaseActivity.sharedScanner != null) {
                PuffScanBaseActivity.sharedScanner.setRunning(false);
            }
        }
    }
}
