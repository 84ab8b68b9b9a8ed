package com.ixvenex.antivirus.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;

import app.upload2.CloudScanner;
import app.upload2.UploadInfo;

import com.facebook.internal.y0_2;
import com.facebook.login.s_2;
import com.google.common.reflect.x_2;
import com.ixvenex.antivirus.R;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import checker.PackageChecker;
import config.ScanConfig;
import virusdb.VirusResultDao;

/**
 * The scan driver: on its own thread it starts the engine, scans the installed apps (or, for a
 * sourceType other than 0, the files of the SD card), collects the findings in virusList, stores them, and
 * reports every step to callback.
 *
 * Callbacks, as the screens read them: onSubFileHandled once the item list is known (the screens
 * then count it for their progress); onVirusFound(type, path, packageName, isVirus) per item, type
 * 2 for a package and 1 for a file; onProgress(count of items found clean that the cloud phase does
 * not check: none for an app scan, which sends every scanned app; all for an SD-card scan);
 * onScanFinished when the local pass is done; notifyResult(code) → onDbUpdated(code) when the
 * scan is over; onAbort when the engine did not start. A stopped task (setRunning(false)) reports
 * nothing more.
 *
 * After the local pass over the installed apps comes the cloud phase: onError() when it starts (the
 * screen shows its cloud texts), then CloudScanner (state 16) sends cloudList, the apps just
 * scanned, to the cloud service. Its reply adds the apps the service rates security 10 to
 * virusList (CloudScanner.finishUpload, before it reports onScanCancelled) and ends the scan with
 * notifyResult(0) (1201 to y0_2 kind 2); a failed lookup ends it with
 * notifyResult(4), which first reports onScanCancelled, as a finished lookup does.
 */
public final class ScanTask implements ScanListener {
    /** Guards scanState and activeCount. */
    public static final Object lock = new Object();
    /** The number of scans using the engine; 0 while none does. */
    public static int scanState = 0;
    /** The number of SD-card scans running. */
    public static int activeCount = 0;
    /** MD5 (hex) of the signing certificate last handed to processSignature. */
    public static volatile String signatureHash;

    public Context context;
    public final AntivirusEngine engine;
    public volatile ScanCallback callback;
    public volatile Handler handler;
    public Object listener;

    public int scannedCount;
    public int threatCount;
    public int detectedCount;
    public int retryCount;
    public int retryLimit;
    public int appCount;
    public int state;
    /** Where the scan was started from: 0 the app scan, otherwise an SD-card scan (its call type). */
    public int sourceType;
    /** The files an SD-card scan found are added to it. */
    public List results;

    public final ArrayList virusList = new ArrayList();
    public int virusCount;
    public int riskyCount;

    /** The installed apps for the cloud lookup, each UploadInfo's version its index here. */
    public ArrayList cloudList;
    public CloudScanner cloud;

    private volatile boolean running;
    private Thread worker;

    public ScanTask(Context context) {
        this.context = context.getApplicationContext();
        this.engine = AntivirusEngine.getInstance(this.context);
    }

