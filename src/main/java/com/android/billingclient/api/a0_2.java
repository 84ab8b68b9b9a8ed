package com.android.billingclient.api;

import androidx.documentfile.provider.DocumentFile;

import app.billing.WorkerTask;
import app.filemanager.ui.FileListAdapter;
import app.junk.JunkCleaner;
import app.junk.ui.ScanFinishTask;
import android.view.View;

import app.lifecycle.ClickActionListener;
import app.puff.listeners.LayoutListener;

import com.facebook.login.s_2;
import com.ixvenex.antivirus.fast.AlertWindowPermissionActivity;
import com.ixvenex.antivirus.fast.PuffBaseMainActivity;
import com.ixvenex.antivirus.fast.PuffScanBaseActivity;
import com.ixvenex.antivirus.fast.UninstallActivity;
import com.ixvenex.antivirus.fast.WelcomeActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.library.ad.AdManager;
import com.ixvenex.antivirus.junkfilemanager.cleanreslut.CleanResultActivity;
import com.ixvenex.antivirus.junkfilemanager.ui.JunkCleanActivity;

/**
 * The app's delayed steps, picked by kind; target is the object that posted the step.
 */
public final class a0_2 implements Runnable {

    private final Object target;
    private final int kind;

    public a0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19:
                // The overlay permission was refused: as on Cancel, the screen says so and closes.
                ((AlertWindowPermissionActivity) target).showUnauthorizedToast();
                ((AlertWindowPermissionActivity) target).finish();
                break;
            case 21:
                // The main screen has been laid out: the promotion animation may play now.
                ((PuffBaseMainActivity) ((LayoutListener) target).activity).maybeShowProAnimation();
                break;
            case 22: {
                // A second into the app scan: the result page's ads are loaded ahead, the pair
                // "11"/"12" for plan users, otherwise the native ad "2" of the safe page.
                PuffScanBaseActivity activity = (PuffScanBaseActivity) target;
                if (s_2.w(activity.appContext, NQSPFManager.EnumJallaRen.plans, false)) {
                    new AdManager("11").load();
                    new AdManager("12").load();
                } else {
                    new AdManager("2").load();
                }
                break;
            }
            case 23: {
                // The "space released" dialog has its window: its head view pops in.
                View head = ((UninstallActivity) target).headView;
                head.setScaleX(0f);
                head.setScaleY(0f);
                head.animate().scaleX(1f).scaleY(1f).setDuration(300L).start();
                break;
            }
            case 24:
                // The guide was accepted: the start page goes on as on a later run.
                ((WelcomeActivity) ((ClickActionListener) target).payload).fetchRemoteConfig();
                break;
            case 25:
                // A file was deleted from the list off the main thread: redraw the list.
                ((FileListAdapter) target).notifyDataSetChanged();
                break;
            case 28:
                dispatchJunkScan((JunkCleaner) target);
                break;
            case 29:
                // The result animation has played: Back may leave the clean result screen now.
                ((CleanResultActivity) target).backAllowed = true;
                break;
            default:
                break;
        }
    }

    /**
     * The junk file scan: hands every queued directory (path or document) to a worker, one task
     * per directory, until no directory is queued and no task is running (progress counts the
     * running tasks), or the scan is cancelled (JunkCleaner.scanning set). Then the found files go
     * to the screen.
     */
    private static void dispatchJunkScan(JunkCleaner cleaner) {
        while (!cleaner.scanning) {
            // Read before the queues: a worker queues its subdirectories before it counts itself
            // done, so with no task running every directory is already queued.
            int running = cleaner.progress;
            String path = null;
            DocumentFile document = null;
            synchronized (JunkCleaner.class) {
                if (!JunkCleaner.pendingFiles.isEmpty()) {
                    path = (String) JunkCleaner.pendingFiles.remove(0);
                } else if (!JunkCleaner.pendingDocuments.isEmpty()) {
                    document = (DocumentFile) JunkCleaner.pendingDocuments.remove(0);
                }
            }
            if (path != null) {
                cleaner.addProgress(1);
                cleaner.scanPath(path);
            } else if (document != null) {
                cleaner.addProgress(1);
                JunkCleaner.executor.execute(new WorkerTask(2, cleaner, document));
            } else if (running <= 0) {
                break;
            } else {
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        JunkCleanActivity activity = (JunkCleanActivity) JunkCleaner.cleanView;
        if (activity != null) {
            activity.runOnUiThread(new ScanFinishTask(activity, JunkCleaner.allFiles, 0));
        }
    }
}
