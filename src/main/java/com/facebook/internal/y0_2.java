package com.facebook.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.upload2.CloudScanner;

import com.ixvenex.antivirus.scan.ScanTask;

/**
 * The app's message handlers on the main thread, one kind a caller. Kind 1 drives a cloud
 * lookup: 1100 (request built) posts it, 1101 (reply applied) finishes the lookup. Kind 2 hears
 * a scan's cloud lookup (ScanTask): 1201 (reply applied, its verdicts already stored) ends the
 * scan; 1205 (lookup over) ends a scan that nothing has ended yet, as failed (4).
 */
public final class y0_2 extends Handler {
    public final Object owner;
    public final int kind;

    public y0_2(Object owner, int kind) {
        super(Looper.getMainLooper());
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message message) {
        switch (kind) {
            case 1: {
                CloudScanner scanner = (CloudScanner) owner;
                if (message.what == 1100) {
                    try {
                        CloudScanner.startUpload(scanner);
                    } catch (Exception e) {
                        e.printStackTrace();
                        scanner.fail();
                    }
                } else if (message.what == 1101) {
                    CloudScanner.finishUpload(scanner);
                }
                return;
            }
            case 2: {
                ScanTask task = (ScanTask) owner;
                if (message.what == 1201) {
                    task.notifyResult(0);
                } else if (message.what == 1205 && task.state != 3) {
                    task.notifyResult(4);
                }
                return;
            }
            default:
                return;
        }
    }
}
