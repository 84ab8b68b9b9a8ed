/*
 * An abstract scan screen that receives ScanCallback events from a static ScanTask, shows progress
 * text and a grid of installed app icons, and then sends the user to a result screen, to the main
 * screen, or out of the activity. onCreate reads the call type from the launching intent, carries
 * stored first-page settings forward, registers a battery receiver, starts a ProcessInfoTask on
 * the thread pool and builds the views. The callback methods set volatile counters and flags, and
 * showScanResult later packs them into intent extras. stopScan, showScanResult and onDestroy read
 * and clear sharedScanner under scannerLock. Subclasses supply releaseResources, setScanStage and
 * startNextActivity, and startNextActivity performs the actual navigation.
 */
package com.ixvenex.antivirus.fast;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.android.billingclient.api.a0_2;
import com.facebook.internal.u0_2;
import com.facebook.login.s_2;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.base.BaseActivity;
import com.ixvenex.antivirus.fast.custom.CustomLayoutAnimationController;
import com.ixvenex.antivirus.scan.ResultItem;
import com.ixvenex.antivirus.scan.ScanCallback;
import com.ixvenex.antivirus.scan.ScanTask;
import com.ixvenex.antivirus.scan.ui.ResultActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.SharedPrefs;
import com.safedk.android.utils.Logger;

import com.nostra13.universalimageloader.core.assist.deque.a_2;

import timeutil.TimeUtils;

import checker.PackageChecker;

import app.scan.ui.ScanResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import app.lifecycle.TaskDispatcher;
import app.puff.listeners.AppIconAdapter;
import app.puff.listeners.ProcessInfoTask;
import app.puff.listeners.ReceiverUtil;
import app.puff.listeners.ScanBroadcastReceiver;
import app.puff.listeners.ScanHandler;
import app.puff.listeners.ScanStarterThread;

import config.AppConstants;

import app.stats.CloudPassageStats;

import interpolator.ModeInterpolator;

public abstract class PuffScanBaseActivity extends BaseActivity implements ScanCallback {
    /**
     * Monitor held by stopScan, showScanResult and onDestroy while they touch sharedScanner.
     * updateProgress reads the scanner without it and swallows any exception instead.
     */
    public static final Object scannerLock = new Object();
    /**
     * Static, so a single scanner outlives any one activity instance. onDestroy detaches and nulls
     * it, and showScanResult then falls back to starting the result screen itself.
     */
    public static ScanTask sharedScanner;

    public abstract void releaseResources();

    public abstract void setScanStage(int stage);

    /**
     * Marks the cloud session as cancelled, stamps its end time and flushes it, then clears every
     * key in that preference file. The method is static synchronized, so concurrent callers are
     * serialized on the class monitor.
     */
    public static synchronized void clearCloudSettings(Context context) {
        CloudPassageStats session = new CloudPassageStats(context);
        ((SharedPrefs) session.prefs).putString(NQSPFManager.EnumCloudPassage.cloud_cancel_tag, "1");
        String endTime = TimeUtils.currentTimeString();
        ((SharedPrefs) session.prefs).putString(NQSPFManager.EnumCloudPassage.cloud_end_time, endTime);
        session.flush();
        ((SharedPrefs) session.prefs).prefs.edit().clear().apply();
    }

    @Override
    public final void onScanStarted(int type) {
        // Type 0 marks a cloud scan. isRalvoRio later decides whether scan_safe_cloud_count is
        // sent.
        isRalvoRio = (type == 0);
    }

    @Override
    public final void onVirusFound(int type, String virusName, String packageName, boolean isVirus) {
        // A clean item updates the displayed name and the safe counter. For type 1 the name comes
        // from virusName, otherwise from packageName. A virus instead posts message 2 to uiHandler
        // carrying isVirus and pkgname, so the UI work runs on the handler's looper.
        if (!isVirus) {
            if (type == 1) {
                currentPackage = virusName;
            } else {
                currentPackage = packageName;
            }
            localSafeCount++;
        } else {
            final Bundle bundle = new Bundle();
            bundle.putBoolean("isVirus", true);
            bundle.putString("pkgname", packageName);
            final Message msg = uiHandler.obtainMessage();
            msg.what = 2;
            msg.setData(bundle);
            msg.sendToTarget();
        }
    }

