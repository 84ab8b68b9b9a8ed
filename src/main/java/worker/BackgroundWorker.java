package worker;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixvenex.antivirus.scan.VirusNotifier;

import icons.IconCache;

/**
 * The app's one-off background jobs, one kind a caller. Kind 3 (target: a package name): a newly
 * installed app was found clean; its icon goes into the shared icon cache, so the scan screens
 * show it without loading it again.
 */
public final class BackgroundWorker extends Thread {
    public final Object target;
    public final int kind;

    public BackgroundWorker(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                String packageName = (String) target;
                Context context = VirusNotifier.appContext;
                if (context == null || IconCache.getIcon(packageName) != null) {
                    return;
                }
                try {
                    PackageManager pm = context.getPackageManager();
                    IconCache.put(packageName, IconCache.toBitmap(pm.getApplicationIcon(packageName)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                return;
        }
    }
}
