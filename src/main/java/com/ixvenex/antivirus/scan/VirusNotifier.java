/*
 * Scans one installed package with the local engine, then either starts the MonitorVirusTip screen
 * for a detection that is not a warning or posts a "safe" notification. Before scanning it reads
 * ScanTask.scanState under ScanTask.lock and scans only when that state is 0. A reported detection
 * is stored through VirusResultDao unless a row with the same path, package and size already
 * exists. Each completed path of scanAndNotify ends by setting the shared notified flag. The
 * file-size helpers turn a byte count into a two-decimal number and a KB, MB or GB unit.
 */
package com.ixvenex.antivirus.scan;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.cyroza.engine.AVLAppInfo;
import com.cyroza.engine.AVLEngine;
import com.facebook.internal.u0_2;
import com.facebook.login.s_2;
import com.jallaren.db.DbUtils;
import com.jallaren.db.sqlite.Selector;
import com.jallaren.db.sqlite.WhereBuilder;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.fast.PuffMainService;
import com.ixvenex.antivirus.scan.resultdb.VirusResultItem;
import com.ixvenex.antivirus.scan.ui.MonitorVirusTip;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.OverlayHelper;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.SharedPrefs;

import app.share.util.ShareUtils;
import virusdb.VirusDbConfig;
import virusdb.VirusResultDao;
import worker.BackgroundWorker;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class VirusNotifier
{
    /**
     * Reassigned on every scanAndNotify call; the safe-notification branch reads it back.
     */
    public static Context appContext = null;
    public static SharedPrefs prefs = null;
    /**
     * Overwritten only when a scan runs: set to the reported item, or to null when nothing is
     * reported.
     */
    public static VirusItem lastVirusItem = null;
    /**
     * Set to true at the end of every path through scanAndNotify that returns normally, whether a
     * threat, a safe result or no scan.
     */
    public static final AtomicBoolean notified = new AtomicBoolean();
    public static NotificationManager notificationManager = null;

    /**
     * Builds the text digit by digit and truncates rather than rounds, always giving two decimals.
     * Example: 12.5 gives "1" + "2" + "." + "5" + "0" = "12.50"; for values of 100 or more the
     * first part is the integer divided by 100, so 123.456 gives "123.45".
     */
    public static String formatNumber(double paramDouble)
    {
        if (paramDouble >= 100.0D)
            return String.valueOf((int)paramDouble / 100) + String.valueOf((int)(paramDouble / 10.0D % 10.0D)) + String.valueOf((int)(paramDouble % 10.0D)) + "." + String.valueOf((int)(paramDouble * 10.0D % 10.0D)) + String.valueOf((int)(paramDouble * 100.0D % 10.0D));
        if (paramDouble >= 10.0D)
            return String.valueOf((int)paramDouble / 10) + String.valueOf((int)(paramDouble % 10.0D)) + "." + String.valueOf((int)(paramDouble * 10.0D % 10.0D)) + String.valueOf((int)(paramDouble * 100.0D % 10.0D));
        return String.valueOf((int)paramDouble % 10) + "." + String.valueOf((int)(paramDouble * 10.0D % 10.0D)) + String.valueOf((int)(paramDouble * 100.0D % 10.0D));
    }

    /**
     * Returns the number at index 0 and the unit at index 1. The byte count is first converted to
     * kilobytes and rounded half-up to two places (setScale mode 4). Below 1000 KB the unit is KB,
     * above 1024000 KB it is GB, and otherwise MB. Example: 2097152 bytes is 2048.00 KB, which
     * falls in the MB branch: 2048 / 1024 = 2.0, formatted as "2.00" with unit "MB".
     */
    public static String[] formatFileSize(long size)
    {
        String[] arrayOfString = new String[2];
        BigDecimal localBigDecimal = new BigDecimal(size / 1024.0F);
        long l = size / 1024L;
        if (l < 1000L)
        {
            arrayOfString[0] = formatNumber(localBigDecimal.setScale(2, 4).doubleValue());
            arrayOfString[1] = "KB";
        }
        else if (l > 1024000L)
        {
            arrayOfString[0] = formatNumber(1.0D * localBigDecimal.setScale(2, 4).doubleValue() / 1048576.0D);
            arrayOfString[1] = "GB";
        }
        else
        {
            arrayOfString[0] = formatNumber(1.0D * localBigDecimal.setScale(2, 4).doubleValue() / 1024.0D);
            arrayOfString[1] = "MB";
        }
        return arrayOfString;
    }

    /**
     * Scans an installed package with the local engine. A detected threat is stored, added to
     * {@link PuffMainService#vItems} and shown in {@link MonitorVirusTip}; otherwise, once the
     * scan has run, a notification reports the package as safe.
     */
    public static void scanAndNotify(Context context, String packagename)
    {
        appContext = context;
        // Resolve app label
        String appName = packagename;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appinfo = null;
        try
        {
            appinfo = pm.getApplicationInfo(packagename, 0);
        }
        catch (NameNotFoundException e)
        {
            e.printStackTrace();
        }
        if (appinfo != null)
            appName = appinfo.loadLabel(pm).toString();
        //Setup prefs
        prefs = PreferenceStore.getInstance(context).jallarenPrefs;
        int scanState;
        // Wakes one thread waiting on ScanTask.lock and reads scanState while holding the lock, so
        // the value is read consistently with the other users of that lock.
        synchronized (ScanTask.lock)
        {
            ScanTask.lock.notify();
            scanState = ScanTask.scanState;
        }
        // The scan runs only when scanState is 0. In any other state, item stays unset and no
        // notification is shown.
        boolean shown = false;
        boolean scanned = false;
        // Run scan
        if (scanState == 0)
        {
            // A fresh ScanTask is made on every call. If the engine cannot be initialized, item
            // stays null and scanned stays false, so the method ends in the branch that only sets
            // notified.
            ScanTask scanTask = new ScanTask(context);
            VirusItem item = null;
            if (scanTask.engine.ensureInitialized())
            {
                Context taskContext = scanTask.context;
                PackageManager taskPm = taskContext.getPackageManager();
                PackageInfo packageInfo = null;
                try
                {
                    // The signatures array below is filled only because GET_SIGNATURES is included.
                    packageInfo = taskPm.getPackageInfo(packagename, PackageManager.GET_SIGNATURES | PackageManager.GET_META_DATA);
                }
                catch (NameNotFoundException e)
                {
                    e.printStackTrace();
                }
                if (packageInfo != null)
                {
                    Signature[] signatures = packageInfo.signatures;
                    if (signatures != null && signatures.length > 0)
                    {
                        // Only the first signature is passed on, even when the package has
                        // several.
                        ScanTask.processSignature(signatures[0].toByteArray());
                    }
                    String sourceDir = packageInfo.applicationInfo.publicSourceDir;
                    // Scans the APK at publicSourceDir. scanned becomes true even when the engine
                    // returns no info, which leads to the safe notification.
                    AVLAppInfo info = AVLEngine.scan(sourceDir);
                    scanned = true;
                    String virusName = info != null ? info.getVirusName() : null;
                    if (virusName != null)
                    {
                        VirusItem candidate = new VirusItem();
                        // Fills the category and other threat fields from the virus name; the
                        // category must be non-null for the warning check below. A
                        // warning-category detection leaves item null while scanned is true, so it
                        // also ends in the safe notification.
                        scanTask.fillVirusInfo(candidate, virusName, 0, null);
                        // Warnings are not reported as threats
                        if (!candidate.category.equalsIgnoreCase(ScanCommon$EnumVirusEngine.warning.toString()))
                        {
                            candidate.fileName = packagename;
                            candidate.programName = packageInfo.applicationInfo.loadLabel(taskPm).toString();
                            candidate.fullPath = sourceDir;
                            // Type 2 marks a package item, so the ResultItem made from it compares
                            // by packageName and resultType.
                            candidate.type = 2;
                            candidate.virusName = virusName;
                            candidate.packageName = packagename;
                            ResultItem resultItem = new ResultItem();
                            // Result type 0 is RESULTVIRUS. setVirusInfo copies classify from the
                            // candidate anyway, which makes the assignment on the next line
                            // redundant in effect.
                            resultItem.resultType = 0;
                            resultItem.classify = candidate.classify;
                            // fileSize must be set on the candidate before setVirusInfo, because
                            // that call copies it into the stored result.
                            candidate.fileSize = com.nostra13.universalimageloader.core.assist.deque.a_2.getPackageSize(taskContext, packagename);
                            resultItem.setVirusInfo(candidate);
                            // Store the result unless the same file is already recorded
                            boolean stored = false;
                            try
                            {
                                // Looks up rows matching both fullPath and packageName, and treats
                                // the result as already stored only if one of them also has the
                                // same file size. A changed APK size therefore inserts a new row.
                                // Any exception in the lookup leaves stored false, so the result
                                // is inserted.
                                DbUtils utils = DbUtils.create(new VirusDbConfig(taskContext));
                                WhereBuilder builder = WhereBuilder.b();
                                builder.and("fullPath", "=", resultItem.fullPath);
                                builder.and("packageName", "=", resultItem.packageName);
                                List list = utils.findAll(Selector.from(VirusResultItem.class).where(builder));
                                if (list != null && list.size() > 0)
                                {
                                    int size = list.size();
                                    for (int i = 0; i < size; i++)
                                    {
                                        if (resultItem.fileSize == ((VirusResultItem) list.get(i)).getFilesize())
                                        {
                                            stored = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            if (!stored)
                            {
                                VirusResultDao.insert(taskContext, resultItem);
                            }
                            // Set even when a matching row already exists, so the tip screen is
                            // still shown for a known threat.
                            item = candidate;
                        }
                    }
                }
            }
            lastVirusItem = item;
            shown = item != null;
        }
        if (shown)
        { // Show MonitorVirusTip overlay
            // The list keeps each item added here, one per call that reports a threat.
            PuffMainService.vItems.add(lastVirusItem);
            VirusItem virusItem = lastVirusItem;
            String path = virusItem.packageName;
            Intent intent = new Intent();
            intent.setClass(context, MonitorVirusTip.class);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not
            // an Activity, such as a service or receiver.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("fileName", virusItem.fileName);
            intent.putExtra("description", virusItem.description);
            intent.putExtra("virusName", virusItem.virusName);
            intent.putExtra("type", virusItem.type);
            intent.putExtra("vappname", virusItem.programName);
            intent.putExtra("category", virusItem.category);
            intent.putExtra("desc", virusItem.desc);
            // This path always reports exactly one threat.
            intent.putExtra("virusCount", 1);
            intent.putExtra("vpackagename", packagename);
            OverlayHelper.startActivityOrNotify(context, intent);
            // Set AtomicBoolean to true for VIRUS present
            notified.set(true);
        }
        else if (scanned)
        { // Show the "safe" notification
            new BackgroundWorker(packagename, 3).start();
            String notifymessage = context.getString(R.string.scan_text_monitor_safe, appName);
            String toptitle = context.getString(R.string.puff_name);
            s_2.Z(appContext, NQSPFManager.EnumJallaRen.is_from_appinfo_storage, false);
            prefs.putInt(4, NQSPFManager.EnumJallaRen.last_notification_requestcode);
            PackageManager pm2 = context.getPackageManager();
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            RemoteViews views = new RemoteViews(
                    context.getPackageName(),
                    R.layout.baike_notification);
            // If the icon lookup fails, drawable stays null. The first call in the next block then
            // throws NullPointerException, which is caught, and the notification is shown without
            // an icon.
            Drawable drawable = null;
            Bitmap icon = null;
            try
            {
                ApplicationInfo info = pm2.getApplicationInfo(packagename, 0);
                drawable = info.loadIcon(pm2);
            }
            catch (Exception e)
            {
                // ignore
            }
            Bitmap bitmap;
            try
            {
                // Drawables without a fixed size report -1 here; Bitmap.createBitmap then throws,
                // and the catch leaves icon null.
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();
                Bitmap.Config config;
                // Translucent icons need ARGB_8888 to keep their alpha; opaque ones use RGB_565,
                // which takes half the memory per pixel.
                if (drawable.getOpacity() != PixelFormat.OPAQUE)
                {
                    config = Bitmap.Config.ARGB_8888;
                }
                else
                {
                    config = Bitmap.Config.RGB_565;
                }

                bitmap = Bitmap.createBitmap(w, h, config);

                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas);
                icon = bitmap;
            }
            catch (Exception e)
            {
                // ignore
                icon = null;
            }
            if (icon != null)
            {
                views.setImageViewBitmap(R.id.notification_app_icon, icon);
            }
            views.setTextViewText(R.id.notification_app_name, toptitle);
            int sdkt = Build.VERSION.SDK_INT;
            // On API levels 24 and 25 the message is plain text; on every other level it is
            // wrapped in a coloured font tag, and Html.fromHtml turns that into styled text for
            // the view.
            if ((sdkt == 24) || (sdkt == 25))
            {
                views.setTextViewText(R.id.notification_app_comment, notifymessage);
            }
            else
            {
                notifymessage = "<font color=\"#f3cf24\">"
                        + notifymessage + "</font><br>";
                views.setTextViewText(R.id.notification_app_comment,
                        Html.fromHtml(notifymessage));
            }

            PuffMainService.createCommandIntent(
                    context, 4);
            Intent notificationIntent = PuffMainService.createCommandIntent(
                    context, 6);
            // The check view in the custom layout is hidden for the safe message.
            views.setViewVisibility(R.id.notification_check, View.GONE);
            notificationIntent.putExtra("packageName", packagename);
            notificationIntent.putExtra("accurate_news", "0");
            notificationIntent.putExtra("notification_click_key", 0);
            // Using the uptime as the request code gives each call its own PendingIntent, so one
            // notification's extras do not replace another's.
            int alarmCode = (int) SystemClock.uptimeMillis();
            // FLAG_IMMUTABLE is required for PendingIntents created by apps targeting Android 12
            // or later.
            PendingIntent destinationPending = u0_2.p(context) ? kotlin.io.path.f_2.f(
                    context, alarmCode, notificationIntent) : PendingIntent
                    .getService(context, alarmCode, notificationIntent,
                            PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder = null;
            int icno = R.drawable.notification50;
            // Notifications need a channel on Android 8.0 and later; the other branch uses the
            // constructor without a channel.
            if (u0_2.p(CrashApplication.instance)) {
                builder = new NotificationCompat.Builder(context,
                        ShareUtils.getChannelId("REAL_TIME_PROTECTION"));
            } else {
                builder = new NotificationCompat.Builder(context);
            }
            builder.setContent(views).setContentIntent(destinationPending)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_MAX).setOngoing(true)
                    .setSmallIcon(icno);
            Notification notification = builder.build();
            // This assignment replaces every flag the builder set, including the ongoing flag,
            // leaving only FLAG_AUTO_CANCEL. A tap therefore dismisses the notification.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // The fixed id 5 means each safe notification from this method replaces the previous
            // one.
            notificationManager.notify(5, notification);
            notified.set(true);
        }
        else
        { // Nothing was scanned: no notification, but the waiting worker is released.
            notified.set(true);
        } // END notification showing blocks
    }
}
