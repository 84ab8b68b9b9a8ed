/*
 * Runs the engine's update path against a server on loopback. The process-wide property
 * av.updateUrl.siglib points checkUpdate and update at the table the server holds, and the tests
 * then check whether an update is offered, whether it installs, and what scan reports afterwards.
 * A table is a "#version" line followed by "sha256;name" lines, and table() builds every one with
 * the EICAR entry. check() and update() turn the engine's callbacks into return values by polling
 * the main looper through await(). Each finally block clears the property so that it cannot steer
 * later tests.
 */
package com.cyroza.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyroza.engine.security.AVLA;
import com.cyroza.engine.server.UpdateServerStandIn;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import com.ixvenex.antivirus.AppTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** checkUpdate and update against the update-server stand-in on loopback, named by av.updateUrl.siglib. */
@RunWith(AppTestRunner.class)
public class AVLEngineServerUpdateTest {
    private static final String URL_KEY = "av.updateUrl.siglib";
    /** The EICAR test file, which every table keeps listing; split so the source holds no copy. */
    private static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";
    /**
     * Only the served table carries this content's hash, so a scan flags it only after the update
     * is installed.
     */
    private static final String ONLY_NEW = "content that only the served table lists";

    @Test
    public void newerTableOnTheServerIsOfferedAndAFollowingScanUsesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(0, AVLEngine.init(app));
        File flagged = AVLEngineTest.write(app, "only-new.bin", ONLY_NEW);
        // Before the update the content is unlisted and gets no virus name, so the later flag can
        // only come from the installed table.
        assertNull(AVLEngine.scan(flagged.getPath()).getVirusName());

        // The engine's state lives for the whole test run, so "newer" is counted from what is installed.
        String newer = bump(AVLA.getInstance().getSigLibVersion());
        // The served table lists EICAR plus the hash of ONLY_NEW under its own name, with a
        // version one step past the installed one.
        try (UpdateServerStandIn server = UpdateServerStandIn.start(table(newer, AVLEngineTest.sha256(ONLY_NEW) + ";adware.Loopback-Test\n"))) {
            System.setProperty(URL_KEY, server.getSigLibUrl());
            AVLCheckUpdate checked = check();
            assertNotNull(checked);
            // virusLibUpdate 1 means the signature table is offered; engineUpdate 0 means the
            // engine itself is not.
            assertEquals(1, checked.virusLibUpdate);
            assertEquals(0, checked.engineUpdate);

            assertEquals(0, update());
            assertEquals(newer, AVLA.getInstance().getSigLibVersion());
            assertEquals("adware.Loopback-Test", AVLEngine.scan(flagged.getPath()).getVirusName());
            // The served table repeats the EICAR entry, and after the install a scan still reports
            // that name.
            assertEquals("other.EICAR-Test-File", AVLEngine.scan(AVLEngineTest.write(app, "eicar.com", EICAR).getPath()).getVirusName());
            // checkUpdate and update each fetched the table, so there are at least two requests.
            assertTrue(server.getTableRequests() >= 2);
        } finally {
            System.clearProperty(URL_KEY);
        }
    }

    @Test
    public void tableNotNewerThanTheInstalledOneIsNoUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(0, AVLEngine.init(app));
        String installed = AVLA.getInstance().getSigLibVersion();
        // Neither offer may count as newer: one repeats the installed version and the other is an
        // early "yyyyMMdd.n" value. Both tables have no extra lines.
        for (String offered : new String[]{installed, "20000101.0"}) {
            try (UpdateServerStandIn server = UpdateServerStandIn.start(table(offered, ""))) {
                System.setProperty(URL_KEY, server.getSigLibUrl());
                AVLCheckUpdate checked = check();
                assertNotNull(checked);
                assertEquals(0, checked.virusLibUpdate);
                assertEquals(0, checked.engineUpdate);
                // Each new server sees exactly one fetch, the one checkUpdate made, because update
                // is never called here.
                assertEquals(1, server.getTableRequests());
            } finally {
                System.clearProperty(URL_KEY);
            }
        }
        // Neither offer was installed, so the version is unchanged.
        assertEquals(installed, AVLA.getInstance().getSigLibVersion());
    }

    /**
     * Starts checkUpdate and blocks until updateCheckEnd has run. The one-element arrays let the
     * anonymous callback hand values back, since captured locals must be effectively final. The
     * result is null only if the callback passed null.
     */
    private static AVLCheckUpdate check() throws InterruptedException {
        final AVLCheckUpdate[] result = new AVLCheckUpdate[1];
        final boolean[] ended = new boolean[1];
        AVLEngine.checkUpdate(new AVLUpdateCheckCallBack() {
            @Override
            public void updateCheckStart() {
            }

            @Override
            public void updateCheckEnd(AVLCheckUpdate update) {
                result[0] = update;
                ended[0] = true;
            }
        });
        await(ended);
        return result[0];
    }

    private static int update() throws InterruptedException {
        // MIN_VALUE marks that updateEnd never set a code, so it can't be mistaken for the 0 the
        // test expects.
        final int[] code = {Integer.MIN_VALUE};
        final boolean[] ended = new boolean[1];
        AVLEngine.update(new AVLUpdateCallback() {
            @Override
            public void updateStart() {
            }

            @Override
            public void updateProgress(int percent) {
            }

            @Override
            public void updateEnd(int result) {
                code[0] = result;
                ended[0] = true;
            }
        });
        await(ended);
        return code[0];
    }

    /**
     * Polls for up to ten seconds. Each round runs the main looper's pending tasks so posted
     * callbacks can execute, then checks the flag. The short sleep lets the engine's background
     * work advance. If the flag is never set, it throws AssertionError.
     */
    private static void await(boolean[] ended) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ended[0]) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no end callback");
    }

    /** The next version after the given "yyyyMMdd.n" one. */
    private static String bump(String version) {
        // An eight-digit part D with counter 7 matches as groups D and "7" and comes back as D.8;
        // a version of any other shape fails the assertion, which uses the version as its message.
        Matcher m = Pattern.compile("^(\\d{8})\\.(\\d+)$").matcher(version);
        assertTrue(version, m.find());
        return m.group(1) + "." + (Long.parseLong(m.group(2)) + 1);
    }

    private static String table(String version, String extra) throws Exception {
        // Every table carries the EICAR line ahead of the extra lines, so EICAR scans the same way
        // whichever table is installed.
        return "#version " + version + "\n" + AVLEngineTest.sha256(EICAR) + ";other.EICAR-Test-File\n" + extra;
    }
}
