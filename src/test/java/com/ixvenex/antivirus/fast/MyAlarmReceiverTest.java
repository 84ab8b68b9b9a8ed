/*
 * Checks the scan reminder that the daily alarm brings. setUp accepts the licence and reaches the
 * main screen, which schedules the alarm. Each test stores a last-scan time in the scanstartTime
 * preference, fires the next scheduled alarm and inspects notification id 4. A scan just over six
 * days old yields a reminder whose title carries "6", a visible check view, auto-cancel and a tap
 * intent sending command 8 to PuffMainService. A scan one day old yields none.
 */
package com.ixvenex.antivirus.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.StartTest;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import com.ixvenex.antivirus.AppTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The scan reminder alarm (MyAlarmReceiver). */
@RunWith(AppTestRunner.class)
public class MyAlarmReceiverTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000, and the L suffix keeps the product
     * in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The user accepts the licence on the first-run guide (otherwise the Google build posts no
        // reminder); the app's start schedules the daily alarm.
        StartTest.openMain(StartTest.launchAndWait(true));
    }

    /** The app's scheduled alarm goes off. */
    private void alarmGoesOff() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // peekNextScheduledAlarm takes the alarm the app scheduled at start, and fireAlarm sends
        // its pending intent at once instead of waiting for its time.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Idling the main looper runs anything the fired alarm posted there before the
        // notification is looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void lastScan(long millisAgo) {
        // The stored start time is now minus the given age, so the receiver sees a last scan that
        // many milliseconds old; for example 6 * DAY + 60,000 gives 518,460,000 ms, one minute
        // past six days.
        PreferenceStore.getInstance(app).imConfigPrefs.putLong(System.currentTimeMillis() - millisAgo, NQSPFManager.EnumIMConfig.scanstartTime);
    }

    private Notification reminder() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when nothing was posted under id 4, which aScanYesterdayBringsNone relies
        // on.
        return shadowOf(manager).getNotification(4);
    }

    @Test
    public void aScanSixDaysAgoBringsTheReminder() {
        // The extra minute keeps the age just above six whole days, and the title check expects
        // the count "6".
        lastScan(6 * DAY + 60_000);

        alarmGoesOff();

        Notification notification = reminder();
        assertNotNull(notification);
        // The reminder uses a custom RemoteViews layout, so apply inflates it into real views to
        // read the title and the check view.
        View content = notification.contentView.apply(app, null);
        String title = ((TextView) content.findViewById(R.id.notification_app_name)).getText().toString();
        assertEquals(app.getString(R.string.scannotice_notification_app_name_first, "6"), title);
        assertEquals(View.VISIBLE, content.findViewById(R.id.notification_check).getVisibility());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Tapping it sends command 8 to the protection service.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PuffMainService.class.getName(), tap.getComponent().getClassName());
        assertEquals(8, tap.getIntExtra("command", 0));
    }

    @Test
    public void aScanYesterdayBringsNone() {
        // Exactly one day old; the alarm is then expected to post nothing under id 4.
        lastScan(DAY);

        alarmGoesOff();

        assertNull(reminder());
    }
}
