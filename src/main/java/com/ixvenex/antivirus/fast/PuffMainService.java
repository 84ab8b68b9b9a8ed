/*
 * Runs the app's long-lived background service. It tries to keep itself in the foreground with a
 * protection notification, does one-time setup in onCreate, and handles numbered commands that
 * other components send through createCommandIntent. onStartCommand reads the "command" extra and,
 * for two of the commands, first moves the service to the foreground. A switch then handles each
 * code by launching activities, posting notifications, debouncing uninstall events on the shared
 * handler, or waking the scan thread. State shared between calls lives in static fields (the
 * pending virus list and the uninstall queue counter) and in the sources label set from
 * notification clicks.
 */
package com.ixvenex.antivirus.fast;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.i_2;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import checker.PackageChecker;

import com.appsflyer.AppsFlyerLib;
import com.facebook.internal.u0_2;
import com.facebook.j_2;
import com.facebook.login.s_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.android.nqhttp.JallaRenHttpClient;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.module.detect.WiFiDetectHomeActivity;
import com.ixvenex.antivirus.scan.ScanTask;
import com.ixvenex.antivirus.scan.VirusItem;
import com.ixvenex.antivirus.scan.ui.MonitorVirusTip;
import com.ixvenex.antivirus.sdcard.SdCardScanActivity;
import com.ixvenex.antivirus.util.NQSPFManager.EnumIMConfig;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;
import com.ixvenex.antivirus.util.OverlayHelper;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.SharedPrefs;
import com.ixvenex.antivirus.util.WrappedHolder;
import com.safedk.android.utils.Logger;

import config.AppConstants;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import kotlin.io.path.f_2;

import app.puff.listeners.IdleInitializer;
import app.puff.listeners.LocalBinder;
import app.puff.listeners.PackageSizeTask;
import app.puff.listeners.PackageStatsObserver;

import services.SystemServices;

import app.share.util.ShareUtils;

import receiver.ServiceRunnable;

import worker.BackgroundWorker;

public class PuffMainService extends Service {
    public static final String CALLER = "caller";
    public static final String PACKAGENAME = "packageName";
    public static final String BAIKE_NOTIFICATION_ID = "baike_notification_id";
    public static final String NOTIFICATION_CLICK_KEY = "notification_click_key";
    public static final String VIRUS_PACKAGE_NAME = "virusPkgname";
    public static final String PERMANENT_NOTIFICATION_URGE_MSG = "permanent_notification_scan_urge";

    /**
     * Command codes carried in the "command" extra and matched in onStartCommand; an intent
     * without the extra reads as 1, which no case handles.
     */
    public static final int CMD_ENABLE_PERMANENT_NOTIFICATION = 2;
    public static final int CMD_RESPONSE_NOTIFICATION = 4;
    public static final int CMD_CHECK_TOPAPP_VIRUS = 5;
    public static final int CMD_CHECK_VIRUS_APK = 6;
    public static final int CMD_RESPONSE_NO_VIRUS_NOTIFICATION = 7;
    public static final int CMD_FINISH_SDCARD_SCAN = 8;
    public static final int CMD_WRAP_CHECK = 9;
    public static final int CMD_HOMEAPP_CHANGED = 10;
    public static final int CMD_PERMANENT_SCAN = 15;

    public static final int CMD_CHECK_ALERTWINDOW_PERMISION = 11;
    public static final int CMD_DISABLE_CHARGE_BOOST = 12;
    /**
     * Created without a Looper, so it binds to the thread that constructs the service, which for
     * an Android Service is the main thread; CMD_WRAP_CHECK posts and cancels its delayed
     * uninstall runnables here.
     */
    public final Handler handler = new Handler();
    public Context appContext;

    /**
     * Static, so the pending virus items outlive any one service instance; CMD_CHECK_TOPAPP_VIRUS
     * prunes it and shows a tip for its first remaining entry.
     */
    public static ArrayList<VirusItem> vItems = new ArrayList<VirusItem>();
    /**
     * Collects items to drop from vItems before removeAll is applied.
     */
    public static final ArrayList<VirusItem> removedItems = new ArrayList<VirusItem>();

    public static boolean scanTask = false;
    public static boolean ShowMapWifiNum = false;

    public JallaRenHttpClient nqh;

