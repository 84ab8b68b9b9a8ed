package config;

import android.os.Build;

/**
 * Build-wide constants: the channel, the SDK keys, the device fields of the cloud request and the
 * servers' addresses. The cloud lookup address is a setting (system property
 * {@code ralvorio.url}), on this machine by default.
 */
public final class AppConstants {

    public static final String DEFAULT_CHANNEL = "google";
    public static String channel = DEFAULT_CHANNEL;
    public static final String STORE_SOURCE = "googleplay";
    public static final String VALUE = "security";
    public static final String value = VALUE;
    public static final String appsFlyerDevKey = "";
    public static final String baikeUrl = "";
    /** Read at each lookup, so a changed setting takes effect on the next one. */
    public static String ralvoRioUrl() {
        return System.getProperty("ralvorio.url", "http://127.0.0.1:8080/ralvorio");
    }
    public static final String model = Build.MODEL;
    public static final String firmwareVersion = Build.VERSION.RELEASE;
    public static final String buildNumber = Build.DISPLAY;

    private AppConstants() {
    }
}
