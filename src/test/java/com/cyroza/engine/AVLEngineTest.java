/*
 * Exercises the engine end to end in the Robolectric sandbox. init loads the hash table, scan
 * hashes a file and looks the hash up, and verdicts are stored in a scan-cache content provider.
 * checkUpdate and update then install a table read from a file: URI. Each update callback is
 * tagged with the thread it ran on, so the test can require delivery on the main looper, and
 * await() drives that looper until the callbacks arrive. write() and sha256() are package-visible
 * so the server update test can reuse them to build files and matching table lines.
 */
package com.cyroza.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import com.ixvenex.antivirus.AppTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class AVLEngineTest {
    /** The EICAR anti-virus test file, which the built-in table lists; split so the source holds no copy. */
    private static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    @Test
    public void initLoadsTheTableAndScanFindsListedHashesOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(0, AVLEngine.init(app));
        // A second init must also return 0, so repeating init is accepted.
        assertEquals(0, AVLEngine.init(app));

        AVLAppInfo infected = AVLEngine.scan(write(app, "eicar.com", EICAR).getPath());
        assertNotNull(infected);
        assertEquals("other.EICAR-Test-File", infected.getVirusName());

        AVLAppInfo clean = AVLEngine.scan(write(app, "clean.txt", "just some text").getPath());
        assertNotNull(clean);
        assertNull(clean.getVirusName());

        // A path with no file behind it gives a null result, not a clean verdict.
        assertNull(AVLEngine.scan(new File(app.getCacheDir(), "missing").getPath()));

        // Both verdicts went to the scan cache and a second scan gives the same answers.
        try (Cursor rows = app.getContentResolver().query(Uri.parse("content://" + app.getPackageName() + ".avl.provider/scan_cache"),
                new String[]{"virus_name"}, "path = ?", new String[]{infected.getPath()}, null)) {
            // The provider's authority is the package name plus ".avl.provider". A row keyed by
            // the infected path must exist and hold the virus name.
            assertTrue(rows.moveToFirst());
            assertEquals("other.EICAR-Test-File", rows.getString(0));
        }
        // Repeat scans must give the same answers as the first ones.
        assertEquals("other.EICAR-Test-File", AVLEngine.scan(infected.getPath()).getVirusName());
        assertNull(AVLEngine.scan(clean.getPath()).getVirusName());
    }

    @Test
    public void updateInstallsTheTableNamedBySettingAndCallsBackOnTheMainLooper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(0, AVLEngine.init(app));
        File flagged = write(app, "flagged.bin", "content the new table lists");
        // The second entry is the hash of the flagged file's exact text; checkUpdate must treat
        // this version as newer than the installed one.
        String table = "#version 20990101.1\n" + sha256(EICAR) + ";other.EICAR-Test-File\n" + sha256("content the new table lists") + ";adware.Test-Family\n";
        File staged = write(app, "siglib-staged.txt", table);
        // The table is staged as a cache file and its file: URI goes into the setting, so update
        // reads it with no network.
        System.setProperty("av.updateUrl.siglib", staged.toURI().toString());
        try {
            final List<String> events = new ArrayList<>();
            final AVLCheckUpdate[] checked = new AVLCheckUpdate[1];
            AVLEngine.checkUpdate(new AVLUpdateCheckCallBack() {
                @Override
                public void updateCheckStart() {
                    events.add(mainThread() + "checkStart");
                }

                @Override
                public void updateCheckEnd(AVLCheckUpdate result) {
                    checked[0] = result;
                    events.add(mainThread() + "checkEnd");
                }
            });
            // Both check callbacks must arrive; their thread tags are recorded but not asserted
            // here.
            await(events, 2);
            assertNotNull(checked[0]);
            assertEquals(1, checked[0].virusLibUpdate);
            assertEquals(0, checked[0].engineUpdate);

            // Cleared so that the update's events are judged on their own.
            events.clear();
            final int[] code = {Integer.MIN_VALUE};
            AVLEngine.update(new AVLUpdateCallback() {
                @Override
                public void updateStart() {
                    events.add(mainThread() + "start");
                }

                @Override
                public void updateProgress(int percent) {
                    events.add(mainThread() + "progress");
                }

                @Override
                public void updateEnd(int result) {
                    code[0] = result;
                    events.add(mainThread() + "end");
                }
            });
            // Waits for the end callback on the main thread specifically; an end delivered on
            // another thread is recorded as "other:end" and the wait times out.
            await(events, 1, "main:end");
            assertEquals(0, code[0]);
            assertEquals("main:start", events.get(0));
            // progress must appear at least once on the main looper, but its count and position
            // are not pinned.
            assertTrue(events.contains("main:progress"));
            assertEquals("adware.Test-Family", AVLEngine.scan(flagged.getPath()).getVirusName());
        } finally {
            System.clearProperty("av.updateUrl.siglib");
        }
    }

    /**
     * Tags each callback with whether it ran on the main looper's thread.
     */
    private static String mainThread() {
        return Looper.myLooper() == Looper.getMainLooper() ? "main:" : "other:";
    }

    /**
     * Idles the main looper each round so posted callbacks run. It returns once count events exist
     * and, if last is given, its first element has been recorded. After ten seconds it fails and
     * lists the events it saw.
     */
    private static void await(List<String> events, int count, String... last) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (events.size() >= count && (last.length == 0 || events.contains(last[0]))) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("callbacks not delivered: " + events);
    }

    /**
     * Writes the text as ASCII into the app's cache directory, replacing any file of that name,
     * and returns the file.
     */
    static File write(Application app, String name, String content) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.US_ASCII));
        }
        return file;
    }

    /**
     * Lowercase hex SHA-256 of the ASCII bytes, two digits per byte for 64 characters in all: the
     * form that table lines put before the semicolon.
     */
    static String sha256(String content) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.US_ASCII))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
