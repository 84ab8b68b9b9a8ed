package config;

/**
 * Settings of the app scan. scanInterval is the least time, in seconds, that a scan of the
 * installed apps takes, so the scan screen can show each app; ScanStarterThread sets it from the
 * "ScanInterval" setting (4 by default, doubled once a scan has been seen through).
 */
public final class ScanConfig {
    public static volatile int scanInterval = 4;

    private ScanConfig() {
    }
}
