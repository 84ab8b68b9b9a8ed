package com.ixvenex.antivirus.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.safedk.android.utils.Logger;

public abstract class OverlayHelper {

    /**
     * Starts the activity directly, except on Android 10 and later without draw-over-apps
     * permission, where a notification is posted and tapping it launches the intent.
     */
    public static void startActivityOrNotify(Context context, Intent intent) {
        // Without overlay permission on Android 10+, the intent is offered through a notification instead
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Settings.canDrawOverlays(CrashApplication.instance)) {
            // Request code 0 with the update flag means an equal intent reuses any existing
            // PendingIntent, replacing its extras with the new ones.
            PendingIntent pi = PendingIntent.getActivity(
                    CrashApplication.instance,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
            );
            // If the service is unavailable, nothing is shown and the intent is dropped.
            NotificationManager nm = (NotificationManager) CrashApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // On Android 8 and later a notification only appears if its channel exists before
                // notify is called.
                nm.createNotificationChannel(kotlin.io.path.f_2.A());
                Notification notification = new NotificationCompat.Builder(CrashApplication.instance, "channel_01")
                        .setSmallIcon(R.drawable.label_notification)
                        .setContentTitle(CrashApplication.instance.getString(R.string.puff_app_name))
                        .setContentText(CrashApplication.instance.getString(R.string.virus_desc_universal_virus_text).replace("&bull; ", ""))
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setCategory(NotificationCompat.CATEGORY_CALL)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setContentIntent(pi)
                        .build();
                // A fixed id means each call replaces the previous notification instead of adding
                // another.
                nm.notify(1000101, notification);
            }
        } else {
            startActivitySafely(context, intent);
        }
    }

    /**
     * True only on API 29 exactly, not on later releases.
     */
    public static boolean isAndroid10() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
    }

    /**
     * Whether screens hand files over through SharedInstances: on Android 10, where the file
     * manager works on storage-access documents rather than paths.
     */
    public static boolean isAvailable() {
        return isAndroid10();
    }

    public static void startActivitySafely(Context context, Intent intent) {
        // This logs even when the intent is null. Starting from a non-Activity context needs
        // FLAG_ACTIVITY_NEW_TASK on the intent.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
}
