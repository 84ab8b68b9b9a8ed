/*
 * Does the same scan, notify and icon work as PuffRealTimeWorkService, but as a WorkManager Worker
 * whose package name comes from the "work" input key. doWork runs on a WorkManager background
 * thread, so the blocking wait on VirusNotifier.notified holds that thread rather than the main
 * one.
 */
package com.ixvenex.antivirus.fast;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.media.i_2;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ixvenex.antivirus.scan.VirusNotifier;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.WrappedHolder;

import icons.IconCache;

public class PuffRealTimeWorker extends Worker {

    public PuffRealTimeWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        // getString returns null when the key is absent; that null is passed on to the notifier
        // and the i_2 task.
        String packageName = inputData.getString("work");
        try {
            VirusNotifier.scanAndNotify(getApplicationContext(), packageName);
        } catch (Exception ex) {
            // The notifier stopped before it could report; nothing else sets the flag, so it is
            // set here and the wait below ends.
            VirusNotifier.notified.set(true);
        }

        IconCache icon_cache = new IconCache(getApplicationContext());
        // Default false: the i_2 task is skipped only when the preference is stored as true.
        if(!PreferenceStore.getInstance(getApplicationContext()).jallarenPrefs.getBoolean(NQSPFManager.EnumJallaRen.isDisplayMetricsbelow540, Boolean.FALSE)){
            WrappedHolder.getInstance().submit(new i_2(27, icon_cache, packageName));
        }
        // Wait until the notifier reports that it is done
        while (true)
        {
            if (!VirusNotifier.notified.get())
            {
                SystemClock.sleep(500);
                continue;
            }
            break;
        }

        // Success is reported in every case that reaches here, including when scanAndNotify threw,
        // because the catch sets the flag that ends the wait.
        return Result.success();
    }
}
