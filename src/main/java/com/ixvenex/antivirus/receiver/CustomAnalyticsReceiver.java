/*
 * Broadcast receiver that, only for the default channel, records which of five related packages
 * are installed and stores any install referrer. The channel comes from stored config, then from
 * u0_2.h, and finally falls back to AppConstants.DEFAULT_CHANNEL. Any other channel, compared
 * ignoring case, ends the call. Each installed package becomes a short label; the labels are
 * joined with commas and saved under installedNQProduct. A referrer extra gets the package name
 * added and is saved under installReferrrer.
 */
package com.ixvenex.antivirus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.internal.u0_2;
import com.facebook.login.s_2;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;

import config.AppConstants;

import java.util.ArrayList;

import app.graph.BundleFactory;

public class CustomAnalyticsReceiver extends BroadcastReceiver {
    /**
     * Static, so all instances share it. It is rebuilt from scratch on each default-channel
     * broadcast and stays set afterwards.
     */
    public static ArrayList packageNames;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String prefString = PreferenceStore.getInstance(context).imConfigPrefs.getString(NQSPFManager.EnumIMConfig.chanelid, "");
        if (TextUtils.isEmpty(prefString)) {
            prefString = u0_2.h(context);
            if (TextUtils.isEmpty(prefString)) {
                prefString = AppConstants.DEFAULT_CHANNEL;
            }
        }
        if (!prefString.equalsIgnoreCase(AppConstants.DEFAULT_CHANNEL)) {
            return;
        }
        packageNames = new ArrayList();
        packageNames.add("com.jallaren.control");
        packageNames.add("com.lxyd.optimization");
        packageNames.add("com.lxyd.stk");
        packageNames.add("com.jallaren.ps");
        packageNames.add("com.jallaren.cc");
        PackageInfo packageInfo;
        StringBuilder sb = new StringBuilder("");
        // Packages are looked up one at a time. NameNotFoundException means the package is not
        // installed, and only installed packages add a label, in list order.
        for (int i = 0; i < packageNames.size(); i++) {
            PackageManager packageManager = context.getPackageManager();
            try {
                packageInfo = packageManager.getPackageInfo((String) packageNames.get(i), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                packageInfo = null;
            }
            if (packageInfo == null) {
                System.out.println("is not installed" + ((String) packageNames.get(i)));
            } else {
                if (((String) packageNames.get(i)).equals("com.jallaren.control")) {
                    sb.append(",control");
                }
                if (((String) packageNames.get(i)).equals("com.lxyd.optimization")) {
                    sb.append(",mobileguard");
                }
                if (((String) packageNames.get(i)).equals("com.jallaren.ps")) {
                    sb.append(",ps");
                }
                if (((String) packageNames.get(i)).equals("com.jallaren.cc")) {
                    sb.append(",cc");
                }
                if (((String) packageNames.get(i)).equals("com.lxyd.stk")) {
                    sb.append(",aotkiller");
                }
            }
        }
        // Every label starts with a comma, so a non-empty result has one at index 0, which is
        // dropped. For example, ",control,ps" becomes "control,ps". With nothing installed,
        // indexOf returns -1 and the empty string is stored.
        int indexOf = sb.indexOf(",");
        String substring;
        if (indexOf == 0) {
            substring = sb.toString().substring(indexOf + 1, sb.length());
        } else {
            substring = sb.toString();
        }
        final NQSPFManager.EnumJallaRen enumJallaRen = NQSPFManager.EnumJallaRen.installedNQProduct;
        s_2.D(context).putString(enumJallaRen, substring);
        final boolean isOverwriteInstall = a_2.isOverwriteInstall(context);
        if (intent.hasExtra("referrer")) {
            final String string = intent.getStringExtra("referrer");
            // This app's package name is appended to the builder that BundleFactory.appendParam
            // returns for the referrer and the "&package_name=" text.
            final StringBuilder str = BundleFactory.appendParam(string, "&package_name=");
            str.append(context.getPackageName());
            final String string2 = str.toString();
            PreferenceStore.getInstance(context).imConfigPrefs.putString(NQSPFManager.EnumIMConfig.installReferrrer, string2);
        }
    }
}
