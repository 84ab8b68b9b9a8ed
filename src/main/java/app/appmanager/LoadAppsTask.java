/*
 * Builds the two app groups off the main thread. It queries launcher activities, wraps each in an
 * AppEntry, and below Android O asks for each package's size through a reflective
 * getPackageSizeInfo call. It then splits entries into third-party and system lists. onPostExecute
 * fades out the progress bar and hands the groups to PackageExList. Sizes arrive later through
 * PackageSizeObserver, which notifies dataLoader.
 */
package app.appmanager;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.util.BackgroundTask;
import com.ixvenex.packagemanager.PackageExList;

import java.util.ArrayList;
import java.util.List;

import app.puff.listeners.AnimationListener;

/**
 * 加载安装列表
 */
public final class LoadAppsTask extends BackgroundTask {
    /**
     * The PackageExList supplies the package manager, strings, the dataLoader handler and the
     * progress bar used below.
     */
    public LoadAppsTask(PackageExList packageExList) {
        list = packageExList;
    }

    public final PackageExList list;

    @Override
    public final Object doInBackground(Object[] p) {
        PackageExList packageExList = this.list;
        // Only apps with a MAIN/LAUNCHER activity are listed. An app with several launcher
        // activities yields one entry per activity, and nothing here merges them.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List appList = packageExList.getPackageManager().queryIntentActivities(intent,
                0);
        ArrayList third_party_list = new ArrayList();
        ArrayList system_list = new ArrayList();
        for (ResolveInfo ri:(List<ResolveInfo>)appList){
            if (ri == null || ri.activityInfo == null || ri.activityInfo.applicationInfo == null) {
                continue;
            }
            AppEntry appEntry = new AppEntry(ri.activityInfo.applicationInfo);
            if (!appEntry.valid) {
                continue;
            }
            else {
                // The handler must be set before the size request, because the observer sends its
                // refresh message through entry.handler.
                appEntry.handler = packageExList.dataLoader;
                if (appEntry.cacheSize <= 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    String packageName = appEntry.appInfo.packageName;
                    try {
                        // The size is delivered asynchronously to PackageSizeObserver, so entries
                        // first reach the adapter with cacheSize 0. If the reflective call throws,
                        // the trace is printed and the entry is still listed without a size.
                        Class.forName("android.content.pm.PackageManager")
                             .getDeclaredMethod("getPackageSizeInfo", new Class[]{String.class, IPackageStatsObserver.class})
                             .invoke(appEntry.packageManager, new Object[]{packageName, new PackageSizeObserver(appEntry, appEntry)});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // System apps go to the system group. A non-system entry whose package equals this
                // app's own package is dropped from both groups.
                if ((ri.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                    system_list.add(appEntry);
                } else if (!ri.activityInfo.applicationInfo.packageName.equals(packageExList.getPackageName())) {
                    third_party_list.add(appEntry);
                }
            }
        }
        ArrayList groups = new ArrayList();
        AppGroup groupOfthird = new AppGroup(packageExList.getString(R.string
                        .package_group_3rd),
                third_party_list);
        AppGroup groupOfsys = new AppGroup(packageExList.getString(R.string
                        .package_group_sys),
                system_list);
        // Third-party comes first, so it is group position 0 in the adapter and the system group
        // is position 1.
        groups.add(groupOfthird);
        groups.add(groupOfsys);
        return groups;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onPostExecute(Object result) {
        ArrayList<AppGroup> groupList = (ArrayList<AppGroup>) result;
        final PackageExList packageExList = list;
        // The progress bar fades to transparent over 200 ms while the groups are passed on.
        packageExList.progressBar.animate().alpha(0F).setDuration(200).setListener(new AnimationListener(this, 6));
        packageExList.setGroups(groupList);
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
    }
}
