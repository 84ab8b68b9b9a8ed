/*
 * Drives the Wi-Fi check under Robolectric's connectivity and Wi-Fi shadows, with no real network.
 * connectWifi sets up the connection before any screen is built. runCheck then follows the intent
 * the home screen started into DetectActivity and advances the main looper until the check starts
 * its result screen. showResult builds DetectResultActivity from the failed-check list alone. Each
 * test changes one condition (key management, internet validation, or no active network) and
 * checks which string ids end up in the failed list and which titles the screens show.
 */
package com.ixvenex.antivirus.module.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.ixvenex.antivirus.CleanTestSupport;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.StartTest;
import com.ixvenex.antivirus.bean.WifiInfoBean;

import org.junit.Before;
import org.junit.Test;
import com.ixvenex.antivirus.AppTestRunner;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The Wi-Fi check from its home screen through the checks to the result, on a network that
 * Robolectric's connectivity and Wi-Fi shadows describe. Nothing is contacted.
 */
@RunWith(AppTestRunner.class)
public class WifiCheckTest {

    /**
     * Fetched again before each test and used for system services, string lookups and the result
     * intent.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void encryptedWifiEndsOnSafeResultAndHomeShowsTheCheck() {
        connectWifi("HomeNet", WifiConfiguration.KeyMgmt.WPA_PSK);

        // Opened from the main screen's wifi_scan button and kept as a controller, so the test can
        // pause and resume this same home screen at the end.
        ActivityController<WiFiDetectHomeActivity> home = StartTest.open(StartTest.openMain(StartTest.launchAndWait(true)), R.id.wifi_scan, WiFiDetectHomeActivity.class);
        ArrayList<Integer> failed = runCheck(home.get());

        // A WPA_PSK network that also has NET_CAPABILITY_VALIDATED fails none of the checks, so
        // the list is empty.
        assertTrue(failed.isEmpty());
        DetectResultActivity result = showResult(failed);
        assertEquals(app.getString(R.string.detect_success), text(result, R.id.result_title));
        // The finished check leaves exactly one saved WifiInfoBean row whose SSID column is
        // HomeNet.
        assertEquals(1, DataSupport.where("SSID = ?", "HomeNet").find(WifiInfoBean.class).size());

        // Pausing and resuming, then idling, makes the home screen show the checked network's name
        // and today's check record.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HomeNet", text(home.get(), R.id.network_description));
        assertEquals(app.getString(R.string.wifi_detect_today), text(home.get(), R.id.wifi_detect_record));
    }

    @Test
    public void openWifiReportsTheUnencryptedRisk() {
        connectWifi("Cafe", WifiConfiguration.KeyMgmt.NONE);

        WiFiDetectHomeActivity home = Robolectric.buildActivity(WiFiDetectHomeActivity.class).setup().get();
        ArrayList<Integer> failed = runCheck(home);

        // With KeyMgmt.NONE exactly one check fails. The failed list holds that check's id,
        // wifi_encrypted, and the result screen titles it wifi_unencrypted.
        assertEquals(1, failed.size());
        assertEquals(R.string.wifi_encrypted, (int) failed.get(0));
        DetectResultActivity result = showResult(failed);
        assertEquals(app.getString(R.string.wifi_unencrypted), text(result, R.id.result_title));
    }

    @Test
    public void wifiWithoutInternetReportsTheNetworkUnavailable() {
        // validated false leaves NET_CAPABILITY_INTERNET on but NET_CAPABILITY_VALIDATED off.
        connectWifi("Lobby", WifiConfiguration.KeyMgmt.WPA_PSK, false);

        WiFiDetectHomeActivity home = Robolectric.buildActivity(WiFiDetectHomeActivity.class).setup().get();
        ArrayList<Integer> failed = runCheck(home);

        // Only the connection check fails, listed by its id network_connection and titled
        // network_unavailable on the result screen.
        assertEquals(1, failed.size());
        assertEquals(R.string.network_connection, (int) failed.get(0));
        DetectResultActivity result = showResult(failed);
        assertEquals(app.getString(R.string.network_unavailable), text(result, R.id.result_title));
    }

    @Test
    public void noWifiShowsNotConnected() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // A null active network info means no connection of any kind.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        WiFiDetectHomeActivity home = Robolectric.buildActivity(WiFiDetectHomeActivity.class).setup().get();
        // Idling runs the work the home screen posted during setup before its text and toast are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.disconnection), text(home, R.id.network_description));
        assertEquals(app.getString(R.string.wifi_unconnected_toast), ShadowToast.getTextOfLatestToast());
        // When disconnected, no check screen is started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Connects to a validated Wi-Fi network with the given SSID and key management. */
    private void connectWifi(String ssid, int keyManagement) {
        connectWifi(ssid, keyManagement, true);
    }

    /** Connects to Wi-Fi; validated is the system's finding that the network reaches the internet. */
    private void connectWifi(String ssid, int keyManagement, boolean validated) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The arguments are detailed state CONNECTED, type TYPE_WIFI, subtype 0, available true
        // and state CONNECTED.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (validated) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        // The capabilities are attached to the network that getActiveNetwork reports, so they
        // describe the active connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        WifiManager wifiManager = app.getSystemService(WifiManager.class);
        wifiManager.setWifiEnabled(true);
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.SSID = "\"" + ssid + "\"";
        configuration.allowedKeyManagement.set(keyManagement);
        // The id returned here goes into the WifiInfo below. This ties the connection to the
        // configuration whose allowedKeyManagement holds the chosen scheme.
        int networkId = wifiManager.addNetwork(configuration);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(info).setNetworkId(networkId);
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    /** Follows the home screen into the check and lets it run; returns the failed checks. */
    @SuppressWarnings("unchecked")
    private ArrayList<Integer> runCheck(WiFiDetectHomeActivity home) {
        // The home screen started the check itself on setup, so the test follows that intent
        // instead of building one.
        Intent detect = shadowOf(home).getNextStartedActivity();
        assertEquals(DetectActivity.class.getName(), detect.getComponent().getClassName());
        ActivityController<DetectActivity> check = Robolectric.buildActivity(DetectActivity.class, detect).setup();
        // Gives the check screen window focus, as a shown window would have, before simulated time
        // is advanced.
        check.windowFocusChanged(true);
        // Five checks, one every two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        // After 15 simulated seconds the check must have started the result screen and be
        // finishing. Its key_data extra is the list of failed check ids.
        Intent result = shadowOf(check.get()).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(DetectResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(check.get().isFinishing());
        return result.getIntegerArrayListExtra("key_data");
    }

    private DetectResultActivity showResult(ArrayList<Integer> failed) {
        // Only the failed list is passed, under the same key_data extra the check used.
        Intent intent = new Intent(app, DetectResultActivity.class).putExtra("key_data", failed);
        return Robolectric.buildActivity(DetectResultActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        // Reads a TextView's current text by its id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
