package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvenex.antivirus.CrashApplication;

/**
 * Logs the app's named analytics events to Firebase Analytics.
 */
public final class AnalyticsLogger {

    private AnalyticsLogger() {
    }

    /**
     * Logs an event with no parameters. Callers pass null when their place has no event name;
     * nothing is logged then.
     */
    public static void logEvent(String name) {
        if (name == null) {
            return;
        }
        FirebaseAnalytics.getInstance(CrashApplication.instance).logEvent(name, null);
    }
}
