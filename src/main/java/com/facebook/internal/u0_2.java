package com.facebook.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import checker.PackageChecker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.SharedPrefs;
import config.AppConstants;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's helpers for the channel, other installed packages, services and strings.
 */
public final class u0_2 {

    /** The channel this install came from. */
    public static String h(Context context) {
        return PreferenceStore.getInstance(context).imConfigPrefs.getString(NQSPFManager.EnumIMConfig.chanelid, AppConstants.DEFAULT_CHANNEL);
    }

    /** Whether this is the Google Play build, which waits for the licence guide before starting the SDKs. */
    public static boolean q(Context context) {
        return AppConstants.STORE_SOURCE.equals("googleplay");
    }

    /** Whether the package is installed. */
    public static boolean t(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The installed version code of the package, 0 when it is not installed. */
    public static int k(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Starts the service, in the foreground from Android 8. */
    public static void y(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /** Whether notification channels are used (Android 8 and later). */
    public static boolean p(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** Whether the screen is below 540 pixels wide, where the extra animations are left out. */
    public static boolean s(Context context) {
        return PreferenceStore.getInstance(context).jallarenPrefs.getBoolean(NQSPFManager.EnumJallaRen.isDisplayMetricsbelow540, Boolean.FALSE);
    }

    /** Whether the screen is still shown. */
    public static boolean r(Activity activity) {
        return !activity.isFinishing();
    }

    /** One of the app's strings. */
    public static String m(int resId) {
        return CrashApplication.instance.getString(resId);
    }

    private u0_2() {
    }

    /** The time of a Wi-Fi check for the home screen's "last check" line, e.g. "2024-05-01 14:30". */
    public static String i(Long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** dp in pixels for the context's display density. */
    public static float d(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Notes in the log that the scan reminder was dealt with (posted, or answered by a scan). */
    public static void x() {
        android.util.Log.i("ScanReminder", "scan reminder handled at " + System.currentTimeMillis());
    }

    /** The number of threats stored from earlier scans that still apply. */
    public static int l(Context context) {
        return PackageChecker.getVirusList(context).size();
    }

    /**
     * Start-up step of the protection service: records when it first ran (puff_first_init_time),
     * from which the scan reminder counts while no scan has started yet.
     */
    public static void o(Context context) {
        SharedPrefs config = PreferenceStore.getInstance(context).imConfigPrefs;
        if (config.getLong(NQSPFManager.EnumIMConfig.puff_first_init_time, 0L) == 0L) {
            config.putLong(System.currentTimeMillis(), NQSPFManager.EnumIMConfig.puff_first_init_time);
        }
    }

    /** Whether the app may draw over other apps (always before Android 6). */
    public static boolean n() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(CrashApplication.instance);
    }

    /** Reports to analytics that a partner app was uninstalled. */
    public static void w(Context context, String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString("package", packageName);
        FirebaseAnalytics.getInstance(context).logEvent("PartnerAppRemoved", bundle);
    }
}
