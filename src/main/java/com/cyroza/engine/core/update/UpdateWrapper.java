/*
 * Runs an UpdateService's check or download on a background executor and posts every callback to
 * the main looper's Handler. Start callbacks are posted before the work is queued, and progress
 * and end are posted later from the worker, so the main thread sees them in that order.
 */
package com.cyroza.engine.core.update;

import android.os.Handler;
import android.os.Looper;

import com.cyroza.engine.AVLCheckUpdate;
import com.cyroza.engine.AVLUpdateCallback;
import com.cyroza.engine.AVLUpdateCheckCallBack;
import com.cyroza.engine.util.Logger2;
import com.cyroza.engine.util.concurrent.NamedExecutor;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Runs an UpdateService's check and update on a background thread and delivers every callback on
 * the main looper, in order, since the callbacks change views.
 */
public final class UpdateWrapper {
    private final UpdateService service;
    private final Executor executor = new NamedExecutor(1, "avl-update");
    /**
     * Bound to the main looper, so callbacks run on the main thread whichever thread posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UpdateWrapper(UpdateService service) {
        this.service = service;
    }

    public UpdateService getService() {
        return service;
    }

    /** updateCheckStart, then updateCheckEnd with the result, or null when the check failed. */
    public void checkUpdate(final AVLUpdateCheckCallBack callback) {
        // A null callback skips the check entirely, whereas update still downloads.
        if (callback == null) {
            return;
        }
        mainHandler.post(callback::updateCheckStart);
        executor.execute(() -> {
            AVLCheckUpdate result;
            try {
                result = service.checkForUpdate();
            } catch (IOException | RuntimeException e) {
                Logger2.logError("AvUpdate", "update check failed", e);
                result = null;
            }
            final AVLCheckUpdate checked = result;
            mainHandler.post(() -> callback.updateCheckEnd(checked));
        });
    }

    /** updateStart, updateProgress(0..100) while downloading, then updateEnd(0) or updateEnd(-1). */
    public void update(final AVLUpdateCallback callback) {
        // Each posted task rechecks the callback, so with null the update still runs, just
        // unreported.
        mainHandler.post(() -> {
            if (callback != null) {
                callback.updateStart();
            }
        });
        executor.execute(() -> {
            int code;
            try {
                code = service.downloadAndInstall(percent -> mainHandler.post(() -> {
                    if (callback != null) {
                        callback.updateProgress(percent);
                    }
                }));
            } catch (RuntimeException e) {
                Logger2.logError("AvUpdate", "update failed", e);
                code = -1;
            }
            final int result = code;
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.updateEnd(result);
                }
            });
        });
    }
}