    public static boolean isChargingScreenShown = false;
    /**
     * Label for where the user came from: setNotificationSource fills it from a click key, and
     * CMD_CHECK_VIRUS_APK sets it to "no-baike" before reporting it.
     */
    public String sources = "";
    /**
     * Counts how many delayed uninstall runnables CMD_WRAP_CHECK has queued; it is only ever
     * incremented here.
     */
    public static int uninstallQueueNum = 0;

    /**
     * Holds only the most recently posted uninstall runnable, so a quick second uninstall event
     * can cancel it before it runs.
     */
    public i_2 uninstallRunnable;


    /**
     * 提供给外部进行调用服务的intetn对象
     */
    public static Intent createCommandIntent(Context context, int Cmd) {
        // Builds an explicit intent for this service; onStartCommand reads the "command" extra
        // back with 1 as the fallback.
        Intent intent = new Intent();
        intent.setClass(context, PuffMainService.class);
        intent.putExtra("command", Cmd);
        return intent;
    }

    /**
     * 获取应用的存储占用信息
     */
    public static void clearPackageCache(final Context context, final String packageName) {
        // A null package name does nothing; on API 26 and above the work goes to a j_2 task on the
        // WrappedHolder executor instead of the hidden PackageManager call below.
        if (packageName != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WrappedHolder.getInstance().submit(new j_2(context, packageName, 1));

            } else {
                boolean isOk = false;
                PackageManager packageManager = context.getPackageManager();
                // The observer needs the context to act on the size result that the system
                // delivers back to it.
                PackageStatsObserver packageStatsObserver = new PackageStatsObserver(0);
                packageStatsObserver.context = context;
                try {
                    // getPackageSizeInfo is not public API, so it is found by reflection; isOk
                    // stays false if the lookup or the call throws.
                    Method method = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                    try {
                        method.invoke(packageManager, packageName, packageStatsObserver);
                        isOk = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Second attempt through getDeclaredMethod, for a PackageManager class where the
                // public lookup fails; any failure here is swallowed.
                if (!isOk) {
                    try {
                        Method method2 = packageManager.getClass().getDeclaredMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                        method2.invoke(packageManager, packageName, packageStatsObserver);
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    /**
     * 一天未清理则弹出清理提醒
     */
    public final void showNoScanReminder() {
        // The "Kill24" flag turns the reminder off for good, and "KillTime" is the reference time
        // that the 24-hour window is measured from.
        SharedPrefs infoPrefs = PreferenceStore.getInstance(CrashApplication.instance).stringInfoPrefs;
        long killTime = infoPrefs.getLong("KillTime", Long.valueOf(0));
        boolean Kill24 = infoPrefs.getBoolean("Kill24", false);
        if (Kill24) {
            return;
        } else if (killTime == 0) {

            infoPrefs.putLong(System.currentTimeMillis(), "KillTime");
            showNoScanReminder();
            return;
        } else {
            // 60 * 1000 * 60 * 24 = 86,400,000 ms, one day; a younger timestamp posts
            // PackageSizeTask to run in 3,600,000 ms (one hour) and shows nothing yet.
            if (System.currentTimeMillis() - killTime < 60 * 1000 * 60 * 24) { // 是否大于24小时
                new Handler().postDelayed(new PackageSizeTask(this, 0), 1000 * 60 * 60);
                return;
            }

            // The analytics event is logged only on the path where the reminder is actually shown.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("Show", "Notification");
            firebaseAnalytics.logEvent("ScanNotificationShow", bundle);
        }

        // Notification channels exist only from Android O; the builder below posts to the
        // "NO_SCAN" channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel noScanChannel = f_2.c();
            f_2.v(noScanChannel);
            ((NotificationManager) SystemServices.getNotificationService(this))
                    .createNotificationChannel(noScanChannel);
        }

        Intent intent = new Intent(this, PuffScanActivity.class);
        intent.putExtra("notificationclick", "1");
        // NEW_TASK is needed to launch from a non-activity context, and CLEAR_TASK makes the scan
        // screen the only activity in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, "NO_SCAN")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getString(R.string.uninstall_scan_tip))
                        .setContentText(getString(R.string.no_scan_longtime))
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

        // Fixed id 13 + 4 = 17, so a repeated reminder replaces the earlier one instead of
        // stacking.
        NotificationManagerCompat.from(this).notify(13 + 4, builder.build());
    }

    /**
     * 病毒卸载退出剩下程序
     */
    public final boolean isVirusUninstallPackage(String packageName) {
        // True when the package is the one last recorded as an uninstalled virus app, or when
        // PackageChecker flags it; an empty stored name matches only an empty package name.
        PreferenceStore store = PreferenceStore.getInstance(appContext);
        String VirusUninstallPackageName = store.jallarenPrefs.getString(EnumJallaRen.last_uninstall_virus_app, "");

        return VirusUninstallPackageName.equals(packageName)
                || PackageChecker.isFlagged(appContext, packageName);
    }

    public final void setNotificationSource(int key) {
        // Keys 0 to 4 map to fixed labels; any other key, such as the -1 default when the extra is
        // missing, leaves sources unchanged.
        if (key == 0) {
            sources = "Open App";
        } else if (key == 3) {
            sources = "User Reviews";
        } else if (key == 2) {
            sources = "Latest Version";
        } else if (key == 4) {
            sources = "Storage Used";
        } else if (key == 1) {
            sources = "App News";
        }
    }

    /**
     * 启动前台服务并显示保护通知
     */
    public final void startProtectionForeground() {
        try {
            // Only when u0_2.p passes is a channel looked up and the service promoted; otherwise
            // it stays a background service.
            if (u0_2.p(getApplicationContext())) {
                String channelId = ShareUtils.getChannelId("DEFAULT_NOTIFICATION");
                Notification notification = new NotificationCompat.Builder(getApplicationContext(), channelId)
                        .setSmallIcon(R.drawable.puff_dialog_title_icon)
                        .setContentTitle(getString(R.string.notification_protect_content))
                        .setOngoing(true)
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .build();
                // The id is the hash of the class name, so repeated calls reuse one foreground
                // notification instead of adding new ones.
                startForeground(getClass().getName().hashCode(), notification);
            }
        } catch (ForegroundServiceStartNotAllowedException e) {
            //if app is on Background when calling startForeground, ForegroundServiceStartNotAllowedException will be thrown.
            // Just ignored when the exception is thrown.
        }
    }


    /**
     * The binder handed to clients that bind to the service.
     */
    public final LocalBinder serviceBinder = new LocalBinder();
    /**
     * A ServiceRunnable built with this service and code 7.
     */
    public final ServiceRunnable killCheckTask = new ServiceRunnable(this,7);

    @Override
    public final IBinder onBind(Intent intent) {
        return serviceBinder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        try {
            // Tries to go foreground as early as possible after creation.
            startProtectionForeground();
        } catch (ForegroundServiceStartNotAllowedException e) {
            //if app is on Background when calling startForeground, ForegroundServiceStartNotAllowedException will be thrown.
            // Just ignored when the exception is thrown.
        }

        // Analytics session failures are swallowed so they cannot stop service creation.
        try {
            AppsFlyerLib.getInstance().logSession(appContext);
        } catch (Exception e) {
        }
        // The initializer runs when the current looper's queue goes idle, which defers it until
        // startup messages have been handled.
        Looper.myQueue().addIdleHandler(new IdleInitializer(this));
        u0_2.o(appContext);

        new BackgroundWorker(this,1).start();


        // If either legacy database file exists, the channel id config is forced to a fixed value;
        // otherwise it is re-synced from u0_2.h only when the stored value differs.
        if (appContext.getDatabasePath("gsdb").exists() || appContext.getDatabasePath("antivirus").exists()) {
            a_2.getConfigStore(appContext).putString(EnumIMConfig.chanelid, "207329");
        } else {
            String chanelid = a_2.getConfigStore(appContext).getString(EnumIMConfig.chanelid, "");
            String chid = u0_2.h(appContext);
            if (!chanelid.equals(chid)) {
                a_2.getConfigStore(appContext).putString(EnumIMConfig.chanelid, chid);
            }
        }

        // Runs once: the flag is cleared first, so later creations skip this block.
        if (PreferenceStore.getInstance(appContext).jallarenPrefs.getBoolean(EnumJallaRen.isFirstRun, true)) {
            PreferenceStore.getInstance(appContext).jallarenPrefs.putBoolean(EnumJallaRen.isFirstRun, false);
            Calendar calendar = Calendar.getInstance();
            // The stored time is five days ahead of now.
            calendar.add(Calendar.DAY_OF_YEAR, 5);
            // Calendar.MONTH is zero-based, hence the + 1; each field is then zero-padded to two
            // digits.
            int month = calendar.get(Calendar.MONTH) + 1;
            String M = null;
            if (month >= 10) {
                M = month + "";
            } else {
                M = "0" + month;
            }

            int day_of_month = calendar.get(Calendar.DATE);
            String d = null;
            if (day_of_month < 10) {
                d = "0" + day_of_month;
            } else {
                d = day_of_month + "";
            }

            int hour_of_day = calendar.get(Calendar.HOUR_OF_DAY);
            String h = null;
            if (hour_of_day < 10) {
                h = "0" + hour_of_day;
            } else {
                h = hour_of_day + "";
            }

            int minute = calendar.get(Calendar.MINUTE);
            String MI = null;
            if (minute < 10) {
                MI = "0" + minute;
            } else {
                MI = minute + "";
            }

            // Builds yyyyMMddHHmm with no separators; for example month 3, day 7, hour 9 and
            // minute 5 give the year followed by "03070905".
            String datetime = calendar.get(Calendar.YEAR) + "" + M + d + h + MI;
            s_2.D(appContext).putString(EnumJallaRen.next_softupdate_dialycheck_time, datetime);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent comes from a system restart after START_STICKY; the service only re-enters
        // the foreground and asks not to be restarted again.
        if (intent == null) {
            try {
                startProtectionForeground();
            } catch (ForegroundServiceStartNotAllowedException e) {
                //if app is on Background when calling startForeground, ForegroundServiceStartNotAllowedException will be thrown.
                // Just ignored when the exception is thrown.
            }
            return START_NOT_STICKY;
        }


        int Cmd = intent.getIntExtra("command", 1);// 获取命令

        // These two commands put the service in the foreground with id 1 before the switch runs;
        // if the channel id is null, that step is skipped.
        if (u0_2.p(getApplicationContext())) {
            if (Cmd == CMD_ENABLE_PERMANENT_NOTIFICATION) {
                String channelId = ShareUtils.getChannelId("REAL_TIME_PROTECTION");
                if (channelId != null) {
                    Notification notification = new NotificationCompat.Builder(getApplicationContext(), channelId)
                            .setSmallIcon(R.drawable.notification50)
                            .build();
                    try {
                        startForeground(0x01, notification);
                    } catch (ForegroundServiceStartNotAllowedException e) {
                        //if app is on Background when calling startForeground, ForegroundServiceStartNotAllowedException will be thrown.
                        // Just ignored when the exception is thrown.
                    }
                }
            } else if (Cmd == CMD_WRAP_CHECK) {
                String channelId = ShareUtils.getChannelId("UNINSTALL_REMINDER");
                if (channelId != null) {
                    Notification notification = new NotificationCompat.Builder(getApplicationContext(), channelId)
                            .setSmallIcon(R.drawable.notification50)
                            .build();
                    try {
                        startForeground(0x01, notification);
                    } catch (ForegroundServiceStartNotAllowedException e) {
                        //if app is on Background when calling startForeground, ForegroundServiceStartNotAllowedException will be thrown.
                        // Just ignored when the exception is thrown.
                    }
                }
            }
        }

        switch (Cmd) {
            case CMD_RESPONSE_NOTIFICATION:
                // -1 when the extra is missing, which setNotificationSource ignores.
                int key = intent.getIntExtra(NOTIFICATION_CLICK_KEY, -1);
                setNotificationSource(key);
                break;
            case CMD_RESPONSE_NO_VIRUS_NOTIFICATION:

                Context context = this.appContext;
                int baike_id = intent.getIntExtra(BAIKE_NOTIFICATION_ID, -1);

                // 取消通知并收起状态栏
                try {
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(baike_id);
                    // "collapsePanels" is a hidden status bar method reached by reflection to
                    // close the notification shade after the tapped notification is cancelled; any
                    // failure is only printed.
                    Object statusBarService = context.getSystemService("statusbar");
                    statusBarService.getClass().getMethod("collapsePanels").invoke(statusBarService);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int textKey = intent.getIntExtra(NOTIFICATION_CLICK_KEY, -1);
                setNotificationSource(textKey);

                break;
            case CMD_CHECK_TOPAPP_VIRUS:
                // Recreates the shared list if something has set it to null.
                if (vItems == null) {
                    vItems = new ArrayList<VirusItem>();
                }

                String pkgname = intent.getStringExtra(VIRUS_PACKAGE_NAME);

                VirusItem vi = null;

                // Marks two kinds of entry for removal: apps that are no longer installed, where
                // getPackageInfo throws and pi stays null, and the app named in the intent,
                // compared without case; a null name matches nothing.
                for (Iterator<VirusItem> it = vItems.iterator(); it.hasNext(); ) {

                    vi = it.next();
                    PackageInfo pi = null;
                    try {
                        pi = appContext.getPackageManager().getPackageInfo(vi.packageName, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (pi == null) {
                        removedItems.add(vi);
                    }
                    if (vi.packageName.equalsIgnoreCase(pkgname)) {
                        removedItems.add(vi);
                    }
                }
                if (removedItems != null) {
                    vItems.removeAll(removedItems);
                }

                // Only the first surviving entry is shown, with the virus count fixed at 1.
                if (vItems != null && vItems.size() >= 1) {

                    int count = 1;
                    VirusItem vinfo = vItems.get(0);

                    context = this.appContext;
                    String vPackageNmae = vItems.get(0).packageName;

                    Intent virus_i = new Intent();
                    virus_i.setClass(context, MonitorVirusTip.class);
                    // 使activity在非创建它的进程中可以打开。重要！
                    virus_i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);

                    virus_i.putExtra("fileName", vinfo.fileName);
                    virus_i.putExtra("description", vinfo.description);
                    virus_i.putExtra("virusName", vinfo.virusName);
                    virus_i.putExtra("type", vinfo.type);
                    virus_i.putExtra("vappname", vinfo.programName);
                    virus_i.putExtra("category", vinfo.category);
                    virus_i.putExtra("desc", vinfo.desc);
                    virus_i.putExtra("virusCount", count);
                    virus_i.putExtra("vpackagename", vPackageNmae);
                    // OverlayHelper either starts the tip directly or falls back to a
                    // notification.
                    OverlayHelper.startActivityOrNotify(context,virus_i);
                }
                break;
            case CMD_CHECK_VIRUS_APK: {
                boolean find_baike = false;
                String packagename = intent.getStringExtra(PACKAGENAME);
                // Tries to open the named app through its launcher intent; find_baike becomes true
                // only if that start does not throw.
                if (!TextUtils.isEmpty(packagename)) {
                    PackageManager pm = getApplicationContext().getPackageManager();
                    Intent i = null;
                    try {
                        i = pm.getLaunchIntentForPackage(packagename);
                    } catch (Exception e1) {

                    }
                    if (i != null) {
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                        try {
                            safedkContextStartActivity(this, i);
                            find_baike = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // When the app could not be opened, the main activity opens with caller 10
                // instead.
                if (!find_baike) {
                    Intent newi = new Intent();
                    newi.setClass(this, PuffMainActivity.class);
                    newi.putExtra(CALLER, 10);
                    newi.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    safedkContextStartActivity(this, newi);

                }

                // Set just before the URL is built, so the baiketype parameter below is always
                // "no-baike".
                sources = "no-baike";

                // Appends country, language, local device time in yyyy:MM:dd-HH:mm:ss, and the
                // source label with spaces turned into hyphens; an empty base URL sends an empty
                // string.
                String url = AppConstants.baikeUrl;
                if (!TextUtils.isEmpty(url)) {
                    StringBuilder sb = new StringBuilder(url);
                    try {
                        sb.append("?country=" + Locale.getDefault().getCountry());
                        sb.append("&language=" + Locale.getDefault().getLanguage());
                        String DATE_FORMAT = "yyyy:MM:dd-HH:mm:ss";
                        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
                        sb.append("&deviceTime=" + sdf.format(new Date()));
                        String kind = sources.replaceAll(" ", "-");
                        sb.append("&baiketype=" + kind);
                    } catch (Exception e) {

                    }
                    url = sb.toString();
                } else {
                    url = "";
                }

                // The HTTP client is created on first use and reused by later commands.
                if (nqh == null) {
                    nqh = new JallaRenHttpClient(this.getApplicationContext(), null);
                }

                try {
                    nqh.sendRequest(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;
            case CMD_FINISH_SDCARD_SCAN:
                try {
                    int activeCount;
                    // Wakes one thread waiting on ScanTask.lock and reads activeCount under the
                    // same lock, so the count matches the moment of the wake-up.
                    synchronized (ScanTask.lock) {// 唤醒阻塞的功能
                        ScanTask.lock.notify();// 唤醒
                        activeCount = ScanTask.activeCount;
                    }
                    // A positive count means an SD card scan is still running, so the main screen
                    // is not opened.
                    if (activeCount > 0) {// sd卡扫描用
                        // do nothing
                    } else {
                        int noId = intent.getIntExtra("NotificationStringId", 1);
                        int gap = intent.getIntExtra("GapDay", 0);
                        Intent sdcardIntent = new Intent();
                        sdcardIntent.setClass(this, PuffMainActivity.class);
                        sdcardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // isFirstScan is true only when no scan start time has been recorded, that
                        // is, when the stored value is 0.
                        sdcardIntent.putExtra("call_type", 3);
                        sdcardIntent.putExtra(CALLER, 2);
                        long scanstarttime = a_2.getConfigLong(appContext, EnumIMConfig.scanstartTime);
                        sdcardIntent.putExtra("isFirstScan", scanstarttime == 0);
                        safedkContextStartActivity(this, sdcardIntent);
                        // When the install-type check passes, two config flags record that an
                        // automatic scan ran and that the main page was opened without the user
                        // asking.
                        if (a_2.isOverwriteInstall(appContext)) {
                            a_2.setConfigFlag(appContext, EnumIMConfig.has_autoscan_after_app_updated, true);
                            // 导航到主界面，不是用户主动的
                            a_2.setConfigFlag(appContext, EnumIMConfig.isShowMainPage, true);
                        }
                    }
                } catch (ForegroundServiceStartNotAllowedException e) {
                    //if app is on Background when calling startForeground, ForegroundServiceStartNotAllowedException will be thrown.
                    // Just ignored when the exception is thrown.
                }
                break;
            case CMD_WRAP_CHECK:
                String packagename = intent.getStringExtra(PACKAGENAME);
                isVirusUninstallPackage(packagename);
                // The previous uninstall broadcast time is read before the current one is stored,
                // so the gap between the two events can be measured.
                long lastTime = PreferenceStore.getInstance(appContext).jallarenPrefs.getLong(EnumJallaRen.last_get_uninstall_brd_time, 0);
                long curtime = System.currentTimeMillis();
                // 当两次卸载时间的间隔小于5秒时候
                PreferenceStore.getInstance(appContext).jallarenPrefs.putLong(curtime, EnumJallaRen.last_get_uninstall_brd_time);
                Handler uninstallHd = this.handler;

                // Debounce: if this event comes within 5,000 ms of the last one, the pending
                // runnable is cancelled; for example, events 2 s apart leave only the second
                // runnable, which runs 5 s after it.
                if (curtime - lastTime < 1000 * 5) {
                    if (uninstallRunnable != null) {
                        uninstallHd.removeCallbacks(uninstallRunnable);
                    }
                }

                isVirusUninstallPackage(packagename);
                boolean isShowing = UninstallActivity.isShowing;
                // Packages that match the last uninstalled virus app or are flagged are not
                // queued, and nothing is queued while UninstallActivity reports that it is
                // showing.
                if (!isVirusUninstallPackage(packagename)) {

                    // 当病毒卸载的dialog没有显示的时候,才进行逻辑处理
                    if (!UninstallActivity.isShowing) {
                        uninstallQueueNum++;

                        uninstallRunnable = new i_2(26, PuffMainService.this, packagename);
                        uninstallHd.postDelayed(uninstallRunnable, 1000 * 5);
                    }
                }
                break;
            case CMD_HOMEAPP_CHANGED: {
                String packageName = intent.getStringExtra(PACKAGENAME);
                try {
                    // A null package name makes clearPackageCache return without work.
                    clearPackageCache(appContext, packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case CMD_CHECK_ALERTWINDOW_PERMISION:
                boolean aboveO = false;
                // The overlay permission prompt applies only when the app targets API 26 or above;
                // without an application instance the check counts as false.
                if (CrashApplication.instance != null) {
                    aboveO = CrashApplication.instance.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O;
                }
                // android 8.0 alertwindow permision
                if (aboveO) {//android target sdk > 25
                    // The permission activity starts only when u0_2.n() returns false; FROM_WHERE
                    // tells it which screen asked.
                    if (!u0_2.n()) {
                        Intent checkPermissionDialog = new Intent();
                        checkPermissionDialog.setClass(this, AlertWindowPermissionActivity.class);
                        checkPermissionDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        checkPermissionDialog.putExtra("FROM_WHERE", "FROM_CHARGING_SCREEN");
                        try {
                            safedkContextStartActivity(this, checkPermissionDialog);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case CMD_DISABLE_CHARGE_BOOST:
                a_2.setConfigFlag(appContext, EnumIMConfig.puff_charging_boost_closed, true);
                break;
            case CMD_PERMANENT_SCAN:
                boolean isScanReminder = intent.getBooleanExtra(PERMANENT_NOTIFICATION_URGE_MSG, false);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                RemoteViews contentView;
                // English uses its own layout; every other language uses the default one.
                if (Locale.getDefault().getLanguage().equals("en")) {
                    contentView = new RemoteViews(getPackageName(), R.layout.permanent_notification_normal);
                } else {
                    contentView = new RemoteViews(getPackageName(), R.layout.permanent_notification);
                }

                Intent puffMain = new Intent();
                puffMain.setClass(this, PuffMainActivity.class);
                puffMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                puffMain.putExtra(CALLER, 14);

                Intent puffScan = new Intent(this, PuffScanActivity.class);
                puffScan.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Intent sdcardScan = new Intent(this, SdCardScanActivity.class);
                sdcardScan.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Intent f2Summary = new Intent(this, WiFiDetectHomeActivity.class);
                f2Summary.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Request codes 2000 to 2003 give each button its own PendingIntent.
                PendingIntent puffMainPendingIntent = PendingIntent.getActivity(this,
                        2000, puffMain, PendingIntent.FLAG_IMMUTABLE);


                PendingIntent puffScanPendingIntent = PendingIntent.getActivity(this,
                        2001, puffScan, PendingIntent.FLAG_IMMUTABLE);

                PendingIntent sdcardScanPendingIntent = PendingIntent.getActivity(this,
                        2002, sdcardScan, PendingIntent.FLAG_IMMUTABLE);

                PendingIntent buyVipPendingIntent = PendingIntent.getActivity(this,
                        2003, f2Summary, PendingIntent.FLAG_IMMUTABLE);

                // The urge extra switches the scan icon to its reminder variant.
                if (isScanReminder) {
                    contentView.setImageViewResource(R.id.iv_scan, R.drawable.permanent_notification_scan_urge);
                } else {
                    contentView.setImageViewResource(R.id.iv_scan, R.drawable.permanent_notification_scan);
                }
                String language = Locale.getDefault().getLanguage();
                // "in" is the older Java code for Indonesian alongside "id"; both shrink the SD
                // card label to 8sp so it fits.
                if ("id".equals(language)
                        || "in".equals(language)) {
                    contentView.setTextViewTextSize(R.id.tv_sdcard, TypedValue.COMPLEX_UNIT_SP, 8);
                }

                contentView.setOnClickPendingIntent(R.id.iv_main, puffMainPendingIntent);
                contentView.setOnClickPendingIntent(R.id.ll_scan, puffScanPendingIntent);
                contentView.setOnClickPendingIntent(R.id.tv_sdcard, sdcardScanPendingIntent);
                contentView.setOnClickPendingIntent(R.id.ll_wifi, buyVipPendingIntent);

                NotificationCompat.Builder builder;
                // The channel id is used only when u0_2.p passes; otherwise the legacy
                // channel-less builder is used.
                if (u0_2.p(CrashApplication.instance)) {
                    builder = new NotificationCompat.Builder(this, ShareUtils.getChannelId("PERMANENT_NOTIFICATION"));
                } else {
                    builder = new NotificationCompat.Builder(this);
                }
                builder.setContent(contentView)
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(true)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setSmallIcon(R.drawable.puff_dialog_title_icon);
                Notification notification = builder.build();
                notification.flags |= Notification.FLAG_ONGOING_EVENT;
                // Fixed id 2006, so each CMD_PERMANENT_SCAN replaces the same ongoing
                // notification.
                mNotificationManager.notify(2006, notification);
                break;
            default:
                break;
        }

        // START_STICKY asks the system to recreate the service after it is killed, and that
        // restart arrives as the null intent handled at the top.
        return START_STICKY;
    }

    /**
     * Logs the call through the SafeDK logger, then starts the activity; a null intent is dropped
     * after the log. Callers pass a service context, so their intents carry
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void safedkContextStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
       if(intent == null) {return;}
        context.startActivity(intent);
    }

}
