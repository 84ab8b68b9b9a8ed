package services;

import android.app.Activity;
import android.content.Context;

/**
 * Access to system services and per-version screen set-up.
 */
public final class SystemServices {

    /** The NotificationManager, returned as the Object that callers cast. */
    public static Object getNotificationService(Context context) {
        return context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Android 10 added a forced dark mode; the app's screens keep their own colours. */
    public static void initForAndroidQ(Activity activity) {
        activity.getWindow().getDecorView().setForceDarkAllowed(false);
    }

    private SystemServices() {
    }
}