    @Override
    public final void onProgress(int percent) {
        // The value becomes scan_safe_running_count and is also subtracted from localSafeCount to
        // give the cloud count. For example, 120 local minus 30 running sends 90.
        runningSafeCount = percent;
    }

    @Override
    public final void onScanResumed() {
    }

    @Override
    public final void onScanPaused() {
    }

    @Override
    public final void onDbUpdated(int threadCount) {
        // A database update and a cancel both only mark the scan complete. The thread count
        // argument is not used.
        isScanComplete = true;
    }

    @Override
    public final void onScanCancelled() {
        isScanComplete = true;
    }

    @Override
    public final void onScanFinished() {
    }

    @Override
    public final void onSubFileHandled() {
        // Once stopScan or onDestroy has set scanFinished, later sub-file events start no thread.
        // Otherwise a ScanStarterThread is started with argument 2, while stopScan uses 1.
        if (scanFinished) return;
        new ScanStarterThread(this, 2).start();
    }

    @Override
    public final void onError() {
        // Turns on the cloud texts that updateProgress shows past 80, and restarts scanStartTime
        // at the current time.
        isCloudScanning = true;
        scanStartTime = System.currentTimeMillis();
    }

    @Override
    public final void onAbort() {
        // backPressed makes this a one-shot, shared with onBackPressed: the first of either call
        // shows the aborted result and any later call returns.
        if (backPressed) return;
        backPressed = true;
        showScanResult(true);
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so the back key never finishes the activity directly. It always
        // goes through showScanResult(true).
        if (backPressed) return;
        backPressed = true;
        showScanResult(true);
    }
    private static final String EXTRA_CALL_TYPE = "call_type";
    private static final String EXTRA_FIRST_SCAN = "isFirstScan";
    private static final String EXTRA_CALLER = "caller";
    /**
     * Default call type, also used as the start index of the result-type loop.
     */
    private final static int VALUE_DFT_VALUE_INT = 0;
    /**
     * Means "not shown yet" for the two progress-text flags in updateProgress.
     */
    private final static boolean VALUE_DFT_VALUE_BOOLEAN = false;

    public abstract void startNextActivity(Intent intent);

    public int appVersionCode;
    public boolean firstRun;

    public final int retryLimit = 2;
    public int nextThreshold = Integer.MAX_VALUE;
    public boolean isStopped = false;
    public boolean isScanComplete = false;
    public boolean isPaused = false;
    public int runningSafeCount = 0;
    public boolean isCloudScanning = false;

    public int callType = VALUE_DFT_VALUE_INT;
    public int pendingCount = 0;
    /**
     * Math.random() lies in [0,1), so times 3 truncated gives 0, 1 or 2.
     */
    public int randomOffset = (int) (Math.random() * 3.0);

    public boolean isOptimizerInstalled = false;

    public boolean isResultReady = false;

    public boolean isInstallAppsShown = VALUE_DFT_VALUE_BOOLEAN;
    public boolean isMemoryShown = VALUE_DFT_VALUE_BOOLEAN;
    public int pageCount;
    /**
     * Starts at -1, so the first showNextScanPage moves it to page 0. Volatile, so a write from
     * one thread is visible to reads on others.
     */
    public volatile int currentPage = -1;
    public boolean allowScan = true;
    public int lastIndex = 0;
    public final ArrayList pendingItems = new ArrayList();
    public final ArrayList cachedItems = new ArrayList();
    /**
     * showScanResult replaces any count above 35 with a random value from 30 to 34 before sending
     * it.
     */
    public int runningAppCount = 3;
    public boolean isResultShown = false;

    public volatile int localSafeCount;
    public volatile String currentPackage;
    public volatile long scanStartTime;
    public String batteryPercent;
    public ViewSwitcher viewSwitcher;
    public ScanBroadcastReceiver batteryReceiver = null;
    /**
     * Created with the field so onVirusFound can post to it at any time. onDestroy drops all its
     * pending messages and callbacks.
     */
    public final ScanHandler uiHandler = new ScanHandler(this);
    public FrameLayout adContainer;
    public Timer scanTimer;
    public SharedPrefs settings;

    public ScanBroadcastReceiver pendingReceiver;
    public boolean receiverUnregistered = false;

