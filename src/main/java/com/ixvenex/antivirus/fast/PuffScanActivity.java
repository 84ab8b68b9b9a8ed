/*
 * Drives the scan screen: it shows an animated progress view, records first-scan and scan-start
 * settings, starts the scan on a ScanStarterThread and runs a ScanTimerTask every 250 ms. Progress
 * arrives through setScanStage, which only moves the bar forward and, from 80 onward, may load one
 * ad per activity instance. startNextActivity adds the result flags to the given intent, starts it
 * with a fade and finishes this screen. While visible it listens to a deferred deep link
 * preference file, registering in onStart and unregistering in onStop.
 */
package com.ixvenex.antivirus.fast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import com.facebook.internal.u0_2;
import com.facebook.login.s_2;
import com.google.android.gms.common.api.internal.w_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.library.ad.AdManager;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.PreferenceHelper;
import com.ixvenex.antivirus.util.MainThread;
import com.safedk.android.utils.Logger;

import timers.ScanTimerTask;

import java.io.IOException;
import java.util.Calendar;
import java.util.Timer;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import app.puff.listeners.DeepLinkListener;
import app.puff.listeners.ReceiverUtil;
import app.puff.listeners.ScanStarterThread;
import app.puff.listeners.ScanBroadcastReceiver;

public class PuffScanActivity extends PuffScanBaseActivity {
    public static final int DEFAULT_CODE = 0;
    public ProgressBar progressBar;

    /**
     * Last stage shown on the bar; setScanStage only moves it forward.
     */
    public int progress = 0;


    /**
     * Limits ad loads to one per activity instance; reset in onCreate.
     */
    public boolean adShown;

