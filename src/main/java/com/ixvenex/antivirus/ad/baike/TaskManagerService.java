package com.ixvenex.antivirus.ad.baike;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Facts about the running processes, for the scan screen's "running apps" count. */
public final class TaskManagerService {
    private TaskManagerService() {
    }

    /** The number of running app processes (0 when the system gives none). */
    public static int getRunningAppProcessInfo(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return 0;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        return processes == null ? 0 : processes.size();
    }
}
