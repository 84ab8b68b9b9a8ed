package com.google.android.gms.common.api.internal;

import android.view.View;

import app.junk.ui.SmoothHeaderThread;

import com.ixvenex.antivirus.fast.PuffScanActivity;

/**
 * The app's delayed view steps that carry a number, picked by kind. Kind 1: the scan screen's
 * first progress step, posted by setScanStage(0): it shows "1" once, which lets later stages
 * through. Kind 2: one height step of SmoothHeaderThread.
 */
public final class w_2 implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public w_2(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                PuffScanActivity activity = (PuffScanActivity) target;
                // Runs once: progress 1 makes later runs skip this block.
                if (activity.progress == 0) {
                    activity.tv_present.setVisibility(View.VISIBLE);
                    activity.tv_progress.setText("1");
                    activity.progressBar.setProgress(1);
                    activity.progress = 1;
                    activity.updateProgress(1);
                }
                return;
            }
            case 2:
                ((SmoothHeaderThread) target).layout.setHeaderHeight(value);
                break;
            default:
                break;
        }
    }
}
