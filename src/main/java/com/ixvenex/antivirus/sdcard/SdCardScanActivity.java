/*
 * Runs a storage scan screen: it gets read and write access to external storage, finds the mounted
 * storage roots, animates a progress ring while a background scan runs, then hands off to
 * SdCardResultActivity or returns a result Intent. onCreate loads the roots and, if access is
 * missing, shows a permission dialog; otherwise, or once access is granted, startScanFlow shows
 * the scan layout and starts the opening fade. startScan registers a time-change receiver, starts
 * a ScanThread and a 250 ms timer. Scan callbacks write the volatile fields currentPath and
 * scannedCount from other threads, or queue messages to uiHandler. stopScan and finishScan tear
 * down timers and the receiver; the static scanTask and scanResultList are shared across instances
 * and guarded by the static scanLock.
 */
package com.ixvenex.antivirus.sdcard;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.internal.q0_2;
import com.facebook.internal.u0_2;
import com.facebook.login.s_2;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.base.BaseActivity;
import com.ixvenex.antivirus.fast.custom.RoundProgressBar;
import com.ixvenex.antivirus.scan.ScanCallback;
import com.ixvenex.antivirus.scan.ScanTask;
import com.ixvenex.antivirus.ui.MiddleEllipsizeTextView;
import com.ixvenex.antivirus.util.MainThread;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.SharedPrefs;
import com.safedk.android.utils.Logger;

import checker.PackageChecker;

import app.puff.listeners.ActivityMessageHandler;
import app.puff.listeners.DialogCancelListener;
import app.puff.listeners.DialogShowListener;

import engine.FileScanListener;
import engine.ScanControl;

import interpolator.ModeInterpolator;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

import kotlinx.coroutines.b0_2;

import permission.PermissionUtils;

import permissions.dispatcher.RuntimePermissions;

import receiver.ServiceRunnable;

import app.sdcard.ScanAnimatorListener;
import app.sdcard.ScanAnimatorUpdateListener;
import app.sdcard.ScanClickListener;
import app.sdcard.ScanThread;
import app.sdcard.ScanTimerTask;
import app.sdcard.ScanUiRunnable;

import app.billing.WorkerTask;

/**
 * The class takes calls from the scan engine (FileScanListener, ScanCallback) and from its own
 * views (OnClickListener), so the same instance is both the UI and the scan's listener.
 */
@RuntimePermissions
public class SdCardScanActivity extends BaseActivity implements FileScanListener, View.OnClickListener, ScanCallback {
    public RelativeLayout scanLayout;
    public RoundProgressBar progressBackground, progressBar;
    public ImageView vagueImage;
    public TextView progressText ,threatNumText,presentText;
    public MiddleEllipsizeTextView currentFilePathText;
    public View mainTitleView;
    public ImageView roundAnimationImage;
    /** The point at the centre of the turning scan ring. */
    public ImageView scanPointView;
    /** Set once the opening fade has gone far enough to start the progress ring. */
    public boolean secondStageStarted;
    public ObjectAnimator vagueAnimator,turnAnimator;
    public ValueAnimator valueAnimator;
    public TextView runningAppText;
    public FrameLayout turnParent;
    public ViewGroup scanView;
    public View noPermissionView;
    public Context appContext2;
    /**
     * Read in onRequestPermissionsResult after a denial: false opens the app's settings page, true
     * finishes the activity. onCreate resets it to false on the never-ask path.
     */
    public volatile boolean settingsOpened;
    /**
     * Raw list of root path strings built by loadStoragePaths. When it is empty, startScanFlow
     * shows the no-permission view instead of the scan layout.
     */
    public ArrayList storagePaths;
    /**
     * Written on the scan's thread in onVirusFound, hence volatile; startScan resets it to null.
     */
    public volatile String currentPath;
    /**
     * Sent as the "from_sdcard" extra on every Intent to SdCardResultActivity.
     */
    public final int fromSdcard = 4;
    /**
     * scanTimer runs ScanTimerTask at a fixed rate from startScan. Both timers are cancelled in
     * startScan, stopScan and onDestroy.
     */
    public Timer scanTimer, pathTimer;
    /**
     * Listens for ACTION_TIME_CHANGED while a scan runs; registered in startScan and removed only
     * through unregisterTimeChangeReceiver.
     */
    public ServiceRunnable timeChangeReceiver;
    /**
     * Makes startScanFlow run at most once per instance, since both onCreate and
     * onRequestPermissionsResult can call it.
     */
    public boolean initialized;
    public volatile boolean receiverUnregistered;
    /**
     * Set in startScanFlow when b0_2.A returns true; onScanCancelled then delays by 4000 ms
     * instead of marking progress done at once.
     */
    public boolean restricted;
    public int threshold = Integer.MAX_VALUE, pendingCount;
    /**
     * scanEnded is reset to false in startScan and stopScan calls finishScan only while it is
     * false. stopped blocks repeated stopScan work and stops onSubFileHandled from starting more
     * threads.
     */
    public boolean scanEnded = false, stopped, progressDone, resultShown , userActive;
    /**
     * virusCount holds the count read by u0_2.l at start and is shown when the live task has no
     * viruses. callType comes from the "call_type" extra; 4 makes the screen return a result
     * Intent before finishing.
     */
    public int virusCount, callType;
    public long scanStartTime, lastTick;
    public Dialog permissionDialog;
    public int shownProgress;
    public ScanTimerTask scanTimerTask;
    public int unusedCounter;
    public boolean dangerColorShown;
    /**
     * Set to the current time by onScanError and cleared to 0 by finishScan; volatile because scan
     * callbacks write it.
     */
    public volatile long lastScanTime;
    /**
     * Incremented from the scan's thread in onVirusFound and sent back as "file_scaned" when
     * callType is 4.
     */
    public volatile int scannedCount;
    public int delayState;
    /**
     * Static, so it outlives one activity instance; stopScan, finishScan and onDestroy read or
     * clear it only while holding scanLock.
     */
    public static ScanTask scanTask;
    public int tickCounter;

