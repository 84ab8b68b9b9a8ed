package worker;

import android.content.Context;
import android.content.Intent;

import com.facebook.internal.u0_2;
import com.ixvenex.antivirus.fast.PuffMainService;
import com.ixvenex.antivirus.fast.PuffProtectionService;
import com.ixvenex.antivirus.scan.ScanTask;
import com.ixvenex.antivirus.scan.VirusNotifier;

/**
 * The app's background threads, picked by kind:
 * 1 (PuffMainService): the protection service has started; it asks PuffProtectionService for a
 * scan of the installed apps (command 4) and for the result tip once that scan is done (command 8).
 * 2 (PuffProtectionService): runs the service's scanner, reporting to the service.
 * 3 (package name): a newly installed app was found clean; its storage size is recorded for the
 * "space released" dialog after a later uninstall.
 * The (factory, Runnable, name) form is a named pool thread that runs the Runnable.
 */
public final class BackgroundWorker extends Thread {
    public final Object target;
    public final int kind;

    public BackgroundWorker(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public BackgroundWorker(Object factory, Runnable runnable, String name) {
        super(runnable, name);
        this.target = factory;
        this.kind = 0;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                Context context = ((PuffMainService) target).appContext;
                Intent scan = new Intent(context, PuffProtectionService.class);
                scan.putExtra("command", 4);
                Intent tip = new Intent(context, PuffProtectionService.class);
                tip.putExtra("command", 8);
                try {
                    u0_2.y(context, scan);
                    u0_2.y(context, tip);
                } catch (Exception e) {
                    // A start the system refuses (the app is in the background) skips the scan.
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                PuffProtectionService service = (PuffProtectionService) target;
                ScanTask scanner = PuffProtectionService.scanner;
                scanner.reset();
                scanner.callback = service;
                scanner.retryCount = 0;
                scanner.retryLimit = service.retryLimit;
                scanner.setRunning(true);
                scanner.start();
                break;
            }
            case 3:
                PuffMainService.clearPackageCache(VirusNotifier.appContext, (String) target);
                break;
            default:
                super.run();
                break;
        }
    }
}
