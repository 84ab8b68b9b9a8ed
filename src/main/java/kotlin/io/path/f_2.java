package kotlin.io.path;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Android-version helpers of the app.
 */
public final class f_2 {

    /**
     * Registers a receiver for the app's own broadcasts, as API 33 and later require.
     */
    public static void y(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /** The channel of the notifications that stand in for screens the app may not open itself. */
    public static NotificationChannel A() {
        return new NotificationChannel("channel_01", "channel_01", NotificationManager.IMPORTANCE_HIGH);
    }

    private f_2() {
    }

    /** A PendingIntent that starts the service in the foreground (Android 8 and later). */
    public static PendingIntent f(Context context, int requestCode, Intent intent) {
        return PendingIntent.getForegroundService(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /** The channel of the "no scan for a long time" reminder. */
    public static NotificationChannel c() {
        return new NotificationChannel("NO_SCAN", "NO_SCAN", NotificationManager.IMPORTANCE_HIGH);
    }

    /** Sets up the reminder channel: it lights and vibrates, and shows on the lock screen. */
    public static void v(NotificationChannel channel) {
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
