package com.ixvenex.antivirus.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvenex.antivirus.CleanTestSupport;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.StartTest;
import com.ixvenex.antivirus.ad.SelfAdManager;
import com.ixvenex.antivirus.fast.PuffMainActivity;
import com.ixvenex.antivirus.fast.PuffScanActivity;
import com.ixvenex.antivirus.scan.ui.ResultActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.library.ad.AdManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import com.ixvenex.antivirus.AppTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.scan.ui.ScanResult;
import ui.detail.ProgressRevealHolder;
import ui.result.ResultFragment;
import ui.result.ResultSafeAdFragment;

/** The app scan from its screen to the result screen, and the virus list's uninstall action. */
@RunWith(AppTestRunner.class)
public class ScanFlowTest {
    private Application app;

    @Before
    public void setUp() throws java.io.IOException {
        app = RuntimeEnvironment.getApplication();
        // No pause between apps (the setting is in seconds for the whole scan).
        PreferenceStore.getInstance(app).stringInfoPrefs.putLong(0L, "ScanInterval");
        // No cloud service: the scan's cloud phase fails at once and adds nothing.
        System.setProperty("ralvorio.url", CloudScanTest.closedUrl());
    }

    /** Taps Scan on the main screen and runs the scan screen until it starts the result screen; returns that intent. */
    public static Intent scanUntilResult(Application app) throws InterruptedException {
        PuffMainActivity main = StartTest.openMain(StartTest.launchAndWait(true));
        main.findViewById(R.id.bottom).performClick();
        Robolectric.buildActivity(PuffScanActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && ResultActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the scan did not reach the result screen");
    }

    @Test
    public void infectedAppEndsOnTheVirusListAndUninstallingRemovesIt() throws Exception {
        ScanTaskTest.install(app, "com.example.infected", ScanTaskTest.EICAR);
        Intent result = scanUntilResult(app);
        assertEquals(1, result.getIntExtra("scan_result_virus_count", -1));

        ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class, result).setup();
        ResultActivity activity = controller.get();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.id_content);
        assertTrue(page instanceof ResultFragment);
        ResultFragment list = (ResultFragment) page;
        assertEquals(1, list.adapter.getCount());
        assertEquals("com.example.infected", ((ResultItem) list.adapter.getItem(0)).packageName);

        // The row's uninstall button hands the package to the system uninstaller.
        ListView listView = (ListView) list.getView().findViewById(R.id.result_list);
        View row = list.adapter.getView(0, null, listView);
        row.findViewById(R.id.delete_ll).performClick();
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertNotNull(uninstall);
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("com.example.infected", uninstall.getData().getSchemeSpecificPart());

        // Backed out of the system uninstaller, the page comes back and the button starts it again.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.findViewById(R.id.delete_ll).performClick();
        assertNotNull(shadowOf(app).getNextStartedActivity());

        // The system removes the package and says so.
        shadowOf(app.getPackageManager()).deletePackage("com.example.infected");
        CleanTestSupport.systemBroadcast(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "com.example.infected", null)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list.adapter.getCount());
        assertTrue(list.resultList.isEmpty());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.id_content) instanceof ProgressRevealHolder);
    }

    @Test
    public void cleanScanEndsOnTheSafePage() throws Exception {
        ScanTaskTest.install(app, "com.example.clean", "an ordinary app");
        Intent result = scanUntilResult(app);
        assertEquals(-1, result.getIntExtra("scan_result_virus_count", -1));

        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ResultSafeAdFragment page = (ResultSafeAdFragment) activity.getSupportFragmentManager().findFragmentById(R.id.id_content);

        // With no ad for place "2" the page shows a self-promotion card; none of the promoted apps
        // is installed, so the rotation starts at its top level.
        assertFalse(AdManager.hasCache("2"));
        View card = page.newUserAd.getAdView();
        assertEquals("self_ad_tag_novel", card.getTag());
        assertEquals(activity.getString(R.string.novel_title), ((TextView) card.findViewById(R.id.self_ad_name)).getText().toString());
        // The next result page promotes the next app down.
        assertEquals(SelfAdManager.Applock_LEVEL, SelfAdManager.initLocalAdList(activity, NQSPFManager.EnumJallaRen.localadlevelresult));
        // Closing the card hides the place.
        card.findViewById(R.id.ad_close).performClick();
        assertEquals(View.GONE, page.adViewContainer.getVisibility());
    }

    @Test
    public void backDuringACleanScanReturnsToTheMainScreenOnce() throws Exception {
        ScanTaskTest.install(app, "com.example.clean", "an ordinary app");
        PuffMainActivity main = StartTest.openMain(StartTest.launchAndWait(true));
        main.findViewById(R.id.bottom).performClick();
        PuffScanActivity scan = Robolectric.buildActivity(PuffScanActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        scan.onBackPressed();

        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(PuffMainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(4, back.getIntExtra("caller", -1));
        assertTrue(scan.isFinishing());
        // The main screen is started once, and the stopped scan starts nothing more.
        CleanTestSupport.waitFor(() -> ScanTask.scanState == 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** At 640 pixels wide the scan screen shows the scanned apps' icons, five to a page. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void scanScreenShowsAFoundVirusBeforeItsPageIsFull() throws Exception {
        ScanTaskTest.install(app, "com.example.infected", ScanTaskTest.EICAR);
        PuffMainActivity main = StartTest.openMain(StartTest.launchAndWait(true));
        main.findViewById(R.id.bottom).performClick();
        PuffScanActivity scan = Robolectric.buildActivity(PuffScanActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        CleanTestSupport.waitFor(() -> scan.cachedItems.size() == 1);
        assertEquals(1, scan.resultAdapter.getCount());
        assertEquals("com.example.infected", ((ScanResult) scan.resultAdapter.getItem(0)).packageName);
    }
}
