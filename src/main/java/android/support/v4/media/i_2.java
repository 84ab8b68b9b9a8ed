package android.support.v4.media;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixvenex.antivirus.fast.UninstallActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;

import icons.IconCache;

/**
 * The app's background and delayed steps, picked by kind:
 * 26 (PuffMainService, package name): the uninstall check that command 9 posts 5 s after the
 * last of a burst of uninstalls; it opens the "space released" dialog for the package.
 * 27 (IconCache, package name): puts the package's icon into the icon cache.
 * 28 (IconCache, Context): puts the icons of all installed user apps into the icon cache, then
 * records that this was done (isinitAppIcon).
 */
public final class i_2 implements Runnable {
    private final int kind;
    private final Object target;
    private final Object value;

    public i_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 26: {
                Context service = (Context) target;
                Intent intent = new Intent(service, UninstallActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("packageName", (String) value);
                service.startActivity(intent);
                break;
            }
            case 27: {
                IconCache cache = (IconCache) target;
                cacheIcon(cache.context.getPackageManager(), (String) value);
                break;
            }
            case 28: {
                Context context = (Context) value;
                PackageManager pm = context.getPackageManager();
                for (PackageInfo info : pm.getInstalledPackages(0)) {
                    if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        cacheIcon(pm, info.packageName);
                    }
                }
                PreferenceStore.getInstance(context).jallarenPrefs.putBoolean(NQSPFManager.EnumJallaRen.isinitAppIcon, Boolean.TRUE);
                break;
            }
            default:
                break;
        }
    }

    private static void cacheIcon(PackageManager pm, String packageName) {
        try {
            IconCache.put(packageName, IconCache.toBitmap(pm.getApplicationIcon(packageName)));
        } catch (Exception e) {
            // An app removed meanwhile, or an icon that cannot be drawn, is left out.
            e.printStackTrace();
        }
    }
}