    public final void unregisterPendingReceiver() {
        // receiverUnregistered makes repeat calls do nothing. Callers still wrap the call in
        // try/catch, since unregisterReceiver throws if the receiver was never registered.
        if (pendingReceiver != null && !receiverUnregistered) {
            appContext.unregisterReceiver(pendingReceiver);
            receiverUnregistered = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or Android throws. 1 is
        // Window.FEATURE_NO_TITLE, -3 is PixelFormat.TRANSLUCENT, and orientation 1 is portrait.
        requestWindowFeature(1);
        getWindow().setFormat(-3);
        setContentView(R.layout.puff_new_scan);
        setRequestedOrientation(1);

        settings = PreferenceStore.getInstance(this).jallarenPrefs;

        final Intent intent = getIntent();
        if (intent != null) {
            callType = intent.getIntExtra(EXTRA_CALL_TYPE, VALUE_DFT_VALUE_INT);
            appVersionCode = s_2.B(this);
            firstRun = a_2.isOverwriteInstall(this.appContext);
            // Runs only while the init flag is unset. When firstRun is false it seeds a first-page
            // count of 3 and zero ad counters, then sets the flag so it never runs again. When
            // firstRun is true nothing is written, so the check repeats on the next launch.
            if (!settings.getBoolean(NQSPFManager.EnumJallaRen.is_init_scanresult_ad_params_10,
                    false)) {
                int dayinterval = 3 ;
                if (!firstRun) {
                    settings.putInt(dayinterval, NQSPFManager.EnumJallaRen.result_firstpage_num_10);
                    settings.putInt(0, NQSPFManager.EnumJallaRen.show_admob_interstitial_times_10);
                    settings.putInt(0, NQSPFManager.EnumJallaRen.show_fb_admob_times_10);
                    settings.putBoolean(NQSPFManager.EnumJallaRen.is_init_scanresult_ad_params_10, true);
                }
            }
            // Carry over the first-page setting stored by older app versions
            if (firstRun) {
                // Only version codes below 411 enter. For 407 and 408 the old key is read, then
                // the new key, and 3 is stored under the old key if both are missing. For 409 and
                // 410 the new key is read, then the old one, and 3 is stored under the new key.
                // Below 407 nothing is read and the result stays -1. For example, 409 with no keys
                // stored reads back 3, so use_old_fb_id_for_users becomes true, while 405 sets it
                // false.
                if (appVersionCode < 411) {
                    int result_firstpage_num = -1;
                    String constant = AppConstants.value;
                    if (appVersionCode >= 407) {
                        if (appVersionCode < 407 || appVersionCode > 408) {
                            if (appVersionCode == 409 || appVersionCode == 410) {
                                final int result_firstpage_num_new = settings.getInt(-1, NQSPFManager.EnumJallaRen.result_firstpage_num_new);
                                if (result_firstpage_num_new == -1) {
                                    result_firstpage_num = settings.getInt(-1, NQSPFManager.EnumJallaRen.result_firstpage_num);
                                    if (result_firstpage_num == -1) {
                                        settings.putInt(3, NQSPFManager.EnumJallaRen.result_firstpage_num_new);
                                        result_firstpage_num = settings.getInt(-1, NQSPFManager.EnumJallaRen.result_firstpage_num_new);
                                    }
                                } else {
                                    result_firstpage_num = result_firstpage_num_new;
                                }
                            } else if (appVersionCode >= 411) {
                                result_firstpage_num = settings.getInt(-1, NQSPFManager.EnumJallaRen.result_firstpage_num_10);
                            }
                        } else {
                            result_firstpage_num = settings.getInt(-1, NQSPFManager.EnumJallaRen.result_firstpage_num);
                            if (result_firstpage_num == -1) {
                                result_firstpage_num = settings.getInt(-1, NQSPFManager.EnumJallaRen.result_firstpage_num_new);
                                if (result_firstpage_num == -1) {
                                    settings.putInt(3, NQSPFManager.EnumJallaRen.result_firstpage_num);
                                    result_firstpage_num = settings.getInt(-1, NQSPFManager.EnumJallaRen.result_firstpage_num);
                                }
                            }
                        }
                    }

                    // Only a positive first-page count found above stores true. A missing or -1
                    // value stores false.
                    if (result_firstpage_num > 0) {
                        settings.putBoolean(NQSPFManager.EnumJallaRen.use_old_fb_id_for_users, true);
                    } else {
                        settings.putBoolean(NQSPFManager.EnumJallaRen.use_old_fb_id_for_users, false);
                    }
                }
            }
        }


        // Cancels any notification with id 4 when the scan screen opens. "notification" is the
        // value of Context.NOTIFICATION_SERVICE.
        final NotificationManager notificationManager = (NotificationManager) this.appContext.getSystemService("notification");
        notificationManager.cancel(4);

        // Read once per creation. Together with the s_2.I check below, it decides whether the
        // delayed task is posted one second after startup.
        skipAdRequest = PreferenceStore.getInstance(this).imConfigPrefs.getBoolean(NQSPFManager.EnumIMConfig.isSkipAdRequestOnce, Boolean.FALSE);
        u0_2.r(this);

        batteryReceiver = new ScanBroadcastReceiver(this);
        final IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // On API 33 and above registration goes through the ReceiverUtil helper, and older levels
        // register on the application context directly. stopScan unregisters this receiver.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ReceiverUtil.registerReceiverCompat(this.appContext, batteryReceiver, batteryFilter);
        } else {
            this.appContext.registerReceiver(batteryReceiver, batteryFilter);
        }

        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing on
        // the default serial executor.
        new ProcessInfoTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);

