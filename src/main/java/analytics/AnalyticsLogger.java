package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvenex.antivirus.CrashApplication;

/**
 * Logs the app's named analytics events (no parameters) to Firebase Analytics.
 */
public final class AnalyticsLogger {

    public static void logEvent(String name) {
        FirebaseAnalytics.getInstance(CrashApplication.instance).logEvent(name, null);
    }

    private AnalyticsLogger() {
    }
}
