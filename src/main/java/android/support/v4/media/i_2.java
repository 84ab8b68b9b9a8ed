package android.support.v4.media;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.play_billing.zzco;
import com.ixvenex.antivirus.fast.UninstallActivity;
import com.ixvenex.antivirus.filemanager.FileManager;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;

import icons.IconCache;

/**
 * The app's background and delayed steps, picked by kind:
 * 1 (billing client, listener): the purchases query ran out of time; the listener is told so,
 * with no purchase.
 * 26 (PuffMainService, package name): the uninstall check that command 9 posts 5 s after the
 * last of a burst of uninstalls; it opens the "space released" dialog for the package.
 * 27 (IconCache, package name): puts the package's icon into the icon cache.
 * 28 (IconCache, Context): puts the icons of all installed user apps into the icon cache, then
 * records that this was done (isinitAppIcon).
 * 29 (FileManager, text): the file manager's toast, posted to the main thread from a worker.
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

    public i_2(Object target, Object value, int kind) {
        this(kind, target, value);
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                d_2 client = (d_2) target;
                BillingResult result = client.i();
                client.y(24, 9, result);
                ((PurchasesResponseListener) value).handlePurchasesResponse(result, zzco.zzl());
                break;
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
            case 29:
                ((FileManager) target).showToast((String) value);
                break;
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
