package com.facebook.login;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.fast.MyAlarmReceiver;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.SharedPrefs;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import java.util.concurrent.Executor;

/**
 * The app's helpers over the "jallaren" preference file: the licence guide, the paid state, the
 * install state, and the daily scan-reminder alarm.
 */
public final class s_2 {

    /** The request code of the scan-reminder alarm's PendingIntent. */
    private static final int SCAN_NOTICE_REQUEST = 4;

    /** The jallaren preference file. */
    public static SharedPrefs D(Context context) {
        return PreferenceStore.getInstance(context).jallarenPrefs;
    }

    public static boolean w(Context context, NQSPFManager.EnumJallaRen key, boolean def) {
        return D(context).getBoolean(key, def);
    }

    public static void Z(Context context, NQSPFManager.EnumJallaRen key, boolean value) {
        D(context).putBoolean(key, value);
    }

    /** Whether the licence guide still has to be shown, i.e. the user has not accepted it yet. */
    public static boolean K(Context context) {
        return w(context, NQSPFManager.EnumJallaRen.is_show_guide, true);
    }

    /** Whether the user has paid to remove the ads. */
    public static boolean I(Context context) {
        return w(context, NQSPFManager.EnumJallaRen.isProVersion, false);
    }

    /** Records the paid state that the billing code found. */
    public static void g0(Context context, boolean paid) {
        Z(context, NQSPFManager.EnumJallaRen.isProVersion, paid);
    }

    /** The install state: the version code this install replaced, 0 for a fresh install. */
    public static int B(Context context) {
        return D(context).getInt(0, NQSPFManager.EnumJallaRen.oldversionCode);
    }

    /** Schedules the daily check of the scan reminder (MyAlarmReceiver). */
    public static void e0(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, scanNotice(context));
    }

    /** Cancels the scan reminder's alarm. */
    public static void m(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(scanNotice(context));
    }

    private static PendingIntent scanNotice(Context context) {
        Intent intent = new Intent(context, MyAlarmReceiver.class);
        return PendingIntent.getBroadcast(context, SCAN_NOTICE_REQUEST, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The image loader's task executor: three threads below normal priority. */
    public static Executor s(QueueProcessingType type) {
        return DefaultConfigurationFactory.createExecutor(3, Thread.NORM_PRIORITY - 2, type);
    }

    /** Sets up the native ad views of the ad library; ads are stand-ins here, so none is set. */
    public static void f0() {
    }

    private s_2() {
    }

    /**
     * The name (SSID) of the connected Wi-Fi network without the quotes Android puts around it,
     * or "" when it is unknown.
     */
    public static String E() {
        WifiManager wifiManager = (WifiManager) CrashApplication.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        return ssid.replace("\"", "");
    }

    /**
     * The signing certificate block of an APK: the first META-INF entry whose name ends with the
     * suffix (".RSA" or ".DSA"), or null when there is none or the file can't be read.
     */
    public static byte[] v(String apkPath, String suffix) {
        if (apkPath == null) {
            return null;
        }
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(apkPath)) {
            java.util.Enumeration<? extends java.util.zip.ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                java.util.zip.ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (name.startsWith("META-INF/") && name.toUpperCase(java.util.Locale.US).endsWith(suffix)) {
                    try (java.io.InputStream in = zip.getInputStream(entry)) {
                        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                        return out.toByteArray();
                    }
                }
            }
        } catch (java.io.IOException e) {
            return null;
        }
        return null;
    }

    /**
     * The dialog asking for a permission: the picture and text of the permission, OK and Cancel
     * with the given listeners (which close it). Not shown yet.
     */
    public static Dialog y(Activity activity, int drawableRes, int textRes, View.OnClickListener ok, View.OnClickListener cancel) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permission_hint);
        ((ImageView) dialog.findViewById(R.id.iv_main)).setImageResource(drawableRes);
        ((TextView) dialog.findViewById(R.id.tv_permission)).setText(textRes);
        dialog.findViewById(R.id.permission_confirm).setOnClickListener(ok);
        dialog.findViewById(R.id.permission_cancel).setOnClickListener(cancel);
        return dialog;
    }
}
