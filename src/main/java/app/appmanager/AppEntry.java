/*
 * Wraps one installed app for the app list. The constructor copies the package name, label and
 * icon from the given ApplicationInfo. LoadAppsTask and the size observer fill in handler and
 * cacheSize later.
 */
package app.appmanager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.ixvenex.antivirus.CrashApplication;

public final class AppEntry {
    /**
     * True only after a non-null ApplicationInfo has been stored; LoadAppsTask skips entries left
     * false.
     */
    public boolean valid;
    /** 显示应用的缓存大小数据准备就绪时调用的处理程序 */
    public Handler handler;
    /** 设备包管理器用于查询的包和其他信息 */
    public final PackageManager packageManager;
    /** 包名 */
    public String packageName;
    /** 应用信息类 */
    public ApplicationInfo appInfo;
    /** 应用占用大小（缓存、代码与数据之和） */
    public long cacheSize;
    /** 应用图标Drawable */
    public Drawable icon;
    /** 应用的名字 */
    public String label;

    public AppEntry(ApplicationInfo applicationInfo) {
        valid = false;
        // The package manager comes from the application-wide instance, not from the caller, so
        // any ApplicationInfo can be loaded without a Context argument.
        packageManager = CrashApplication.instance.getPackageManager();
        if (applicationInfo != null) {
            packageName = applicationInfo.packageName;
            // If loading the label or icon throws, that field stays null but the entry is still
            // marked valid; the adapter then falls back to a default icon.
            try {
                label = applicationInfo.loadLabel(packageManager).toString();
                icon = applicationInfo.loadIcon(packageManager);
            } catch (Exception e) {
            }

            appInfo = applicationInfo;
            valid = true;
        }
    }
}
