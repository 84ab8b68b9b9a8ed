/*
 * Exercises real-time protection after the app has been launched to its main screen. install
 * writes an APK file holding either the EICAR string or plain text and registers it with the
 * shadow package manager, and installed sends ACTION_PACKAGE_ADDED. The tests then wait for the
 * warning activity, warning notification 1000101 or safe notification 5. Other tests cover
 * scanning being skipped when the av_free "enabled" flag is false, the safe notification being
 * withheld during a full scan, and PuffProtectionService commands 4 and 8 listing stored findings
 * in AntiEavesdroppingVirusTip. setUp resets static state before each test.
 */
package com.ixvenex.antivirus.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import app.upload2.CloudServerStandIn;

import com.ixvenex.antivirus.AppTestRunner;
import com.ixvenex.antivirus.CleanTestSupport;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.StartTest;
import com.ixvenex.antivirus.scan.CloudScanTest;
import com.ixvenex.antivirus.scan.ScanTask;
import com.ixvenex.antivirus.scan.VirusNotifier;
import com.ixvenex.antivirus.scan.ui.AntiEavesdroppingVirusTip;
import com.ixvenex.antivirus.scan.ui.MonitorVirusTip;

import config.ScanConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

/**
 * Real-time protection on the app as it starts: a newly installed app is scanned by the worker that
 * the package broadcast queues, and the protection service's scan shows the stored findings.
 */