        // Every call type except 1 records isotheractbacked as true.
        if (callType != 1) {
            settings.putBoolean(NQSPFManager.EnumJallaRen.isotheractbacked, true);
        }

        initViews();
        if (!s_2.I(this.appContext) && (!skipAdRequest)) {
            uiHandler.postDelayed(new a0_2(this, 22), 1000L);
        }
        // Stores the current time as scanappsTime. showScanResult measures its one-hour abort
        // window from this value.
        a_2.getConfigStore(this.appContext).putLong(System.currentTimeMillis(), NQSPFManager.EnumIMConfig.scanappsTime);
    }

    public boolean skipAdRequest;


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Subclass cleanup runs first, before the shared scanner is torn down.
        releaseResources();

        // Setting scanFinished stops onSubFileHandled and stopScan. Context and callback are
        // cleared before destroy so no further events reach this destroyed activity.
        synchronized (scannerLock) {
            if (sharedScanner != null) {
                scanFinished = true;
                if (scanTimer != null) {
                    scanTimer.cancel();
                }
                if (uiHandler != null) {
                    uiHandler.removeMessages(1);
                    uiHandler.removeCallbacksAndMessages(null);
                }
                sharedScanner.context = null;
                sharedScanner.callback = null;
                sharedScanner.destroy();
                sharedScanner = null;
            }
        }
        try {
            unregisterPendingReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultAdapter != null) {
            resultAdapter = null;
        }
        // Explicit collection request after the scanner and adapter references are dropped.
        System.gc();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshed on each resume because updateProgress chooses its text from it after 94
        // seconds.
        isOptimizerInstalled = a_2.isPackageInstalled(appContext, "com.lxyd.optimization");
        final boolean hadTarget = u0_2.s(appContext);
        // isResultReady only ever goes from false to true here. Once set, later u0_2.s results are
        // ignored.
        if (!isResultReady) {
            isResultReady = hadTarget;
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public TextView tv_progress;
    public TextView tv_threatnum;
    public TextView tv_present;
    public View main_title;
    public TextView runningAppText;
    public ViewGroup scanview;

    public LayoutInflater layoutInflater;
    public AppIconAdapter resultAdapter;

    /**
     * Binds the progress views and starts the title animation, with setFillAfter keeping its end
     * state. When the isDisplayMetricsbelow540 flag is unset, it also fills the icon adapter. When
     * the flag is set, viewSwitcher and resultAdapter stay null and pageCount stays 0.
     */
    public void initViews() {
        ((TextView) findViewById(R.id.activity_name)).setText(R.string.puff_scan_title);
        tv_progress = (TextView) findViewById(R.id.progress);
        tv_threatnum = (TextView) findViewById(R.id.scan_threat_num);
        tv_present = (TextView) findViewById(R.id.scan_present);
        main_title = findViewById(R.id.main_title);
        main_title.setBackgroundResource(R.color.nq_00000000);
        runningAppText = (TextView) findViewById(R.id.scan_running_app_text);
        scanview = (ViewGroup) findViewById(R.id.scanview);
        final LinearLayout ll_switcher_container = (LinearLayout) findViewById(R.id.ll_switcher_container);
        final TextView tv_continue = (TextView) findViewById(R.id.tv_continue);

        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        final Animation animTitle = AnimationUtils.loadAnimation(this, R.anim.scan_title);
        animTitle.setFillAfter(true);
        animTitle.setInterpolator(new ModeInterpolator(0));
        main_title.startAnimation(animTitle);

        if (!settings.getBoolean(NQSPFManager.EnumJallaRen.isDisplayMetricsbelow540, Boolean.FALSE)) {
            final CopyOnWriteArrayList cow = new CopyOnWriteArrayList<ScanResult>();
            layoutInflater = LayoutInflater.from(this);
            viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
            resultAdapter = new AppIconAdapter(this, appContext, cow);
            final ArrayList pkgList = new ArrayList();
            pkgList.add("com.android.calculator2");
            pkgList.add("com.android.contacts");
            pkgList.add("com.android.quicksearchbox");
            pkgList.add("com.android.soundrecorder");
            pkgList.add("com.android.settings");
            pkgList.add("com.google.android.gms");
            pkgList.add("com.android.vending");
            pkgList.add("com.android.bluetooth");
            pkgList.add("com.android.email");
            pkgList.add("com.android.browser");
            pkgList.add("com.google.android.GoogleCamera");
            pkgList.add("com.google.android.inputmethod.latin");
            pkgList.add("com.google.android.videos");
            pkgList.add("com.google.android.apps.plus");
            pkgList.add("com.google.android.deskclock");
            pkgList.add("com.google.android.gallery3d");
            pkgList.add("com.samsung.android.email.ui");
            pkgList.add("com.sec.android.app.music");
            pkgList.add("com.android.documentsui");
            pkgList.add("com.samsung.inputmethod");
            pkgList.add("com.sec.android.gallery3d");
            pkgList.add("com.sec.android.app.voicenote");
            pkgList.add("com.eg.android.AlipayGphone");
            pkgList.add("com.android.nfc");
            pkgList.add("com.android.inputdevices");
            pkgList.add("com.android.wallpaper.livepicker");
            pkgList.add("com.android.calendar");
            pkgList.add("com.UCMobile");
            // The count > 4 check caps the grid at five installed packages. pkgCount mirrors the
            // iterator position, so get(pkgCount - 1) is the element it.next() just returned. For
            // example, if the 1st and 3rd packages are installed, they are taken at pkgCount 1 and
            // 3.
            Iterator it = pkgList.iterator();
            int pkgCount = 0;
            int count = 0;
            while (it.hasNext()) {
                if (count > 4) {
                    break;
                }
                pkgCount++;
                if (a_2.isPackageInstalled(appContext, (String) it.next())) {
                    final ScanResult result = new ScanResult();
                    result.selected = false;
                    result.packageName = pkgList.get(pkgCount - 1).toString();
                    count++;
                    resultAdapter.addItem(result);
                }
            }
            // With one page, showNextScanPage advances only once, from -1 to 0.
            pageCount = 1; //设置gridview页数
            return;
        }
    }

    public boolean scanFinished;

    /**
     * aborted is true for back, abort and stopScan calls. Receivers are unregistered and
     * scanStartTime is reset even when the time check below returns early.
     */
    public final void showScanResult(boolean aborted) {
        int localVirus = 0;
        int localRisky = 0;

        if (CrashApplication.isFirstLaunch) {
            CrashApplication.isFirstLaunch = false;
        }
        try {
            unregisterPendingReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (scanStartTime != 0L) {
            scanStartTime = 0L;
        }
        // An abort with no earlier result and more than one hour (3600000 ms) since scanappsTime
        // returns without navigating. Any other call sets recentlyScanned, so later aborts skip
        // this check.
        final long lastScanTime = a_2.getConfigLong(appContext, NQSPFManager.EnumIMConfig.scanappsTime);
        final long elapsed = Math.abs(System.currentTimeMillis() - lastScanTime);
        if (aborted) {
            if (!recentlyScanned) {
                if (elapsed > 3600000L) {
                    return;
                }
                recentlyScanned = true;
            }
        } else if (!recentlyScanned) {
            recentlyScanned = true;
        }

        synchronized (scannerLock) {
            int safeCount = 0;
            // Stored results decide hasVirus, and the live scanner's virusList decides
            // hasProcessVirus. Either one routes to the threat branch.
            final ArrayList resultList = PackageChecker.loadResults(appContext);
            hasVirus = resultList.size() > 0;
            boolean hasProcessVirus = sharedScanner != null && sharedScanner.virusList != null && sharedScanner.virusList.size() > 0;
            hasScannerVirus = hasProcessVirus;

            if (!hasVirus && !hasProcessVirus) {
                // isResultShown is set before stopScan, so stopScan does not call back into
                // showScanResult. For an abort, call types 5, 3 and 0 go to PuffMainActivity with
                // caller 4, and every other type just finishes.
                isResultShown = true;
                if (!aborted) {
                    settings.putBoolean(NQSPFManager.EnumJallaRen.booster_isfindvirus, Boolean.FALSE);
                    stopScan();
                    final Intent intent = new Intent();
                    intent.setClass(appContext, ResultActivity.class);
                    intent.putExtra("current_Battery_Percent", batteryPercent);
                    int btUse = runningAppCount;
                    // nextInt(5) gives 0 to 4, so a count above 35 becomes 30 to 34.
                    if (btUse > 35) {
                        btUse = new Random().nextInt(5) + 30;
                    }
                    intent.putExtra("running_App_Count", btUse);
                    intent.putExtra(EXTRA_CALL_TYPE, callType);
                    intent.putExtra("scan_safe_local_count", localSafeCount);

                    if (isRalvoRio) {
                        intent.putExtra("scan_safe_cloud_count", localSafeCount - runningSafeCount);
                    }
                    intent.putExtra("scan_safe_running_count", runningSafeCount);
                    startNextActivity(intent);
                } else {
                    settings.putBoolean(NQSPFManager.EnumJallaRen.booster_isfindvirus, Boolean.FALSE);
                    stopScan();
                    if (callType == 5 || callType == 3 || callType == 0) {
                        final Intent intent = new Intent();
                        intent.setClass(appContext, PuffMainActivity.class);
                        intent.putExtra(EXTRA_CALLER, 4);
                        intent.putExtra(EXTRA_CALL_TYPE, callType);
                        startNextActivity(intent);
                    } else {
                        finish();
                    }
                }
            } else {
                isResultShown = true;
                settings.putBoolean(NQSPFManager.EnumJallaRen.booster_isfindvirus, true);
                stopScan();
                if (hasVirus) {
                    localVirus = 0;
                    localRisky = 0;
                    // Result type 0 counts as a virus and types 1 to 6 as risky. Other types count
                    // as neither. safeCount ends up holding the virus count.
                    for (int i = VALUE_DFT_VALUE_INT; i < resultList.size(); i++) {
                        final int resultType = ((ResultItem) resultList.get(i)).resultType;
                        if (resultType == 0) {
                            localVirus++;
                        } else if (resultType <= 6 && resultType >= 1) {
                            localRisky++;
                        }
                    }
                    safeCount = localVirus;
                }
                final Intent intent = new Intent();
                intent.setClass(appContext, ResultActivity.class);
                intent.putExtra("current_Battery_Percent", batteryPercent);
                int btUse = runningAppCount;
                if (btUse > 35) {
                    btUse = new Random().nextInt(5) + 30;
                }
                intent.putExtra("running_App_Count", btUse);
                intent.putExtra(EXTRA_CALL_TYPE, callType);
                intent.putExtra("scan_safe_local_count", localSafeCount);
                if (isRalvoRio) {
                    intent.putExtra("scan_safe_cloud_count", localSafeCount - runningSafeCount);
                }
                final Bundle args = new Bundle();
                // When the scanner has entries, its list and counts take precedence over the
                // stored results.
                if (hasProcessVirus) {
                    args.putSerializable("scan_result_virus_arraylist", sharedScanner.virusList);
                } else {
                    args.putSerializable("scan_result_virus_arraylist", resultList);
                }
                intent.putExtra("scan_result_virus_count", hasProcessVirus ? sharedScanner.virusCount : safeCount);
                intent.putExtra("scan_result_risky_count", hasProcessVirus ? sharedScanner.riskyCount : localRisky);
                intent.putExtras(args);
                // With a scanner present, the subclass navigates. Otherwise the result screen is
                // started here with a fade transition and this activity finishes.
                if (sharedScanner != null) {
                    startNextActivity(intent);
                } else {
                    safedkContextStartActivity(this, intent);
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                    finish();
                }
            }
            return;
        }
    }

    public final void showNextScanPage() {
        // Advances only while a further page exists. With pageCount 0 or 1 and currentPage already
        // at or past its last page, nothing happens. The switcher's next view must be a GridView.
        if (currentPage < pageCount - 1) {
            currentPage++;
            final Animation in2 = AnimationUtils.loadAnimation(appContext, R.anim.scan_gradview);
            in2.setFillAfter(true);
            final CustomLayoutAnimationController cc = new CustomLayoutAnimationController(in2);
            cc.transformer = new TaskDispatcher(this, 12);
            cc.setOrder(7);
            ((GridView) viewSwitcher.getNextView()).setLayoutAnimation(cc);
            ((GridView) viewSwitcher.getNextView()).setAdapter(resultAdapter);
            viewSwitcher.showNext();
        }
    }

    public final void updateProgress(int seconds) {
        // Up to 80 seconds the install-apps text is set once. From 81 to 94, during a cloud scan,
        // the cloud text is shown. Above 94, during a cloud scan, the memory text is shown if the
        // optimizer package is installed, otherwise the cloud text. Without cloud scanning, the
        // text is left unchanged past 80.
        if (seconds <= 80) {
            if (isInstallAppsShown == VALUE_DFT_VALUE_BOOLEAN) {
                runningAppText.setText(R.string.scan_find_installapps);
                isInstallAppsShown = true;
            }
        } else if (seconds > 80 && seconds <= 94
                && isCloudScanning) {
            runningAppText.setText(R.string.more_scan_clouding);
        } else if (seconds > 94 && isCloudScanning) {
            if (isOptimizerInstalled) {
                runningAppText.setText(R.string.scan_find_memoryinfo);
            } else {
                runningAppText.setText(R.string.more_scan_clouding);
            }
        }

        if (isMemoryShown == VALUE_DFT_VALUE_BOOLEAN) {
            isMemoryShown = true;
        }
        final int threadCount;
        // A null sharedScanner throws inside this try, the empty catch absorbs it, and the threat
        // text is left unchanged.
        try {
            if (sharedScanner.virusList != null && sharedScanner.virusList.size() > 0) {
                threadCount = sharedScanner.virusList.size();
                tv_threatnum.setText(getResources().getString(R.string.scan_find_threads_count, String.valueOf(threadCount)));
                if (!isResultReady) {
                    isResultReady = true;
                }
            } else {
                tv_threatnum.setText(getResources().getString(R.string.scan_find_threads_count, "0"));
            }

        } catch (final Exception e) {
        }
    }

    public final void stopScan() {
        // scanFinished makes this a one-shot. Each receiver unregister is wrapped separately, so
        // one failure does not skip the rest.
        if (scanFinished) {
            return;
        }
        try {
            unregisterPendingReceiver();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (batteryReceiver != null) {
                appContext.unregisterReceiver(batteryReceiver);
            }
        } catch (final Exception ee) {
            ee.printStackTrace();
        }

        scanFinished = true;
        if (scanTimer != null) {
            scanTimer.cancel();
        }

        // Tells the scanner to stop running under the lock, then starts ScanStarterThread with
        // argument 1.
        synchronized (scannerLock) {
            if (sharedScanner != null) {
                sharedScanner.setRunning(VALUE_DFT_VALUE_BOOLEAN);
            }
        }
        new ScanStarterThread(this, 1).start();

        // Shows the aborted result only when no result has been shown yet, so a call from
        // showScanResult does not loop back into it.
        if (!isStopped) {
            if (!isResultShown) {
                showScanResult(true);
            }
        }
    }

    public boolean hasVirus;
    public boolean hasScannerVirus;
    public boolean backPressed;

    /**
     * Logs a fixed message, ignores a null intent, and otherwise starts the activity on the given
     * context.
     */
    public static void safedkContextStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        context.startActivity(intent);
    }

    public boolean recentlyScanned;
    public boolean isRalvoRio;

    // Reset by PuffScanActivity.initViews when a scan starts.
    public boolean scanCancelled;
    public boolean scanPaused;
    public int scannedCount;
    public ResultItem currentItem;
    /** Which of the three scan tips to show. */
    public int tipIndex;
}
