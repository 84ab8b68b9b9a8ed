/*
 * Tests the SD-card scan end to end under Robolectric. setUp grants the storage permissions,
 * mounts a TemporaryFolder as external storage and writes one harmless file, so each scan walks at
 * least one clean file. scanUntilResult reaches the scan screen through the main screen's More
 * menu and polls until the scan starts its result activity, whose intent each test then builds a
 * screen from. One test plants two EICAR files and deletes them from the result list until the
 * page turns safe; the other plants none and checks the safe message.
 */
package com.ixvenex.antivirus.sdcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvenex.antivirus.AppTestRunner;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.StartTest;
import com.ixvenex.antivirus.fast.MenuMoreActivity;
import com.ixvenex.antivirus.fast.PuffMainActivity;
import com.ixvenex.antivirus.scan.VirusItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import ui.detail.ProgressRevealHolder;

/** The SD-card scan from its screen to its result screen. */
@RunWith(AppTestRunner.class)
public class SdCardScanTest {
    /** The EICAR anti-virus test file, which the engine's table lists; split so the source holds no copy. */
    private static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    /**
     * Gives each test a fresh storage root that JUnit removes afterward, so files planted by one
     * test never reach the next.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Permissions are granted before any screen opens, so the scan screen starts with both
        // storage permissions held.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage now resolves to the temporary root, so the scan walks only the files
        // these tests write.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        // Documents/notes.txt is the clean file every scan finds.
        write(new File(storage.newFolder("Documents"), "notes.txt"), "just notes");
    }

    /**
     * Writes the text as ASCII bytes, replacing any file already at that path.
     */
    private static void write(File file, String content) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.US_ASCII));
        }
    }

    /** Starts the SD-card scan from the main screen's More menu and runs it until it starts the result screen; returns that intent. */
    private Intent scanUntilResult() throws Exception {
        PuffMainActivity main = StartTest.openMain(StartTest.launchAndWait(true));
        MenuMoreActivity menu = StartTest.open(main, R.id.ic_action_overflow, MenuMoreActivity.class).get();
        StartTest.open(menu, R.id.setting_sdcard, SdCardScanActivity.class);
        // Each pass advances the main looper by 250 ms of virtual time, takes the next started
        // activity and sleeps 20 ms of real time so the scan thread can progress; intents for
        // other screens are taken and dropped, and after 30 real seconds the test fails.
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && SdCardResultActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the SD-card scan did not reach its result screen");
    }

    @Test
    public void foundFilesAreDeletedFromThePageUntilItIsSafe() throws Exception {
        // Two copies of the same listed content under different names should give two rows.
        File download = storage.newFolder("Download");
        write(new File(download, "tool.com"), EICAR);
        write(new File(download, "game.com"), EICAR);

        SdCardResultActivity screen = Robolectric.buildActivity(SdCardResultActivity.class, scanUntilResult()).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());

        // The path is read before the tap, because the tap removes that row from the adapter.
        File first = new File(((VirusItem) list.getAdapter().getItem(0)).fullPath);
        // setup has laid out the list, so row 0 has a child view whose delete button can be
        // clicked.
        list.getChildAt(0).findViewById(R.id.delete_ll).performClick();
        assertFalse(first.exists());
        assertEquals(1, list.getAdapter().getCount());
        // The header now shows the remaining count, here "1".
        assertEquals(screen.getString(R.string.scan_find_threads_count, "1"),
                ((TextView) screen.findViewById(R.id.result_text)).getText().toString());

        // The last one is removed elsewhere before its delete is tapped.
        assertTrue(new File(((VirusItem) list.getAdapter().getItem(0)).fullPath).delete());
        // The file was deleted outside the app, so the next tap finds it already gone; the row
        // must still be removed.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.delete_ll).performClick();
        assertEquals(0, list.getAdapter().getCount());
        // Two seconds let the page switch to a ProgressRevealHolder, whose activity field is null
        // at that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.id_content);
        assertTrue(page instanceof ProgressRevealHolder && ((ProgressRevealHolder) page).activity == null);
    }

    @Test
    public void onlyCleanFilesGiveTheSafeResult() throws Exception {
        Intent result = scanUntilResult();
        // A scan that finds only clean files puts no virus list into the result intent.
        assertEquals(null, result.getSerializableExtra("scan_result_virus_arraylist"));

        SdCardResultActivity screen = Robolectric.buildActivity(SdCardResultActivity.class, result).setup().get();
        assertEquals(screen.getString(R.string.sdcard_safe_desc_novirus_remain),
                ((TextView) screen.findViewById(R.id.result_text)).getText().toString());
    }
}
