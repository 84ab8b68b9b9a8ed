/*
 * Runs the full app scan through ScanFlowTest.scanUntilResult and reads counts and findings from
 * the result intent. The ralvorio.url system property points the scan's cloud phase at either a
 * CloudServerStandIn server or a closed loopback port. setUp stores ScanInterval as 0 and tearDown
 * clears the property, so each test picks its own endpoint. The last test calls
 * CloudScanner.buildValues directly and checks a single field of the values it builds.
 */
package com.ixvenex.antivirus.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import app.upload2.CloudScanner;
import app.upload2.CloudServerStandIn;
import checker.PackageChecker;

import com.ixvenex.antivirus.AppTestRunner;
import com.ixvenex.antivirus.CleanTestSupport;
import com.ixvenex.antivirus.util.PreferenceStore;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The scan's cloud phase against the cloud service stand-in, named by the setting ralvorio.url. */
@RunWith(AppTestRunner.class)
public class CloudScanTest {
    private static final String URL_KEY = "ralvorio.url";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PreferenceStore.getInstance(app).stringInfoPrefs.putLong(0L, "ScanInterval");
    }

    @After
    public void tearDown() {
        // System properties are shared across the whole JVM, so clearing this one keeps a test's
        // endpoint from reaching the next test.
        System.clearProperty(URL_KEY);
    }

    /** An address on loopback where nothing listens. */
    public static String closedUrl() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        return "http://127.0.0.1:" + port + "/ralvorio";
    }

    @Test
    public void appOnlyTheCloudKnowsIsMarked() throws Exception {
        // The local table knows neither app; the service's table lists com.example.cloudonly.
        ScanTaskTest.install(app, "com.example.cloudonly", "an app the signature table does not list");
        ScanTaskTest.install(app, "com.example.clean", "an ordinary app");
        // try-with-resources stops the server even when an assertion fails.
        try (CloudServerStandIn server = CloudServerStandIn.start()) {
            System.setProperty(URL_KEY, server.getUrl());
            Intent result = ScanFlowTest.scanUntilResult(app);
            // The whole scan makes a single request, not one per installed app.
            assertEquals(1, server.getRequestCount());

            // Only the app the service lists becomes a finding. It is marked RESULTVIRUS and named
            // Cloud-Only.
            assertEquals(1, result.getIntExtra("scan_result_virus_count", -1));
            ArrayList list = (ArrayList) result.getSerializableExtra("scan_result_virus_arraylist");
            assertEquals(1, list.size());
            ResultItem item = (ResultItem) list.get(0);
            assertEquals("com.example.cloudonly", item.packageName);
            assertEquals(ResultItem.RESULTVIRUS, item.resultType);
            assertEquals("Cloud-Only", item.nickName);
            // The cloud verdict also outlasts the scan: PackageChecker reports the package as a
            // virus afterwards.
            assertTrue(PackageChecker.isVirusPackage(app, "com.example.cloudonly"));
        }
    }

    @Test
    public void cleanScanCountsTheAppsTheCloudChecked() throws Exception {
        ScanTaskTest.install(app, "com.example.clean", "an ordinary app");
        try (CloudServerStandIn server = CloudServerStandIn.start()) {
            System.setProperty(URL_KEY, server.getUrl());
            Intent result = ScanFlowTest.scanUntilResult(app);
            // Every app scanned clean went to the cloud, which answered.
            int local = result.getIntExtra("scan_safe_local_count", 0);
            // Requiring at least one local-safe app keeps the equality below from passing with
            // both counts at zero.
            assertTrue(local > 0);
            assertEquals(local, result.getIntExtra("scan_safe_cloud_count", -1));
        }
    }

    @Test
    public void scanEndsOnItsResultWhenTheCloudIsDown() throws Exception {
        ScanTaskTest.install(app, "com.example.cloudonly", "an app the signature table does not list");
        System.setProperty(URL_KEY, closedUrl());
        Intent result = ScanFlowTest.scanUntilResult(app);
        // Only the local verdicts count: the safe page.
        assertEquals(-1, result.getIntExtra("scan_result_virus_count", -1));
        assertFalse(result.hasExtra("scan_safe_cloud_count"));
    }

    @Test
    public void deviceInfoSaysWhetherAppsFromUnknownSourcesMayBeInstalled() {
        // Setting install_non_market_apps to 1 and then 0 must flip isAllowInstallOther between
        // true and false. Each call reads from a new CloudScanner.
        Settings.Secure.putInt(app.getContentResolver(), "install_non_market_apps", 1);
        assertTrue(CloudScanner.buildValues(new CloudScanner(app)).getAsBoolean("isAllowInstallOther"));
        Settings.Secure.putInt(app.getContentResolver(), "install_non_market_apps", 0);
        assertFalse(CloudScanner.buildValues(new CloudScanner(app)).getAsBoolean("isAllowInstallOther"));
    }
}