@RunWith(AppTestRunner.class)
public class RealTimeProtectionTest {
    /** The EICAR anti-virus test file, which the built-in signature table lists; split so the source holds no copy. */
    private static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    private Application app;
    private PuffMainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A zero scan interval is the baseline;
        // anAppInstalledDuringTheAppScanGetsNoSafeNotification raises it to 4 to keep a scan
        // running, then sets it back to 0.
        ScanConfig.scanInterval = 0;
        // The ralvorio.url property sends cloud lookups to CloudScanTest.closedUrl() by default;
        // the last test replaces it with the local server's URL in its second round.
        System.setProperty("ralvorio.url", CloudScanTest.closedUrl());
        // With the overlay permission the warning opens at once.
        ShadowSettings.setCanDrawOverlays(true);
        // WorkManager keeps its instance in statics, which outlive a test's application: it starts anew.
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        // Clearing sDefaultInstance by reflection and dropping the delegate makes the next
        // WorkManager.getInstance build a fresh instance for this test's application, so
        // getWorkInfosByTag cannot see work queued by an earlier test.
        instance.setAccessible(true);
        instance.set(null, null);
        WorkManagerImpl.setDelegate(null);
        // The user has been through the guide to the main screen once.
        main = StartTest.openMain(StartTest.launchAndWait(true));
        // Drains every activity start recorded during launch, so later get or peek calls see only
        // starts the test itself causes; each check of the condition removes one intent, which is
        // why the body is empty.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    private void install(String packageName, String label, String content) throws IOException {
        // The file is named after the package in the cache directory, and its path becomes both
        // sourceDir and publicSourceDir, so anything reading the installed app's APK path reads
        // exactly this content.
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // ISO-8859-1 maps each char of these ASCII strings to a single byte, so the file holds
            // the string's characters byte for byte.
            out.write(content.getBytes(StandardCharsets.ISO_8859_1));
        }
        ApplicationInfo application = new ApplicationInfo();
        application.packageName = packageName;
        application.sourceDir = apk.getPath();
        application.publicSourceDir = apk.getPath();
        // nonLocalizedLabel is the name the warning is expected to carry in its vappname extra.
        application.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = application;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The system's PACKAGE_ADDED. */
    private void installed(String packageName) throws Exception {
        // The data URI has the form package:com.example.evil, as in a system package broadcast.
        CleanTestSupport.systemBroadcast(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void installingAFlaggedAppOpensTheWarningWithItsName() throws Exception {
        install("com.example.evil", "Evil Game", EICAR);

        installed("com.example.evil");

        // The scan runs off the test thread, so waitFor polls until any activity start is
        // recorded; peek leaves it in place for the get that follows.
        CleanTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent tip = shadowOf(app).getNextStartedActivity();
        assertEquals(MonitorVirusTip.class.getName(), tip.getComponent().getClassName());
        assertEquals("Evil Game", tip.getStringExtra("vappname"));
        assertEquals("com.example.evil", tip.getStringExtra("vpackagename"));
    }

    @Test
    public void withoutTheOverlayPermissionTheWarningNotificationOpensTheLatestApp() throws Exception {
        // Without the overlay permission the warning is expected as notification 1000101 instead
        // of a started activity.
        ShadowSettings.setCanDrawOverlays(false);
        install("com.example.evil", "Evil Game", EICAR);
        installed("com.example.evil");
        CleanTestSupport.waitFor(() -> shadowOf(notifications()).getNotification(1000101) != null);
        // The first notification object is kept so that the second wait can tell when the same id
        // is posted again.
        Notification first = shadowOf(notifications()).getNotification(1000101);

        install("com.example.worse", "Worse Game", EICAR);
        installed("com.example.worse");

        // The comparison is by reference, so the wait ends once notification 1000101 has been
        // replaced; its tap intent is then expected to name the later app, Worse Game.
        CleanTestSupport.waitFor(() -> shadowOf(notifications()).getNotification(1000101) != first);
        Intent tip = shadowOf(shadowOf(notifications()).getNotification(1000101).contentIntent).getSavedIntent();
        assertEquals(MonitorVirusTip.class.getName(), tip.getComponent().getClassName());
        assertEquals("Worse Game", tip.getStringExtra("vappname"));
        // Neither install may have started an activity directly.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void installingACleanAppPostsTheSafeNotification() throws Exception {
        install("com.example.notes", "Clean Notes", "just some text");

        installed("com.example.notes");

        CleanTestSupport.waitFor(() -> shadowOf(notifications()).getNotification(5) != null);
        Notification notification = shadowOf(notifications()).getNotification(5);
        View content = notification.contentView.apply(app, null);
        String comment = ((TextView) content.findViewById(R.id.notification_app_comment)).getText().toString();
        // The comment text must contain scan_text_monitor_safe formatted with the app label, and
        // the full comment serves as the failure message.
        assertTrue(comment, comment.contains(app.getString(R.string.scan_text_monitor_safe, "Clean Notes")));
    }

    @Test
    public void anAppInstalledDuringTheAppScanGetsNoSafeNotification() throws Exception {
        // The static notified flag is cleared so that a value left by an earlier test in the same
        // run does not carry over.
        VirusNotifier.notified.set(false);
        // The user starts the app scan on the main screen; it takes a few seconds.
        ScanConfig.scanInterval = 4;
        main.findViewById(R.id.bottom).performClick();
        // The click only records the intent for PuffScanActivity; building the activity from that
        // intent starts the scan, and waitFor then holds until ScanTask.scanState leaves 0.
        Robolectric.buildActivity(PuffScanActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        CleanTestSupport.waitFor(() -> ScanTask.scanState != 0);
        install("com.example.notes", "Clean Notes", "just some text");

        installed("com.example.notes");

        // The check ends while the scan still runs.
        CleanTestSupport.waitFor(() -> WorkManager.getInstance(app).getWorkInfosByTag(PuffRealTimeWorker.class.getName()).get()
                .stream().anyMatch(work -> work.getState() == WorkInfo.State.SUCCEEDED));
        // Both checks run after a worker tagged PuffRealTimeWorker has succeeded: the scan must
        // still be running, and notification 5 must be absent.
        assertTrue(ScanTask.scanState != 0);
        assertNull(shadowOf(notifications()).getNotification(5));
        // Waiting for the scan to end before restoring the interval keeps the running scan from
        // carrying into the next test.
        CleanTestSupport.waitFor(() -> ScanTask.scanState == 0);
        ScanConfig.scanInterval = 0;
    }

    @Test
    public void withRealTimeProtectionOffNothingIsScanned() throws Exception {
        // commit writes synchronously, so the flag already reads false when the package broadcast
        // arrives.
        app.getSharedPreferences("av_free", 0).edit().putBoolean("enabled", false).commit();
        install("com.example.evil", "Evil Game", EICAR);

        installed("com.example.evil");

        // No worker tagged PuffRealTimeWorker may have been queued at all; the check runs right
        // after the broadcast without waiting.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(PuffRealTimeWorker.class.getName()).get().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(notifications()).getNotification(5));
    }

    @Test
    public void theProtectionScanShowsTheStoredFindingsAfterEachScan() throws Exception {
        install("com.example.evil", "Evil Game", EICAR);
        install("com.example.worse", "Worse Game", EICAR);
        // create() runs only onCreate, and each round below sends its commands through
        // startCommand with start ids 1 and 2.
        ServiceController<PuffProtectionService> service = Robolectric.buildService(PuffProtectionService.class).create();

        // The first scan with the cloud down; the second with it up, where it marks an app only it knows.
        for (int scan = 0; scan < 2; scan++) {
            // In the first round the resource is null, which try-with-resources accepts and skips
            // on close; in the second round a server is started and then closed when the block
            // ends.
            try (CloudServerStandIn server = scan == 1 ? CloudServerStandIn.start() : null) {
                if (server != null) {
                    install("com.example.cloudonly", "Cloud Only", "an app the signature table does not list");
                    System.setProperty("ralvorio.url", server.getUrl());
                }
                // In each round command 4 is sent before command 8, and AntiEavesdroppingVirusTip
                // is expected to have been started once the pair has run.
                service.withIntent(new Intent().putExtra("command", 4)).startCommand(0, 1);
                service.withIntent(new Intent().putExtra("command", 8)).startCommand(0, 2);

                CleanTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            }
            Intent tip = shadowOf(app).getNextStartedActivity();
            assertEquals(AntiEavesdroppingVirusTip.class.getName(), tip.getComponent().getClassName());
            ActivityController<AntiEavesdroppingVirusTip> screen = Robolectric.buildActivity(AntiEavesdroppingVirusTip.class, tip).setup();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            RecyclerView list = screen.get().dialog.recyclerView;
            // Expected rows follow 2 + scan: the two EICAR apps in the first round, and three in
            // the second, when the cloud-only app joins them.
            assertEquals(2 + scan, list.getChildCount());
            if (scan == 1) {
                // The user uninstalls the listed apps one by one, coming back each time: the emptied tip closes.
                for (String packageName : new String[] {"com.example.evil", "com.example.worse", "com.example.cloudonly"}) {
                    shadowOf(app.getPackageManager()).deletePackage(packageName);
                    // Pausing and resuming after each deletePackage lets the tip look at the
                    // installed apps again; after the third removal it must be finishing.
                    screen.pause().resume();
                    shadowOf(android.os.Looper.getMainLooper()).idle();
                }
                assertTrue(screen.get().isFinishing());
            }
        }
    }
}
