/*
 * Handles one queued job per package: it lets VirusNotifier scan and report on the package named
 * by the "packageName" extra, then, unless a stored preference says otherwise, submits an i_2 task
 * with an IconCache for the same package. onHandleWork then blocks, polling the static
 * VirusNotifier.notified flag, so the job ends only after the notifier has signalled.
 */
package com.ixvenex.antivirus.fast;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.media.i_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import com.ixvenex.antivirus.scan.VirusNotifier;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.WrappedHolder;

import icons.IconCache;

public class PuffRealTimeWorkService extends JobIntentService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // Null when the extra is missing; it is passed on unchanged to both the notifier and the
        // i_2 task.
        String packageName = intent.getStringExtra("packageName");
        try {
            VirusNotifier.scanAndNotify(getApplicationContext(), packageName);
        } catch (Exception ex) {
            // The notifier stopped before it could report; nothing else sets the flag, so it is
            // set here and the wait below ends.
            VirusNotifier.notified.set(true);
        }

        IconCache icon_cache = new IconCache(getApplicationContext());
        // The key is read with a default of false, so the task is submitted unless that preference
        // has been stored as true.
        if(!PreferenceStore.getInstance(getApplicationContext()).jallarenPrefs.getBoolean(NQSPFManager.EnumJallaRen.isDisplayMetricsbelow540, Boolean.FALSE)){
            WrappedHolder.getInstance().submit(new i_2(27, icon_cache, packageName));
        }
        // Wait until the notifier reports that it is done
        while (true)
        {
            // Checks every 500 ms; JobIntentService runs jobs one after another, so the next
            // queued job waits until this flag is true.
            if (!VirusNotifier.notified.get())
            {
                SystemClock.sleep(500);
                continue;
            }
            break;
        }
    }
}
