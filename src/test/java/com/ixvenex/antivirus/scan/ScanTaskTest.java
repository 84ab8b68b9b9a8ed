/*
 * Tests the app scan driver against packages registered in Robolectric's package manager whose APK
 * files hold chosen text. install writes that text into a cache-dir file and points the package's
 * sourceDir at it, so the scanner reads exactly those bytes. The first test runs a ScanTask with a
 * Recorder as its callback and idles the main looper until the recorder's latch opens. It then
 * checks the task's virus list, the results PackageChecker keeps, and how those results change
 * once the package is deleted. The second test feeds verdict names straight to fillVirusInfo and
 * checks the category, family and result type they give.
 */
package com.ixvenex.antivirus.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import checker.PackageChecker;
import config.ScanConfig;

import org.junit.Before;
import org.junit.Test;
import com.ixvenex.antivirus.AppTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scan driver over the installed apps, with the engine's own signature table. */
@RunWith(AppTestRunner.class)
public class ScanTaskTest {
    /** The EICAR anti-virus test file, which the engine's table lists; split so the source holds no copy. */
    static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    /**
     * Set from Robolectric's application in each setUp and passed to install and to every
     * ScanTask.
     */
    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // A zero interval keeps the driver from spacing out its work across apps, so the scan can
        // end inside the test's 20-second deadline.
        ScanConfig.scanInterval = 0;
        // No cloud service: the cloud phase fails at once and the scan ends with 4.
        System.setProperty("ralvorio.url", CloudScanTest.closedUrl());
    }

    /** Installs a package whose APK file holds the given content. */
    static void install(Application app, String packageName, String content) throws IOException {
        // The file is named after the package in the app's cache dir, so installing the same
        // package name again overwrites its content.
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // US_ASCII turns each character into one byte, so the file holds exactly the given
            // text with no encoding bytes added.
            out.write(content.getBytes(StandardCharsets.US_ASCII));
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Both source paths point at the written file, and the label is the package name itself.
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        info.applicationInfo.nonLocalizedLabel = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void scanFindsTheListedApkStoresItAndForgetsItOnceUninstalled() throws Exception {
        install(app, "com.example.infected", EICAR);
        install(app, "com.example.clean", "an ordinary app");
        Recorder recorder = new Recorder();
        // reset, setRunning(true) and the callback are all set before start, so the recorder sees
        // every event the scan sends.
        ScanTask task = new ScanTask(app);
        task.reset();
        task.setRunning(true);
        task.callback = recorder;
        task.start();
        // The cloud phase posts its request from the main looper.
        long deadline = System.currentTimeMillis() + 20000;
        // await returns true once the latch opens; until then each 50 ms pass idles the main
        // looper so the request posted there can run, for at most 20 seconds of wall time.
        while (!recorder.done.await(50, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // A count of zero means onDbUpdated or onAbort fired; an abort leaves ends empty, which
        // the next assertion then fails on.
        assertTrue("scan did not end", recorder.done.getCount() == 0);

        // Exactly one onDbUpdated call, carrying 4, since the cloud phase cannot reach its
        // service.
        assertEquals(Collections.singletonList(4), recorder.ends);
        // At least one onSubFileHandled call was counted.
        assertTrue(recorder.subFileHandled > 0);
        // Both packages reach onVirusFound, the clean one with isVirus false, but only the
        // infected one enters virusList below.
        assertTrue(recorder.found.contains("com.example.infected:true"));
        assertTrue(recorder.found.contains("com.example.clean:false"));
        assertEquals(1, task.virusList.size());
        ResultItem item = (ResultItem) task.virusList.get(0);
        assertEquals("com.example.infected", item.packageName);
        assertEquals(2, item.type);
        assertEquals(ResultItem.RESULTVIRUS, item.resultType);
        assertEquals("other", item.category);
        assertEquals("EICAR-Test-File", item.nickName);
        assertEquals(1, task.virusCount);

        // The scan stores its findings through PackageChecker, so they can be read back here
        // without the task.
        ArrayList stored = PackageChecker.loadResults(app);
        assertEquals(1, stored.size());
        assertEquals("com.example.infected", ((ResultItem) stored.get(0)).packageName);
        assertTrue(PackageChecker.isVirusPackage(app, "com.example.infected"));
        assertFalse(PackageChecker.isVirusPackage(app, "com.example.clean"));

        // After the package manager drops the package, loadResults leaves it out while isFlagged
        // still reports it.
        shadowOf(app.getPackageManager()).deletePackage("com.example.infected");
        assertTrue(PackageChecker.loadResults(app).isEmpty());
        // The verdict stays on record for the removal bookkeeping.
        assertTrue(PackageChecker.isFlagged(app, "com.example.infected"));
    }

    @Test
    public void verdictNamesGiveCategoryFamilyAndResultType() {
        ScanTask task = new ScanTask(app);
        VirusItem item = new VirusItem();
        // The dotted name splits at its dot: "adware" becomes the category, "Pop-Ups" the family,
        // and the classify maps to RESULT_ADWAREAPP.
        task.fillVirusInfo(item, "adware.Pop-Ups", 0, null);
        assertEquals("adware", item.category);
        assertEquals("Pop-Ups", item.nickName);
        assertEquals(ResultItem.RESULT_ADWAREAPP, ScanTask.resultTypeOf(item.classify));

        // The same item is reused, so each call overwrites the fields of the last; the "Trojan"
        // prefix is not one of the named categories, so category falls back to "other" and the
        // result type to RESULTVIRUS.
        task.fillVirusInfo(item, "Trojan.Unknown-Kind", 0, null);
        assertEquals("other", item.category);
        assertEquals(ResultItem.RESULTVIRUS, ScanTask.resultTypeOf(item.classify));

        // The "warning" prefix sets classify to the warning engine value.
        task.fillVirusInfo(item, "warning.Maybe", 0, null);
        assertEquals(ScanCommon$EnumVirusEngine.warning, item.classify);
    }

    /**
     * Counts down its single latch on onDbUpdated or onAbort, whichever comes first; the lists are
     * synchronized because the callbacks can run off the test thread.
     */
    static final class Recorder implements ScanCallback {
        final CountDownLatch done = new CountDownLatch(1);
        final List<Integer> ends = Collections.synchronizedList(new ArrayList<>());
        final List<String> found = Collections.synchronizedList(new ArrayList<>());
        volatile int subFileHandled;

        @Override public void onDbUpdated(int count) { ends.add(count); done.countDown(); }
        @Override public void onProgress(int max) { }
        @Override public void onScanCancelled() { }
        @Override public void onScanFinished() { }
        @Override public void onScanPaused() { }
        @Override public void onScanResumed() { }
        @Override public void onScanStarted(int total) { }
        @Override public void onSubFileHandled() { subFileHandled++; }
        /**
         * Records "package:isVirus" for each verdict, so clean packages can be checked as well as
         * infected ones.
         */
        @Override public void onVirusFound(int type, String path, String packageName, boolean isVirus) {
            found.add(packageName + ":" + isVirus);
        }
        @Override public void onAbort() { done.countDown(); }
    }
}