    /**
     * Always 0, 1 or 2: Math.random gives a value in [0,1), times 3 gives [0,3), and the cast
     * truncates, e.g. 0.7 gives 2.1 and then 2.
     */
    public int randomIndex;
    /**
     * Receives what 2 (a bundle from onVirusFound) and what 6 (sent from startScan), and holds the
     * delayed ScanUiRunnable posted by onScanCancelled.
     */
    public final ActivityMessageHandler uiHandler = new ActivityMessageHandler(this);

    public SdCardScanActivity() {
       randomIndex= (int) ((int) 3 * Math.random());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView below, or the window throws because
        // content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.setFormat(PixelFormat.TRANSLUCENT);
        // Paths are loaded before the permission check so startScanFlow can decide on them at once
        // when access is already held.
        loadStoragePaths();
        setContentView(R.layout.puff_file_scan);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        appContext2 = this.getApplicationContext();
        noPermissionView = findViewById(R.id.sdcard_nopermission_view);
        TextView noPermissionContent = (TextView) findViewById(R.id.sdcard_permission_content);
        scanLayout = (RelativeLayout) findViewById(R.id.sdcard_scan_view);
        progressBackground = (RoundProgressBar) findViewById(R.id.roundprogressbar_backgound);
        progressBar = (RoundProgressBar) findViewById(R.id.roundprogressbar_progress);
        roundAnimationImage = (ImageView) findViewById(R.id.round_animation);
        scanPointView = (ImageView) findViewById(R.id.iv_point);
        vagueImage = (ImageView) findViewById(R.id.vague);
        turnParent = (FrameLayout) findViewById(R.id.turn_parent);
        progressText = (TextView) findViewById(R.id.progress);
        threatNumText = (TextView) findViewById(R.id.scan_threat_num);
        presentText = (TextView) findViewById(R.id.scan_present);
        currentFilePathText = (MiddleEllipsizeTextView) findViewById(R.id.scan_current_file_path);
        mainTitleView = findViewById(R.id.main_title);
        runningAppText = findViewById(R.id.scan_running_app_text);
        scanView = findViewById(R.id.scanview);
        ((TextView) mainTitleView.findViewById(R.id.activity_name)).setText(R.string.sdcard_scan_page_title);
        View navi = mainTitleView.findViewById(R.id.navi_go_up);
        if (navi != null) {
            navi.setOnClickListener(new ScanClickListener(SdCardScanActivity.this, 2));
        }

       ((Button) findViewById(R.id.sdcard_permission_btn)).setOnClickListener(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        PermissionUtils.hasPermissions(appContext2, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionUtils.hasPermissions(appContext2, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage access is asked for first only when the app targets API 26 or newer
        Context context = appContext2;
        boolean targetsApi26 = context != null && context.getApplicationInfo().targetSdkVersion >= 26;
        // Both storage permissions must be held; missing either one takes the permission branch.
        if(targetsApi26 && !PermissionUtils.hasPermissions(appContext2, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)){
            if (!TextUtils.isEmpty(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                CrashApplication app = CrashApplication.instance;
                NQSPFManager.EnumIMConfig permissionNeverAsk = NQSPFManager.EnumIMConfig.puff_never_ask_permissions;
                SharedPrefs prefs = com.nostra13.universalimageloader.core.assist.deque.a_2.getConfigStore(app);
                HashSet<String> set = new HashSet<String>();
                set = (HashSet<String>) prefs.prefs.getStringSet(permissionNeverAsk.toString(), set);
                boolean neverAsk01 = set.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            boolean neverAsk02 ;
            // neverAsk becomes true once onRequestPermissionsResult has stored
            // WRITE_EXTERNAL_STORAGE in the puff_never_ask_permissions string set after a denial
            // without rationale. It then skips the dialog on later visits.
            if (TextUtils.isEmpty(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                neverAsk02=false;
            }else{
                CrashApplication app = CrashApplication.instance;
                NQSPFManager.EnumIMConfig permissionNeverAsk = NQSPFManager.EnumIMConfig.puff_never_ask_permissions;
                SharedPrefs prefs = com.nostra13.universalimageloader.core.assist.deque.a_2.getConfigStore(app);
                HashSet<String> set = new HashSet<String>();
                set = (HashSet<String>) prefs.prefs.getStringSet(permissionNeverAsk.toString(), set);
                neverAsk02= set.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            boolean neverAsk = neverAsk02;
            if (neverAsk) {
                settingsOpened = false;
                q0_2.q(SdCardScanActivity.this);
            } else {
                // The dialog gets two ScanClickListener buttons (modes 0 and 1), a show listener
                // and a cancel listener, all bound to this activity.
                permissionDialog = s_2.y(this,
                        R.drawable.permission_sdcard, R.string.permission_sdcard,
                        new ScanClickListener(SdCardScanActivity.this, 0),
                        new ScanClickListener(SdCardScanActivity.this, 1));
                permissionDialog.setOnShowListener(new DialogShowListener(SdCardScanActivity.this, 1));
                permissionDialog.setOnCancelListener(new DialogCancelListener(SdCardScanActivity.this, 4));
                permissionDialog.show();
            }
        }else{
            // Reached when access is already held or the app targets an API below 26.
            startScanFlow();
        }
    }

    public final void loadStoragePaths() {
        final ArrayList paths = new ArrayList();
        try {
            // Collect the mounted emulated volumes through the hidden StorageManager methods
            CrashApplication application = CrashApplication.instance;
            Object storageManager = application.getSystemService(Context.STORAGE_SERVICE);
            if (null != storageManager) {
                // getVolumeList and getVolumeState are not in the public SDK, so they are looked
                // up by reflection. Any lookup or invoke failure lands in the catch below, keeping
                // whatever paths were added before it.
                Method methodGetVolumeList = storageManager.getClass().getMethod("getVolumeList");
                Method methodGetVolumeState = storageManager.getClass().getMethod("getVolumeState", String.class);
                if (null != methodGetVolumeList) {
                    Object[] volumes = (Object[]) methodGetVolumeList.invoke(storageManager);
                    if (null != volumes && volumes.length > 0) {
                        // The isEmulated and getPath methods are taken from the first volume's
                        // class and then used on every volume.
                        Class<?> storageVolumeClazz = volumes[0].getClass();
                        Method methodIsEmulated = storageVolumeClazz.getMethod("isEmulated");
                        Method methodGetPath = storageVolumeClazz.getMethod("getPath");
                        for (Object volume: volumes) {
                            // Only emulated volumes whose state string equals "mounted" are kept,
                            // so non-emulated volumes never enter the list.
                            if ((Boolean) methodIsEmulated.invoke(volume)) {
                                String path = (String) methodGetPath.invoke(volume);
                                Object stateState = methodGetVolumeState.invoke(storageManager, path);
                                if ("mounted".equals(stateState)) {
                                    paths.add(path);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fall back to the primary external storage directory
        if (paths.size() < 1) {
            String mSdCardDirPath = Environment.getExternalStorageState();
            if(TextUtils.isEmpty(mSdCardDirPath)){
                mSdCardDirPath = "";
            }else if (mSdCardDirPath.equals(Environment.MEDIA_MOUNTED)) {
                mSdCardDirPath = Environment.getExternalStorageDirectory().toString();
            }else {
                mSdCardDirPath = "";
            }
            if(!TextUtils.isEmpty(mSdCardDirPath)){
                paths.add(mSdCardDirPath);
            }
        }
        // A fresh list replaces the old one on each call, so the second call in startScanFlow sees
        // roots that appear once access is granted.
        storagePaths = paths;
    }

    public final void startScanFlow() {
        // Returns without work on the second call, so the animations and stored start time are set
        // up only once.
        if (initialized) {
            return;
        }
        initialized = true;
        // Now that the scan can go ahead, both storage permissions are removed from the stored
        // never-ask set and the set is written back, so onCreate will show the dialog again if
        // access is later lost.
        if (!TextUtils.isEmpty(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            CrashApplication app = CrashApplication.instance;
            NQSPFManager.EnumIMConfig permissionNeverAsk = NQSPFManager.EnumIMConfig.puff_never_ask_permissions;
            SharedPrefs prefs = com.nostra13.universalimageloader.core.assist.deque.a_2.getConfigStore(app);
            HashSet<String> set = new HashSet<String>();
            set = (HashSet<String>) prefs.prefs.getStringSet(permissionNeverAsk.toString(), set);
            if (set.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                set.remove(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            set.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            CrashApplication application = CrashApplication.instance;
            int offset = set.size();
            com.nostra13.universalimageloader.core.assist.deque.a_2.setConfigSet(application, permissionNeverAsk, set);
        }
        SharedPrefs preferences = PreferenceStore.getInstance(this).jallarenPrefs;
        Intent fromIntent = getIntent();
        if (fromIntent != null) {
            // Without the extra, callType defaults to 0, which skips the result-Intent branch in
            // finishScan and onScanPaused.
            callType = fromIntent.getIntExtra("call_type", 0);
            String sdcardPath = fromIntent.getStringExtra("");
        }
        if (storagePaths == null || storagePaths.size() < 1) {
            noPermissionView.setVisibility(View.VISIBLE);
            scanLayout.setVisibility(View.GONE);
        } else {
            scanLayout.setVisibility(View.VISIBLE);
            noPermissionView.setVisibility(View.GONE);

            Animation titleInAnimation = AnimationUtils.loadAnimation(this,
                    R.anim.scan_title);
            // setFillAfter keeps the title in its end position once the animation stops.
            titleInAnimation.setFillAfter(true);
            titleInAnimation.setInterpolator(new ModeInterpolator(0));
            mainTitleView.startAnimation(titleInAnimation);

            // Fades the vague image from alpha 0 to 1 over 1000 ms; the listeners with mode 0 are
            // what react to the fade as it runs and ends.
            if (vagueAnimator == null) {
                vagueAnimator = ObjectAnimator.ofFloat(vagueImage, "alpha", 0f, 1f);
            }
            vagueAnimator.setInterpolator(new ModeInterpolator(2));
            vagueAnimator.addListener(new ScanAnimatorListener(this, 0));
            vagueAnimator.addUpdateListener(new ScanAnimatorUpdateListener(this, 0));
            vagueAnimator.setDuration(1000);
            vagueAnimator.start();
        }
        if (b0_2.A(appContext2)) {
            restricted = true;
        }
        s_2.I(appContext2);
        Context context = appContext2;
        NQSPFManager.EnumIMConfig scanTimeKey = NQSPFManager.EnumIMConfig.scanSdcardTime;
        // The start time is stored under scanSdcardTime in the config store, where finishScan
        // reads it back.
        final long time = System.currentTimeMillis();
        com.nostra13.universalimageloader.core.assist.deque.a_2.getConfigStore(context).putLong(time, scanTimeKey);

        loadStoragePaths();
        // The threat colours and the danger background are set only when at least one storage root
        // exists; dangerColorShown keeps the background from being set twice.
        if (storagePaths != null && storagePaths.size() >= 1) {
            virusCount =u0_2.l(appContext2);
            final boolean hasVirus = virusCount > 0;
            setThreatColors(hasVirus);
            if (!dangerColorShown && virusCount > 0) {
                scanView.setBackgroundColor(getResources().getColor(R.color.scan_danger_title_bg_color));
                dangerColorShown = true;
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public final void finish() {
        super.finish();
    }

    /**
     * Unregisters the time-change receiver once: receiverUnregistered keeps stopScan, finishScan
     * and onDestroy from unregistering it twice. unregisterReceiver throws for a receiver that is
     * not registered, hence the catch.
     */
    private void unregisterTimeChangeReceiver() {
        try {
            if (timeChangeReceiver != null && !receiverUnregistered) {
                appContext2.unregisterReceiver(timeChangeReceiver);
                receiverUnregistered = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * canceled is true when reached from stopScan. Runs teardown, then picks one of three
     * outcomes: result screen with no virus, result screen with a virus list, or finish with an
     * optional result Intent.
     */
    public final void finishScan(boolean canceled) {
        // This method can be reached from stopScan after the receiver has already been removed.
        unregisterTimeChangeReceiver();
        // Setting stopped first stops onSubFileHandled from starting further ScanThreads while the
        // result is chosen.
        stopped = true;
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        Context context = appContext2;
        long scanTime = com.nostra13.universalimageloader.core.assist.deque.a_2.getConfigLong(context, NQSPFManager.EnumIMConfig.scanSdcardTime);
        Math.abs(System.currentTimeMillis() - scanTime);
        if (canceled) {
            if (!this.resultLaunched) {
                this.resultLaunched = true;
            }
        } else {
            if (!this.resultLaunched) {
                this.resultLaunched = true;
            }
        }
        if (lastScanTime != 0) {
            lastScanTime = 0;
        }
        // Held so onDestroy cannot null scanTask between the null check and reading its virusList.
        synchronized (scanLock) {
            // Two sources are checked: the stored list from PackageChecker and the running task's
            // list. Either one being non-empty leads to the virus branch.
            final ArrayList tempList = PackageChecker.getVirusList(appContext2);
            final boolean hasHistory = tempList.size() > 0;
            boolean hasVirus = false;
            if (scanTask != null && scanTask.virusList != null && scanTask.virusList.size() > 0) {
                hasVirus=true;
            }
            if (!hasHistory && !hasVirus) {
                // Example: no stored and no live viruses with canceled false stores isfindvirus
                // false and opens the result screen; with canceled true it finishes instead.
                if (!canceled) {
                    SharedPrefs prefs = PreferenceStore.getInstance(this).jallarenPrefs;
                    NQSPFManager.EnumJallaRen key = NQSPFManager.EnumJallaRen.booster_isfindvirus;
                    prefs.putBoolean(key, Boolean.FALSE);
                    final Intent intent = new Intent();
                    intent.setClass(appContext2, SdCardResultActivity.class);
                    intent.putExtra("call_type", callType);
                    intent.putExtra("from_sdcard", fromSdcard);
                    startResultActivity(intent);
                } else {
                    // For callType 4 the caller gets the file count, the scanned count and whether
                    // the scan ended before the activity closes.
                    if (callType == 4) {
                        int scan_number = 0;
                        if (scanResultList != null && scanResultList.size() > 0) {
                            scan_number = scanResultList.size();
                        }
                       final Intent returnIntent = new Intent();
                        returnIntent.setPackage("com.ixvenex.antivirus");
                        returnIntent.putExtra("file_number", scan_number);
                        returnIntent.putExtra("file_scaned", scannedCount);
                        returnIntent.putExtra("file_scan_end", scanEnded);
                        setResult(RESULT_OK, returnIntent);
                    }
                    finish();
                }
            } else {
                SharedPrefs prefs = PreferenceStore.getInstance(this).jallarenPrefs;
                NQSPFManager.EnumJallaRen key = NQSPFManager.EnumJallaRen.booster_isfindvirus;
                prefs.putBoolean(key, Boolean.TRUE);
                final Intent intentScanned = new Intent();
                intentScanned.setClass(appContext2, SdCardResultActivity.class);
                intentScanned.putExtra("call_type", callType);
                intentScanned.putExtra("from_sdcard", fromSdcard);
                Bundle bundle = new Bundle();
                // The live task's list is preferred; the stored list is sent only when the task
                // found nothing.
                if (hasVirus) {
                    bundle.putSerializable("scan_result_virus_arraylist", scanTask.virusList);
                } else {
                    bundle.putSerializable("scan_result_virus_arraylist", tempList);
                }
                intentScanned.putExtras(bundle);
                startResultActivity(intentScanned);
            }
        }
    }

    @Override
    public final void onScanStarted(int totalVirusFiles) {

    }

    @Override
    public final void onVirusFound(int virusCount, String filePath, String severity, boolean dbMiss) {
        // When the last flag is false, the first argument picks which string becomes currentPath
        // (1 takes filePath, any other value takes severity) and the scanned count grows. The
        // parameter virusCount hides the field, which is not changed here.
        if (!dbMiss) {
            if (virusCount == 1) {
                currentPath = filePath;

            } else {
                currentPath = severity;
            }
            scannedCount++;
        } else {
            // When the last flag is true, the third argument is sent as "pkgname" with isVirus
            // true in a what 2 message, so uiHandler handles it rather than the calling thread.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isVirus", true);
            bundle.putString("pkgname", severity);
            Message msg = uiHandler.obtainMessage();
            msg.what = 2;
            msg.setData(bundle);
            msg.sendToTarget();
        }
    }

    @Override
    public final void onProgress(int percent) {

    }

    @Override
    public final void onScanPaused() {
        // Like the canceled path in finishScan, but "file_scan_end" is always sent as false here.
        if (callType == 4) {
            int scan_number = 0;
            if (scanResultList != null && scanResultList.size() > 0) {
                scan_number = scanResultList.size();
            }
            final Intent returnIntent = new Intent();
            returnIntent.setPackage("com.ixvenex.antivirus");
            returnIntent.putExtra("file_number", scan_number);
            returnIntent.putExtra("file_scaned", scannedCount);
            returnIntent.putExtra("file_scan_end", false);
            setResult(RESULT_OK, returnIntent);
        }
        finish();
    }

    @Override
    public final void onScanResumed() {

    }

    @Override
    public final void onDbUpdated(int updatedVirusCount) {
        final String message = Integer.valueOf(updatedVirusCount).toString();
        // Marks progress as done; the count received is not shown.
        progressDone = true;
    }

    @Override
    public final void onScanCancelled() {
        // In restricted mode the end is held for 4000 ms by ScanUiRunnable mode 0, with delayState
        // 2; otherwise progress is marked done at once.
        if (restricted) {
            delayState = 2;
            uiHandler.postDelayed(new ScanUiRunnable(this,0), 4000);
        } else {
            progressDone = true;
        }
    }

    @Override
    public final void onScanFinished() {

    }

    @Override
    public final void onSubFileHandled() {
        // Each handled sub file starts a new ScanThread in mode 1 until the scan is stopped.
        if (stopped) {
            return;
        }
        new ScanThread(SdCardScanActivity.this,1).start();
    }

    public final void updateProgress(int progress) {
        // Zero is the reset value from startScan: it only posts ScanUiRunnable mode 2 after 100 ms
        // and draws nothing.
        if (progress == 0) {
            MainThread.postDelayed(new ScanUiRunnable(this, 2), 100);
            return;
        }
        if (shownProgress == progress) {
            return;
        }
        // Progress only moves forward, and nothing is drawn while shownProgress is 0. Example:
        // with shownProgress 40, 35 and 40 are ignored, while 55 sets the text to "55", the ring
        // to 55 and shownProgress to 55.
        if (shownProgress == 0 || progress <= shownProgress) {
            return;
        }
        progressText.setText(progress + "");
        progressBar.setProgress(progress);
        shownProgress = progress;
        updateThreatText();
    }

    public final void updateThreatText() {
        try {
            // The live task's virus count wins over the count read at start; the first time it is
            // non-empty the background and text turn to the danger colours.
            if (scanTask != null && scanTask.virusList != null && scanTask.virusList.size() > 0) {
                threatNumText.setText(getResources().getString(R.string.scan_find_threads_count, scanTask.virusList.size() + ""));
                if (!dangerColorShown) {
                    scanView.setBackgroundColor(getResources().getColor(R.color.scan_danger_title_bg_color));
                    setThreatColors(true);
                    dangerColorShown = true;
                }
            } else {
                threatNumText.setText(getResources().getString(R.string.scan_find_threads_count, virusCount + ""));
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public final void startScan(long time) {
        // The path timer is cancelled before counters are reset so it cannot write into the new
        // scan's state.
        if (pathTimer != null) {
            pathTimer.cancel();
            pathTimer = null;
        }
        scanStartTime = time;
        updateProgress(0);
        
        scanEnded = false;
        userActive = false;
        scannedCount = 0;
        currentPath = null;
        // The scan fills this with the files it goes through; their count is the progress total.
        scanResultList = new ArrayList();
        randomIndex = (int) ((int) 3 * Math.random());
        // A new receiver is built for each scan. API 33 and above register it through a separate
        // helper; older versions use the two-argument registerReceiver.
        timeChangeReceiver = new ServiceRunnable(this);
        IntentFilter timeChangeFilter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        int VERSION_TIRAMISU = 33;
        if (Build.VERSION.SDK_INT >= VERSION_TIRAMISU) {
            com.google.android.gms.internal.ads.b_2.y(appContext2, timeChangeReceiver, timeChangeFilter);
        } else {
            appContext2.registerReceiver(timeChangeReceiver, timeChangeFilter);
        }
        // The first ScanThread uses mode 0; later ones come from onSubFileHandled with mode 1.
        new ScanThread(SdCardScanActivity.this,0).start();
        uiHandler.sendEmptyMessage(6);
        
        // Only one timer runs at a time. The task first runs after 50 ms and then every 250 ms,
        // about four times a second, on the Timer's own background thread.
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        scanTimer = new Timer();
        scanTimer.scheduleAtFixedRate(new ScanTimerTask(SdCardScanActivity.this), 50, 250);
    }

    public final ScanControl scanControl = new ScanControl();
    /**
     * Static, so one lock covers the static scanTask for every instance of this activity.
     */
    public static final Object scanLock = new Object();
    public static List scanResultList;

    public boolean flagB = false;

    public boolean resultLaunched = false;

    /**
     * The turning animation is cancelled before leaving. The no-argument Handler binds to the
     * calling thread's Looper, so this must run on a thread that has one. WorkerTask mode 4 gets
     * the intent after 1000 ms.
     */
    public final void startResultActivity(final Intent resultIntent) {
        if (turnAnimator != null && turnAnimator.isRunning()) {
            turnAnimator.cancel();
        }
        new Handler().postDelayed(new WorkerTask(4, this, resultIntent), 1000L);
    }

    
    @Override
    public final void onBackPressed() {
        // Back does not call super: it stops the scan, and finishScan then decides between the
        // result screen and finish.
        stopScan();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public final void stopScan() {
        // This broadcast goes out on every call, even when the scan was already stopped and the
        // rest of the method returns early.
        LocalBroadcastManager.getInstance(appContext2)
                .sendBroadcast(new Intent("com.cxzh.antivirus.sdcardreturn").setPackage("com.ixvenex.antivirus"));
        if (stopped) {
            return;
        }
        if (scanTimerTask != null) {
            scanTimerTask.cancel();
            scanTimerTask = null;
        }
        if (pathTimer != null) {
            pathTimer.cancel();
            pathTimer = null;
        }
        unregisterTimeChangeReceiver();
        stopped = true;
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        // The scan control is flagged cancelled only if it has not already finished, so a
        // completed scan keeps its finished state.
        if (scanControl != null) {
            if (!scanControl.finished) {
                scanControl.cancelled = true;
            }
        }
        // setRunning(false) is called under scanLock so it cannot race with onDestroy destroying
        // the same task.
        synchronized (scanLock) {
            if (scanTask != null) {
                scanTask.setRunning(false);
            }
        }
        // When the scan already ended, no result screen or result Intent is produced here.
        if (!scanEnded) {
            finishScan(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sdcard_permission_btn) {
            Intent appDetailsIntent = new Intent();
            // Opens this app's own details page in system settings, where storage access can be
            // granted by hand.
            appDetailsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS); // "android.settings.APPLICATION_DETAILS_SETTINGS"
            Uri uri = Uri.fromParts("package", "com.ixvenex.antivirus", null);
            appDetailsIntent.setData(uri);
            try {
                startContextActivity(SdCardScanActivity.this, appDetailsIntent);

            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }

    public final void showPermissionToast() {
        String content = getResources().getString(R.string.unauthorized_permission,
                getResources().getString(R.string.sdcard_menu));
        // makeText can throw BadTokenException when the window is already gone, for example while
        // finishing; the toast is then dropped.
        try {
            Toast.makeText(this, content, Toast.LENGTH_LONG).show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public final void setThreatColors(boolean hasVirus) {
        if (hasVirus) {
            progressText.setTextColor(getResources().getColor(R.color.nq_e43f3f));
            presentText.setTextColor(getResources().getColor(R.color.nq_e43f3f));
        } else {
            progressText.setTextColor(getResources().getColor(R.color.nq_title_light_color));
            presentText.setTextColor(getResources().getColor(R.color.nq_title_light_color));
        }

    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // On return to this screen, for example from settings, missing access closes it; held
        // access passes the activity to q0_2.q.
        if (PermissionUtils.hasPermissions(appContext2, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            q0_2.q(this);
        } else {
            finish();
        }
    }

    
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result array, as when the request is interrupted, counts as denied.
            // Example: [GRANTED, DENIED] gives granted false at the second entry.
            boolean granted = grantResults.length != 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                startScanFlow();
            } else { // permission denied
                // When the rationale may still be shown, the screen only shows the toast and
                // closes.
                if (PermissionUtils.shouldShowRationale(this, q0_2.b)) {
                    showPermissionToast();
                    finish();
                } else {
                    showPermissionToast();
                    // Storing WRITE_EXTERNAL_STORAGE in the never-ask set makes the next onCreate
                    // skip the dialog.
                    if (!TextUtils.isEmpty(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        CrashApplication app = CrashApplication.instance;
                        NQSPFManager.EnumIMConfig permissionNeverAsk = NQSPFManager.EnumIMConfig.puff_never_ask_permissions;
                        SharedPrefs prefs = com.nostra13.universalimageloader.core.assist.deque.a_2.getConfigStore(app);
                        HashSet<String> set = new HashSet<String>();
                        set = (HashSet<String>) prefs.prefs.getStringSet(permissionNeverAsk.toString(), set);
                        set.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        CrashApplication application = CrashApplication.instance;
                        int size = set.size();
                        com.nostra13.universalimageloader.core.assist.deque.a_2.setConfigSet(application, permissionNeverAsk, set);
                    }
                    if (!settingsOpened) {
                        Context context = appContext2;
                        Intent appDetailsIntent = null;
                        if (context != null) {
                            appDetailsIntent = new Intent();
                            appDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appDetailsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            appDetailsIntent.setData(uri);
                        }
                        PackageManager pm = getPackageManager();
                        // resolveActivity is checked first so no activity start is attempted when
                        // no settings screen can take the intent; the catch covers a failing
                        // start.
                        if (appDetailsIntent != null && pm.resolveActivity(appDetailsIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            try {
                                startContextActivity(SdCardScanActivity.this, appDetailsIntent);

                            } catch (Exception localException2) {
                                localException2.printStackTrace();
                            }
                        }
                    } else {
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Listeners are removed before end(), because end() would otherwise call their end
        // callbacks into this destroyed activity.
        if (vagueAnimator != null) {
            vagueAnimator.removeAllListeners();
            vagueAnimator.end();
        }
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.end();
        }
        if (turnAnimator != null) {
            turnAnimator.removeAllListeners();
            turnAnimator.end();
        }
        unregisterTimeChangeReceiver();
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        if (pathTimer != null) {
            pathTimer.cancel();
        }
        // Under the lock, the shared task loses its references to this activity before it is
        // destroyed and nulled. The handler queue, including the delayed ScanUiRunnable, is
        // cleared only when a task exists.
        synchronized (scanLock) {
            if (scanTask != null) {
                stopped = true;
                uiHandler.removeMessages(1);
                uiHandler.removeCallbacksAndMessages(null);
                scanTask.callback = null;
                scanTask.listener = null;
                scanTask.destroy();
                scanTask = null;
            }
        }
        System.gc();

    }

    @Override
    public final void onScanError() {
        // Errors only mark the user as active and stamp lastScanTime; the scan is not stopped
        // here.
        userActive = true;
        lastScanTime = System.currentTimeMillis();
    }

    @Override
    public final void onExitRequested() {
        stopScan();
    }

    
    /**
     * A null intent is ignored; every other call logs a fixed line and then starts the activity
     * from the given context.
     */
    public static void startContextActivity(Context ctx, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        ctx.startActivity(intent);
    }

}