    @Override
    public void startNextActivity(Intent intent) {
        intent.putExtra("has_interstitial", false); //No Interstitial after scan
        // True when either virus flag is set.
        intent.putExtra("has_virus", hasVirus || hasScannerVirus);
        startActivityChecked(PuffScanActivity.this, intent);
        overridePendingTransition(R.anim.scan_result_fade_in, R.anim.app_scan_hold);
        // Finishing removes the scan screen from the back stack, so going back from the result
        // does not return to it.
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String action = getIntent().getAction();
        Uri data = getIntent().getData();

        Log.e("PuffScanActivity", "onCreate:  ");
        // Only app links whose URI text contains "scan" are logged, with the full URI as the Click
        // value.
        if (data != null && data.toString().contains("scan")) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("Click", data.toString());
            mFirebaseAnalytics.logEvent("AppLink", bundle);
        }
        // The extra must be the string "1"; an int extra or any other value is not counted as a
        // notification click.
        if ("1".equals(getIntent().getStringExtra("notificationclick"))) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("Click", "Notification");
            mFirebaseAnalytics.logEvent("ScanNotificationClick", bundle);
        }

        adShown = false;
    }

    public SharedPreferences prefs;
    public DeepLinkListener prefsListener;

    @Override
    public void onStart() {
        super.onStart();
        if (prefsListener == null) prefsListener = new DeepLinkListener(this);
        // prefs is only assigned in initViews, so that must have run before onStart or this call
        // fails on null.
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        // Cleared so the next onStart creates a fresh listener.
        prefsListener = null;
    }


    @Override
    public void releaseResources() {
    }


    @Override
    public void initViews() {
        super.initViews();
        progressBar = findViewById(R.id.scan_progress);
        GifImageView gifImageView = findViewById(R.id.animation_scan);
        try {
            GifDrawable gifFromAssets = new GifDrawable(getAssets(), "main_scan2.gif");
            // 设置gif为ImageView的图片
            gifImageView.setImageDrawable(gifFromAssets);
            gifFromAssets.start();
        } catch (IOException e) {
            // A missing or unreadable asset only prints the trace; the scan still goes on without
            // the animation.
            e.printStackTrace();
        }


        setScanStage(0);

        // The first-scan flags are only touched on an overwrite install or when s_2.B returns 0.
        if (a_2.isOverwriteInstall(appContext) || s_2.B(appContext) == 0) {
            boolean isFirstTimeScan = (callType == 3);
            boolean isShowTwoDayScanNotice = a_2.getConfigFlag(appContext, NQSPFManager.EnumIMConfig.isShowTwoDayScanNotice, false);
            final boolean isFirstScanOnAppUpgrade = a_2.isOverwriteInstall(appContext);
            final boolean isShowMsgAgainOnScan = s_2.B(appContext) == 0;
            a_2.getConfigFlag(appContext, NQSPFManager.EnumIMConfig.isInitFirstScanInThisVersion, false);
            // The first branch runs once: it sets isInitFirstScanInThisVersion, so later scans
            // take the else branch. isFirstScanInThisVersion becomes true only when callType is
            // not 3 and the two-day notice flag is off; callType 3, for example, sets it to false.
            if (!a_2.getConfigFlag(appContext, NQSPFManager.EnumIMConfig.isInitFirstScanInThisVersion, false)) { // 首次扫描
                a_2.setConfigFlag(appContext, NQSPFManager.EnumIMConfig.isInitFirstScanInThisVersion, true);
                if (isFirstTimeScan || isShowTwoDayScanNotice) {
                    a_2.setConfigFlag(appContext, NQSPFManager.EnumIMConfig.isFirstScanInThisVersion, false);
                } else {
                    a_2.setConfigFlag(appContext, NQSPFManager.EnumIMConfig.isFirstScanInThisVersion, true);
                }
            } else if (isShowTwoDayScanNotice) {
                a_2.setConfigFlag(appContext, NQSPFManager.EnumIMConfig.isFirstScanInThisVersion, false);
            }
        }

        long scanstartTime = Calendar.getInstance().getTimeInMillis();
        a_2.getConfigStore(appContext).putLong(scanstartTime, NQSPFManager.EnumIMConfig.scanstartTime);
        a_2.setConfigFlag(appContext, NQSPFManager.EnumIMConfig.isCanShowBgColorAnimAgain, true);

        u0_2.x();
        scanCancelled = false;
        scanPaused = false;
        scanFinished = false;
        scannedCount = 0;
        currentItem = null;
        // Math.random() is in [0, 1), so the cast gives 0, 1 or 2; for example 0.7 * 3.0 = 2.1
        // becomes 2.
        tipIndex = (int) (Math.random() * 3.0);

        pendingReceiver = new ScanBroadcastReceiver(this, null);

        IntentFilter pendingFilter=new IntentFilter("android.intent.action.TIME_SET");
        // From API 33 context-registered receivers take export flags, so registration goes through
        // ReceiverUtil there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverUtil.registerReceiverCompat(appContext, pendingReceiver, pendingFilter);
        } else {
            appContext.registerReceiver(pendingReceiver, pendingFilter);
        }

        ScanStarterThread t=new ScanStarterThread(this, DEFAULT_CODE);
        t.start();
        // An earlier timer is cancelled first so it does not keep ticking alongside the new one.
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }


        scanTimer = new Timer();
        // First tick after 50 ms, then every 250 ms at a fixed rate.
        scanTimer.scheduleAtFixedRate(new ScanTimerTask(this), 50, 250);
        prefs = getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE);
        // onStart registers this listener, since it only builds a new one when the field is null.
        prefsListener = new DeepLinkListener(this);
    }

    @Override
    public void setScanStage(int stage) {
        // Stage 0 is not drawn here; it is handed to w_2 on the main thread after 100 ms.
        if (stage == 0) {
            MainThread.postDelayed(new w_2(this, stage, 1), 100);
        } else {
            // Moves only forward from a non-zero value: with progress 30, stage 45 updates the
            // text, bar and progress, while 45 again, or 20, does nothing. While progress is still
            // 0 this branch changes nothing.
            if (progress != stage && progress != 0 && stage > progress) {
                tv_progress.setText(String.valueOf(stage));
                progressBar.setProgress(stage);
                progress = stage;
                updateProgress(stage);

                // The ad checks run on each forward update at 80 or above; each early return below
                // skips only the ad, since the progress is already drawn.
                if (stage >= 80) {
                    //这里需要根据广告播放的时间长短和插屏广告冷却时间长

                    long AdInterval = PreferenceStore.getInstance(CrashApplication.instance).stringInfoPrefs.getLong("AdInterval", 90000L);

                    long backAdTime = (Long) PreferenceHelper.getPref(0L, "Back_Ad_Show_time");
                    // With the default 90000 ms interval and a back ad shown 30000 ms ago, 30000 <
                    // 90000, so no ad is loaded; with no stored time the default 0 makes the gap
                    // large and the check passes.
                    if (System.currentTimeMillis() - backAdTime < AdInterval) {
                        return;
                    }

                    if (s_2.I(PuffScanActivity.this)) {
                        return;
                    }

                    if (!adShown) {
                        // Set before the load, so later stages do not load again even if this load
                        // fails.
                        adShown = true;
                        new AdManager("1").load();
                    }
                }

            }
        }

    }

    /**
     * Logs the call, returns on a null intent and otherwise starts the activity with the given
     * context.
     */
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
