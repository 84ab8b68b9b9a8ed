/*
 * Runs one of two jobs for the main service, chosen by mode, on whatever thread executes it. Mode
 * 0 shows the no-scan reminder. Any other mode walks the installed non-system packages and calls
 * clearPackageCache for each one. It then stores is_init_app_size as true, which stops
 * IdleInitializer from submitting this pass again.
 */
package app.puff.listeners;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.ixvenex.antivirus.fast.PuffMainService;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Iterator;

public final class PackageSizeTask implements Runnable {
    public final int mode;
    public final PuffMainService service;

    public PackageSizeTask(PuffMainService puffMainService, int mode) {
        this.mode = mode;
        this.service = puffMainService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.service.showNoScanReminder();
                return;
            default:
                // The background priority keeps the package pass off the foreground's share.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                Context context = this.service.appContext;
                ArrayList userPackages = new ArrayList();
                // A failure while listing keeps the packages gathered so far, possibly none, and
                // the pass carries on with them.
                try {
                    // Collect only non-system packages.
                    Iterator<PackageInfo> packageIterator = context.getPackageManager().getInstalledPackages(0).iterator();
                    while (packageIterator.hasNext()) {
                        PackageInfo next = packageIterator.next();
                        // Packages whose application flags lack FLAG_SYSTEM count as user
                        // packages.
                        if ((next.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            userPackages.add(next);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Iterator userIterator = userPackages.iterator();
                while (userIterator.hasNext()) {
                    PackageInfo packageInfo = (PackageInfo) userIterator.next();
                    // Each package is tried on its own, so one failure does not stop the rest.
                    try {
                        PuffMainService.clearPackageCache(this.service.appContext, packageInfo.packageName);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // The flag is stored even when the listing or some packages failed, so the pass is
                // not retried.
                PreferenceStore.getInstance(this.service.appContext).jallarenPrefs.putBoolean(NQSPFManager.EnumJallaRen.is_init_app_size, Boolean.TRUE);
                return;
        }
    }
}