    /** Keeps the MD5 of a package's signing certificate for the next lookup. */
    public static void processSignature(byte[] cert) {
        if (cert == null) {
            return;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(cert)) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            signatureHash = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Clears the findings of a previous run. */
    public void reset() {
        synchronized (virusList) {
            virusList.clear();
        }
        virusCount = 0;
        riskyCount = 0;
        state = 0;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setActive(boolean active) {
        setRunning(active);
    }

    public synchronized void start() {
        if (worker != null && worker.isAlive()) {
            return;
        }
        worker = new Thread(this::run, "ScanTask");
        worker.start();
    }

    /** Stops the scan; nothing is reported after this. */
    public synchronized void destroy() {
        running = false;
        callback = null;
        handler = null;
        if (cloud != null) {
            cloud.running = false;
        }
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

    /** Ends the scan: the callback hears onDbUpdated(code) (4 = the cloud lookup failed). */
    public void notifyResult(int code) {
        state = 3;
        ScanCallback cb = callback;
        if (cb != null) {
            if (code == 4) {
                cb.onScanCancelled();
            }
            cb.onDbUpdated(code);
        }
    }

    /**
     * Fills the item from an engine verdict "<category>.<family>": category and classify from the
     * category (one of ScanCommon$EnumVirusEngine, "other" when unknown), nickName the family,
     * description the whole name.
     */
    public void fillVirusInfo(VirusItem item, String virusName, int recognition, Object source) {
        String category = virusName;
        String family = virusName;
        int dot = virusName.indexOf('.');
        if (dot > 0) {
            category = virusName.substring(0, dot);
            family = virusName.substring(dot + 1);
        }
        ScanCommon$EnumVirusEngine classify = ScanCommon$EnumVirusEngine.other;
        for (ScanCommon$EnumVirusEngine value : ScanCommon$EnumVirusEngine.values()) {
            if (value.toString().equalsIgnoreCase(category)) {
                classify = value;
            }
        }
        item.classify = classify;
        item.category = classify.toString();
        item.nickName = family;
        item.virusName = virusName;
        item.description = virusName;
        item.recognition = recognition;
    }

    /** ResultItem's result type for a category: the risk kinds get theirs, the rest count as virus. */
    public static int resultTypeOf(ScanCommon$EnumVirusEngine classify) {
        switch (classify) {
            case pirated:
                return ResultItem.RESULTPIRATE;
            case rogue:
                return ResultItem.RESULT_RISKAPP;
            case warning:
                return ResultItem.RESULT_CAUTION;
            case questionable:
                return ResultItem.RESULT_QUESTIONAPP;
            case adware:
                return ResultItem.RESULT_ADWAREAPP;
            default:
                return ResultItem.RESULTVIRUS;
        }
    }

    private void run() {
        boolean sdScan = sourceType != 0;
        if (sdScan && results == null) {
            results = new ArrayList();
        }
        synchronized (lock) {
            scanState++;
            if (sdScan) {
                activeCount++;
            }
        }
        int uncheckedSafeCount;
        try {
            boolean ready = engine.ensureInitialized();
            while (!ready && running && retryCount < retryLimit) {
                retryCount++;
                ready = engine.ensureInitialized();
            }
            if (!running) {
                return;
            }
            if (!ready) {
                ScanCallback cb = callback;
                if (cb != null) {
                    cb.onAbort();
                }
                return;
            }
            state = 1;
            uncheckedSafeCount = sdScan ? scanFiles() : scanApps();
        } finally {
            synchronized (lock) {
                scanState--;
                if (sdScan) {
                    activeCount--;
                }
                if (scanState == 0) {
                    lock.notifyAll();
                }
            }
        }
        if (!running) {
            return;
        }
        ScanCallback cb = callback;
        if (cb != null) {
            cb.onProgress(uncheckedSafeCount);
            cb.onScanFinished();
        }
        if (!sdScan) {
            startCloud();
            return;
        }
        notifyResult(0);
    }

    /** Starts the cloud phase over cloudList; the scanner's messages end the scan (y0_2 kind 2). */
    private void startCloud() {
        ScanCallback cb = callback;
        if (cb != null) {
            cb.onError();
        }
        CloudScanner scanner = new CloudScanner(context);
        scanner.state = 16;
        scanner.handler = new y0_2(this, 2);
        scanner.scanHolder = new x_2(context);
        scanner.scanHolder.d = this;
        scanner.uploadList = cloudList;
        scanner.running = true;
        CloudScanner.instance = scanner;
        cloud = scanner;
        try {
            scanner.startRalvoRio();
        } catch (Exception e) {
            // No network: the lookup fails at once (notifyResult(4)).
            scanner.fail();
        }
    }

    /**
     * On the cloud reply (CloudScanner.finishUpload): the apps of cloudList that the service rated security 10 join
     * virusList and the stored results, unless the local pass already listed them.
     */
    public void applyCloudVerdicts() {
        ArrayList list = cloudList;
        if (list == null || !running) {
            return;
        }
        for (Object o : list) {
            UploadInfo info = (UploadInfo) o;
            if (!"10".equals(info.uid) || isListed(info.deviceId)) {
                continue;
            }
            VirusItem verdict = new VirusItem();
            fillVirusInfo(verdict, info.extra == null || info.extra.isEmpty() ? "other" : info.extra, 0, null);
            verdict.desc = info.packageName;
            verdict.type = 2;
            verdict.packageName = info.deviceId;
            verdict.fileName = info.deviceId;
            verdict.programName = info.token;
            verdict.fullPath = info.userId;
            verdict.fileSize = info.userId == null ? 0 : new File(info.userId).length();
            record(verdict, info.deviceId);
        }
    }

    private boolean isListed(String packageName) {
        synchronized (virusList) {
            for (Object o : virusList) {
                if (packageName != null && packageName.equals(((ResultItem) o).packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return the number of apps found clean that the cloud phase does not check: none, as each
     * scanned app joins cloudList.
     */
    private int scanApps() {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        appCount = packages.size();
        cloudList = new ArrayList();
        ScanCallback cb = callback;
        if (cb != null) {
            cb.onSubFileHandled();
        }
        for (PackageInfo info : packages) {
            if (!running) {
                break;
            }
            ApplicationInfo app = info.applicationInfo;
            String path = app == null ? null : app.publicSourceDir;
            if (path == null) {
                continue;
            }
            String label = String.valueOf(pm.getApplicationLabel(app));
            boolean infected = check(2, path, info.packageName, label);
            scannedCount++;
            UploadInfo upload = new UploadInfo();
            upload.version = String.valueOf(cloudList.size());
            upload.token = label;
            upload.deviceId = info.packageName;
            upload.userId = path;
            upload.sessionId = CloudScanner.formatDate(path);
            upload.payload = s_2.v(path, ".RSA");
            if (upload.payload == null) {
                upload.payload = s_2.v(path, ".DSA");
            }
            cloudList.add(upload);
            cb = callback;
            if (!running || cb == null) {
                break;
            }
            cb.onVirusFound(2, path, info.packageName, infected);
            pause(packages.size());
        }
        return 0;
    }

    /** @return the number of files found clean. */
    private int scanFiles() {
        ArrayList<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), files);
        for (File file : files) {
            results.add(file.getPath());
        }
        ScanCallback cb = callback;
        if (cb != null) {
            cb.onSubFileHandled();
        }
        int safeCount = 0;
        for (File file : files) {
            if (!running) {
                break;
            }
            boolean infected = check(1, file.getPath(), null, file.getName());
            scannedCount++;
            cb = callback;
            if (!running || cb == null) {
                break;
            }
            if (infected) {
                cb.onVirusFound(1, file.getPath(), file.getPath(), true);
            } else {
                safeCount++;
                cb.onVirusFound(1, file.getPath(), file.getPath(), false);
            }
        }
        return safeCount;
    }

    private void collect(File dir, ArrayList<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (!running) {
                return;
            }
            if (child.isDirectory()) {
                collect(child, out);
            } else if (child.isFile()) {
                out.add(child);
            }
        }
    }

    /**
     * Scans one item; a verdict other than a warning becomes a ResultItem in virusList and in the
     * stored results (replacing older verdicts of the same package). A clean package's stored
     * verdicts are dropped.
     */
    private boolean check(int type, String path, String packageName, String label) {
        String virusName = engine.scanFile(path);
        if (virusName == null) {
            if (packageName != null && PackageChecker.isFlagged(context, packageName)) {
                PackageChecker.clearPackage(context, packageName);
            }
            return false;
        }
        VirusItem verdict = new VirusItem();
        fillVirusInfo(verdict, virusName, 0, null);
        if (verdict.classify == ScanCommon$EnumVirusEngine.warning) {
            return false;
        }
        verdict.desc = context.getString(R.string.virus_desc_universal_virus_text);
        verdict.type = type;
        verdict.packageName = packageName;
        verdict.fileName = type == 2 ? packageName : new File(path).getName();
        verdict.programName = label;
        verdict.fullPath = path;
        verdict.fileSize = new File(path).length();
        record(verdict, packageName);
        return true;
    }

    /** Lists a verdict as a finding, counts it and stores it in place of the package's old findings. */
    private void record(VirusItem verdict, String packageName) {
        ResultItem item = new ResultItem();
        item.setVirusInfo(verdict);
        item.resultType = resultTypeOf(verdict.classify);
        synchronized (virusList) {
            virusList.add(item);
        }
        if (item.resultType == ResultItem.RESULTVIRUS) {
            virusCount++;
        } else {
            riskyCount++;
        }
        threatCount++;
        detectedCount++;
        try {
            if (packageName != null) {
                PackageChecker.clearPackage(context, packageName);
            }
            VirusResultDao.insert(context, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Spreads the app scan over ScanConfig.scanInterval seconds. */
    private void pause(int total) {
        int seconds = ScanConfig.scanInterval;
        if (seconds <= 0 || total <= 0) {
            return;
        }
        try {
            Thread.sleep(seconds * 1000L / total);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            running = false;
        }
    }
}
