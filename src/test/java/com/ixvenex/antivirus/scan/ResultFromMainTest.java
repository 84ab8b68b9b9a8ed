/*
 * Follows the app scan from the main screen to ResultActivity and works its result list. runUntil
 * builds whichever screen was started last, then idles the main looper in 250 ms steps for up to
 * 30 seconds until that screen starts the expected next one. scanApps chains the Scan tap,
 * PuffScanActivity and ResultActivity to reach the ResultFragment, and row reads the first row
 * laid out on screen. setUp points ralvorio.url at a closed port so the cloud phase reaches
 * nothing, and tearDown clears it.
 */
package com.ixvenex.antivirus.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvenex.antivirus.AppTestRunner;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.StartTest;
import com.ixvenex.antivirus.fast.MenuMoreActivity;
import com.ixvenex.antivirus.fast.PuffMainActivity;
import com.ixvenex.antivirus.fast.PuffScanActivity;
import com.ixvenex.antivirus.scan.ui.ResultActivity;
import com.ixvenex.antivirus.sdcard.SdCardResultActivity;
import com.ixvenex.antivirus.sdcard.SdCardScanActivity;
import com.ixvenex.antivirus.util.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import ui.detail.ProgressRevealHolder;
import ui.result.ResultFragment;

/** The app scan's result screen as the main screen opens it. */
@RunWith(AppTestRunner.class)
public class ResultFromMainTest {
    /**
     * Serves as external storage in the SD-card test.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private Application app;
    private PuffMainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The same ScanInterval of 0 that CloudScanTest stores before scanning.
        PreferenceStore.getInstance(app).stringInfoPrefs.putLong(0L, "ScanInterval");
        System.setProperty("ralvorio.url", CloudScanTest.closedUrl());
        main = StartTest.openMain(StartTest.launchAndWait(true));
    }

    @After
    public void tearDown() {
        System.clearProperty("ralvorio.url");
    }

    /** Opens the started screen and waits until it starts the next one; returns that intent. */
    private Intent runUntil(Class<? extends Activity> screen, Class<?> next) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns. Each poll below does the same, so
        // screens started along the way that are not the awaited one are dropped.
        Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup();
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            // idleFor only advances the main looper's clock. The sleep gives background scan
            // threads real time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && next.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
            Thread.sleep(20);
        }
        // Fails with both screen names after 30 seconds instead of waiting forever.
        throw new AssertionError(screen.getSimpleName() + " did not start " + next.getSimpleName());
    }

    /** Taps Scan on the main screen and opens the result screen's list. */
    private ResultFragment scanApps() throws InterruptedException {
        main.findViewById(R.id.bottom).performClick();
        Intent result = runUntil(PuffScanActivity.class, ResultActivity.class);
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        // The result list is the fragment placed in id_content.
        return (ResultFragment) screen.getSupportFragmentManager().findFragmentById(R.id.id_content);
    }

    /** The list's first row, as laid out on the screen. */
    private View row(ResultFragment list) {
        // Idling lets the adapter's rows be laid out before child 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListView) list.getView().findViewById(R.id.result_list)).getChildAt(0);
    }

    @Test
    public void fileFoundOnTheSdCardIsListedAndItsDeleteRemovesIt() throws Exception {
        // Permissions and mounted storage let the SD-card scan read the Download folder under the
        // temporary root.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        File infected = new File(storage.newFolder("Download"), "tool.com");
        try (FileOutputStream out = new FileOutputStream(infected)) {
            out.write(ScanTaskTest.EICAR.getBytes(StandardCharsets.US_ASCII));
        }
        // The SD-card scan is run first from the overflow menu until it reaches its own result
        // screen. The app scan's result then lists the file it found.
        main.findViewById(R.id.ic_action_overflow).performClick();
        MenuMoreActivity menu = Robolectric.buildActivity(MenuMoreActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        menu.findViewById(R.id.setting_sdcard).performClick();
        runUntil(SdCardScanActivity.class, SdCardResultActivity.class);

        ResultFragment list = scanApps();
        assertEquals(1, list.adapter.getCount());
        assertEquals(infected.getPath(), ((ResultItem) list.adapter.getItem(0)).fullPath);
        // The delete is checked at once, so the file must be gone before the looper runs again.
        row(list).findViewById(R.id.delete_ll).performClick();
        assertFalse(infected.exists());
        // The last finding gone, its row slides out and the safe page follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, list.adapter.getCount());
        // With no findings left, dangerCount drops to 0 and id_content now holds a
        // ProgressRevealHolder.
        assertEquals(0, list.resultActivity.dangerCount);
        assertTrue(list.resultActivity.getSupportFragmentManager().findFragmentById(R.id.id_content) instanceof ProgressRevealHolder);
    }

    @Test
    public void detailsDialogHeadsTheVirusNameAndItsCancelClosesIt() throws Exception {
        // The app is installed with ScanTaskTest.EICAR as install's third argument, giving the
        // scan exactly one row to open.
        ScanTaskTest.install(app, "com.example.infected", ScanTaskTest.EICAR);
        ResultFragment list = scanApps();
        row(list).findViewById(R.id.scanresult_list_item).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        TextView heading = details.findViewById(R.id.virus_name_heading_text);
        assertEquals("Name:", heading.getText().toString());
        // left_button is the dialog's cancel, and it closes the dialog.
        details.findViewById(R.id.left_button).performClick();
        assertFalse(details.isShowing());
    }
}
