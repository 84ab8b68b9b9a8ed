/*
 * Broadcast receiver that decides when to post a scan reminder and then builds it. onReceive
 * measures the time since the stored scan start against a two- or five-day gap chosen by
 * shouldScanNow. If enough days have passed, it calls showScanNotification with the day count, a
 * random text id of 1 or 2 and a gap code of 1 or 4. showScanNotification renders a custom
 * RemoteViews layout whose tap sends command 8 to PuffMainService. It posts the notice under id 4
 * and records in the SharedPrefs returned by s_2.D when the notice was shown.
 */
package com.ixvenex.antivirus.fast;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.facebook.internal.u0_2;
import com.facebook.login.s_2;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.SharedPrefs;

import date.DateUtils;

import kotlin.io.path.f_2;

import app.share.util.ShareUtils;

public class MyAlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only ForegroundServiceStartNotAllowedException is caught and ignored; any other
        // exception thrown in the body reaches the caller.
        try {
            boolean bGoogleBuild = u0_2.q(context);
            // When u0_2.q and s_2.K both return true, no reminder is considered at all.
            if (bGoogleBuild && s_2.K(context)) {
                return;
            }
            // A stored start of 0 makes timePassed the whole current epoch time, so the gap test
            // always passes when no scan start is stored.
            long timePassed = System.currentTimeMillis() - a_2.getConfigLong(context, NQSPFManager.EnumIMConfig.scanstartTime);
            // Two or five days, in milliseconds
            long scanGapTime = shouldScanNow(context) ? 172800000L : 432000000L;
            if (timePassed >= scanGapTime) {
                // This gap code is passed on as GapDay: 1 on the two-day cycle, 4 on the five-day
                // cycle. It also picks which branch stores timestamps in showScanNotification.
                int inFirstScan = shouldScanNow(context) ? 1 : 4;
                long scanStartTime = a_2.getConfigLong(context, NQSPFManager.EnumIMConfig.scanstartTime);
                // Days are counted from puff_first_init_time when no scan start is stored,
                // otherwise from scanstartTime; the count fills the title placeholder.
                int daysPassed = DateUtils.daysSince(scanStartTime == 0L
                        ? a_2.getConfigLong(context, NQSPFManager.EnumIMConfig.puff_first_init_time)
                        : scanStartTime);
                int virusScanNeedDays = shouldScanNow(context) ? 1 : 4;
                long scanStartTime1 = a_2.getConfigLong(context, NQSPFManager.EnumIMConfig.scanstartTime);
                // The test is strictly greater. On the two-day cycle a count of 1 posts nothing
                // and 2 or more posts; on the five-day cycle the count must exceed 4.
                if (DateUtils.daysSince(scanStartTime1 == 0L
                        ? a_2.getConfigLong(context, NQSPFManager.EnumIMConfig.puff_first_init_time)
                        : scanStartTime1) > virusScanNeedDays) {
                    // Math.random() lies in [0,1), so the value before the cast lies in [1,3) and
                    // truncates to 1 or 2; for example 0.7 gives 2.4, then 2.
                    int randomNoticeId = (int) (Math.random() * 2.0 + 1.0);
                    String notificationAppName = context.getString(R.string.scannotice_notification_app_name_first, "" + daysPassed);
                    String notificationStringId = context.getString(R.string.scannotice_notification_app_text);
                    showScanNotification(context, notificationAppName, "" + daysPassed, notificationStringId, randomNoticeId, inFirstScan);
                }
            }
        } catch (ForegroundServiceStartNotAllowedException ex) {

        }
    }

    /**
     * True on the first scan of this version or when no scan start time is stored. It is also true
     * when a_2.isOverwriteInstall holds and isInitFirstScanInThisVersion is not set. A true result selects the
     * two-day cycle.
     */
    public static boolean shouldScanNow(Context context) {
        boolean isFirstScanThisVersion = a_2.getConfigFlag(context, NQSPFManager.EnumIMConfig.isFirstScanInThisVersion, false);
        boolean isDefaultScanStartTime = a_2.getConfigLong(context, NQSPFManager.EnumIMConfig.scanstartTime) == 0;
        boolean isUpgradedFromPreviousVersion = a_2.isOverwriteInstall(context);
        boolean isVirusDbDownloadSecondTimeInThisVersion = a_2.getConfigFlag(context, NQSPFManager.EnumIMConfig.isInitFirstScanInThisVersion, false);

        return isFirstScanThisVersion || isDefaultScanStartTime || (!isVirusDbDownloadSecondTimeInThisVersion && isUpgradedFromPreviousVersion);
    }

    public static void showScanNotification(Context context, String title1, String title2, String text, int randomNoticeId,
                                            int inFirstScanVersionBe14) {
        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // When u0_2.p is true, the builder is tied to the SCHEDULED_SCAN channel id from
        // ShareUtils; otherwise the channel-less constructor is used.
        if (u0_2.p(CrashApplication.instance)) {
            builder = new NotificationCompat.Builder(context,
                    ShareUtils.getChannelId("SCHEDULED_SCAN"));
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        RemoteViews mViews = new RemoteViews(context.getPackageName(), R.layout.scannotice_notification);

        // Outside API 24 and 25, the title goes to notification_app_name with the day count
        // coloured; on 24 and 25 it goes plainly to notification_app_comment.
        if (Build.VERSION.SDK_INT != 24 && Build.VERSION.SDK_INT != 25) {
            SpannableStringBuilder style = new SpannableStringBuilder(title1);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.nq_f3cf24));
            // title2 must occur in title1, because indexOf returns -1 otherwise and setSpan
            // rejects a negative start. For instance, title1 "Not scanned for 3 days" with title2
            // "3" gives the span 16 to 17.
            int firstIndex = title1.indexOf(title2);
            int lastIndex = title1.indexOf(title2);
            style.setSpan(redSpan, firstIndex, lastIndex + title2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            mViews.setTextViewText(R.id.notification_app_name, style);
        } else {
            mViews.setTextViewText(R.id.notification_app_comment, title1);
        }
        mViews.setTextViewText(R.id.notification_app_text, text);
        mViews.setViewVisibility(R.id.notification_check, View.VISIBLE);

        // Tapping the notice sends command 8 to PuffMainService, with the text id and gap code as
        // extras; both PendingIntent paths use request code 2.
        Intent checkIntent = PuffMainService.createCommandIntent(context, 8);
        checkIntent.putExtra("NotificationStringId", randomNoticeId);
        checkIntent.putExtra("GapDay", inFirstScanVersionBe14);
        PendingIntent pendingCheckIntent = u0_2.p(context)
                ? f_2.f(context, 2, checkIntent)
                : PendingIntent
                .getService(context, 2, checkIntent, PendingIntent.FLAG_IMMUTABLE);

        builder.setContent(mViews)
                .setContentIntent(pendingCheckIntent)
                .setWhen(0)
                .setPriority(Notification.PRIORITY_MAX)
                .setOngoing(true).setSmallIcon(R.drawable.notification50);

        Notification xMsgNotice = builder.build();
        // Assigning the flags field, rather than OR-ing into it, replaces every flag the builder
        // set, including the ongoing flag, so only auto-cancel remains.
        xMsgNotice.flags = Notification.FLAG_AUTO_CANCEL;
        // The fixed id 4 means a new reminder replaces any earlier one still shown.
        mNM.notify(4, xMsgNotice);
        u0_2.x();
        // Only gap codes 1 and 4 store anything; the two-day code also sets
        // isShowTwoDayScanNotice.
        if (inFirstScanVersionBe14 == 1) {
            a_2.setConfigFlag(context, NQSPFManager.EnumIMConfig.isShowTwoDayScanNotice, true);
            NQSPFManager.EnumJallaRen cKey = NQSPFManager.EnumJallaRen.last_record_scan_notice_time;
            SharedPrefs jallarenPrefs = s_2.D(context);
            long prevCachedTimeValue = jallarenPrefs.getLong(cKey, 0L);
            long curCachedTimeValue = System.currentTimeMillis() - prevCachedTimeValue;

            // last_record_scan_notice_time is rewritten only when it differs from now by more than
            // 10,000 ms. For example, stored 1,000,000 and now 1,005,000 gives 5,000, so nothing
            // is written; Math.abs also lets a stored time in the future trigger a rewrite.
            if (Math.abs(curCachedTimeValue) > (10 * 1000L)) {
                long cValue = System.currentTimeMillis();
                jallarenPrefs = s_2.D(context);
                // putLong takes the value first and the key second.
                jallarenPrefs.putLong(cValue, cKey);
            }

        } else if (inFirstScanVersionBe14 == 4) {
            NQSPFManager.EnumJallaRen cKey = NQSPFManager.EnumJallaRen.last_record_scan_notice_time;
            SharedPrefs jallarenPrefs = s_2.D(context);
            long prevCachedTimeValue2 = jallarenPrefs.getLong(cKey, 0L);
            long curCachedTimeValue2 = System.currentTimeMillis() - prevCachedTimeValue2;

            if (Math.abs(curCachedTimeValue2) > (10 * 1000L)) {
                long cValue = System.currentTimeMillis();
                jallarenPrefs = s_2.D(context);
                jallarenPrefs.putLong(cValue, cKey);
            }
        }
    }
}
