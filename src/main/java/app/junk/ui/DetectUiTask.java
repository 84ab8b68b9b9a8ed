/*
 * A single Runnable that dispatches on its action code to one of many unrelated UI jobs, casting
 * the stored target to the type that branch expects. The jobs include re-showing junk-scan
 * checkboxes, starting wave and WiFi status animations, loading ads, stepping the detection
 * checklist and closing a dialog. Others animate a scan result's removal, size storage before an
 * SD card scan, collapse a progress view, show a gift ad, and run button flash and ripple frames.
 * The action and target must match; a mismatched pair fails with ClassCastException only when run
 * is called. Action 7 and codes above 14 fall through the switch and do nothing.
 */
package app.junk.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.facebook.login.s_2;
import com.google.common.reflect.x_2;
import com.library.ad.AdManager;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.module.detect.DetectActivity;
import com.ixvenex.antivirus.module.detect.DetectAnimatorView;
import com.ixvenex.antivirus.module.detect.DetectItemListView;
import com.ixvenex.antivirus.module.detect.DetectItemTextView;
import com.ixvenex.antivirus.module.detect.DetectTextView;
import com.ixvenex.antivirus.module.detect.ResultAnimatorListener;
import com.ixvenex.antivirus.module.detect.ScanningDrawable;
import com.ixvenex.antivirus.module.detect.WaveManager;
import com.ixvenex.antivirus.module.detect.WiFiDetectHomeActivity;
import com.ixvenex.antivirus.module.detect.WifiStatusDrawable;
import com.ixvenex.antivirus.permission.overlay.BaseDialogActivity;
import com.ixvenex.antivirus.sdcard.SdCardScanActivity;
import com.ixvenex.antivirus.ui.EltaVanActivity;
import com.ixvenex.antivirus.ui.FlashButton;
import com.ixvenex.antivirus.ui.RippleButton;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.PreferenceHelper;

import app.eltavan.ui.EltaVanRequestListener;
import app.eltavan.ui.RippleEffectDrawable;
import app.eltavan.ui.TriangleView;
import app.eltavan.ui.ViewVisibilityAnimatorListener;
import app.billing.WorkerTask;
import ui.detail.ProgressRevealHolder;
import app.puff.listeners.AnimatorEndDispatcher;
import app.puff.listeners.AnimatorUpdateDispatcher;
import app.puff.listeners.RevealAnimationUpdater;
import app.scan.ui.ScanResultAdapter;
import app.sdcard.ScanAnimatorListener;


import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * Runnable shared by several screens; the action value selects which target to update.
 */
public final class DetectUiTask implements Runnable {
    /**
     * Switch key read by run. Cases 0 to 6 and 8 to 14 have branches; any other value makes run a
     * no-op.
     */
    public int action;
    /**
     * The object the chosen branch casts and acts on; its runtime type must be the one that branch
     * expects.
     */
    public final Object target;

    /**
     * Binds action 4, the detection checklist step.
     */
    public DetectUiTask(DetectTextView detectTextView) {
        this(detectTextView, 4);
    }

    @Override
    public final void run() {
        String str = null;
        int i = 0;
        long j;
        switch (this.action) {
            // Runs 100 ms after ScanFinishTask mode 0 shrinks these three checkboxes to zero scale
            // and alpha. The drawable is swapped to checked while they are invisible, and each
            // then grows back over 100 ms.
            case 0:
                ScanFinishTask scanFinishTask = (ScanFinishTask) this.target;
                scanFinishTask.activity.uselessPkgCheckbox.setImageResource(R.drawable.list_checkbox_on);
                scanFinishTask.activity.uselessPkgCheckbox.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                scanFinishTask.activity.downloadCatalogCheckbox.setImageResource(R.drawable.list_checkbox_on);
                scanFinishTask.activity.downloadCatalogCheckbox.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                scanFinishTask.activity.largeFileCheckbox.setImageResource(R.drawable.list_checkbox_on);
                scanFinishTask.activity.largeFileCheckbox.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                return;
            // Counterpart for ScanFinishTask's other mode, which hides only the system cache
            // checkbox.
            case 1:
                ((ScanFinishTask) this.target).activity.systemCacheCheckbox.setImageResource(R.drawable.list_checkbox_on);
                ((ScanFinishTask) this.target).activity.systemCacheCheckbox.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                return;
            case 2:
                ((WaveManager) this.target).start();
                return;
            // One ad placement loads on every run. Further placements load only once AdInterval ms
            // have passed since Back_Ad_Show_time (defaults 90000 and 0). Example: a show 60000 ms
            // ago returns here; one 120000 ms ago continues.
            case 3:
                new AdManager("8").load();
                long adInterval = PreferenceStore.getInstance(CrashApplication.instance).stringInfoPrefs.getLong("AdInterval", 90000L);
                if (System.currentTimeMillis() - ((Long) PreferenceHelper.getPref(0L, "Back_Ad_Show_time")) < adInterval) {
                    return;
                }
                // If the s_2.w check on the activity and the plans key returns true, two
                // placements are loaded; otherwise a single different one is.
                if (s_2.w((DetectActivity) this.target, NQSPFManager.EnumJallaRen.plans, false)) {
                    new AdManager("13").load();

                    new AdManager("14").load();
                    return;
                }

                new AdManager("7").load();
                return;
            // Advances the detection checklist by one row. It finishes the current row's icon,
            // slides the next row in and reschedules itself every 2000 ms. When lastIndex reaches
            // the row count, it hands the failed items to the result task.
            case 4:
                DetectTextView detectTextView = (DetectTextView) this.target;
                // Reveals the list on the first step if it is still invisible.
                if (detectTextView.textView.getVisibility() == View.INVISIBLE) {
                    detectTextView.textView.setVisibility(View.VISIBLE);
                }
                DetectItemListView detectItemListView = detectTextView.textView;
                // Only finishes a row when lastIndex names an existing child. A negative index or
                // one past the children skips straight to advancing.
                if (detectItemListView.lastIndex >= 0 & detectItemListView.lastIndex < detectItemListView.getChildCount()) {
                    DetectItemTextView detectItemTextView = (DetectItemTextView) detectItemListView.getChildAt(detectItemListView.lastIndex);
                    // Stops the icon's rotation and copies the row's active flag into its warning
                    // state before resetting the animation, so the finished icon shows that row's
                    // outcome.
                    boolean z = detectItemTextView.active;
                    ScanningDrawable icon = detectItemTextView.icon;
                    icon.rotating = false;
                    icon.warning = z;
                    icon.resetAnimation();
                    detectItemTextView.animateTo(true, new ResultAnimatorListener(detectItemTextView, 1));
                    DetectTextView parent = detectItemTextView.parent;
                    // Fade the background colour once, on the first item that reports a finding
                    if (!parent.colorAnimated && detectItemTextView.active) {
                        int[] colors = new int[2];
                        Context context = parent.detectActivity;
                        colors[0] = context.getResources().getColor(R.color.activity_shading_bg_startcolor);
                        colors[1] = context.getResources().getColor(R.color.wifi_home_undetected_bg_startcolor);
                        // Fades between the two colours over 1000 ms with ArgbEvaluator. Each
                        // interpolated colour goes to AnimatorUpdateDispatcher with code 4, and
                        // the end goes to AnimatorEndDispatcher with code 1.
                        ValueAnimator colorAnimator = ValueAnimator.ofInt(colors);
                        colorAnimator.setDuration(1000);
                        colorAnimator.setEvaluator(new ArgbEvaluator());
                        colorAnimator.setRepeatCount(0);
                        colorAnimator.addUpdateListener(new AnimatorUpdateDispatcher(context, 4));
                        colorAnimator.addListener(new AnimatorEndDispatcher(context, 1));
                        colorAnimator.start();
                        // Set once started so later active rows skip the fade.
                        parent.colorAnimated = true;
                    }
                }
                detectItemListView = detectTextView.textView;
                // The index advances even when no row was finished above. The next row animates
                // only while the index is inside textResIds. Example with 5 rows: index 3 becomes
                // 4 and row 4 slides in; from 4 it becomes 5, no row animates, and completion
                // below takes over.
                int nextIndex = detectItemListView.lastIndex + 1;
                detectItemListView.lastIndex = nextIndex;
                if (nextIndex >= 0 && nextIndex < detectItemListView.detectView.textResIds.length) {
                    DetectItemTextView detectItemTextView2 = (DetectItemTextView) detectItemListView.getChildAt(nextIndex);
                    detectItemTextView2.animateTo(false, new ResultAnimatorListener(detectItemTextView2, 0));
                    // Scrolls the whole list up by one ITEM_HEIGHT over 500 ms to bring the new
                    // row into view.
                    detectItemListView.animate().translationYBy(-DetectTextView.ITEM_HEIGHT).setDuration(500).start();
                }
                // Removing queued copies first means only one pending step of this runnable exists
                // after the post below.
                detectTextView.removeCallbacks(detectTextView.animationRunnable);
                // Equality with the row count marks completion; until then the next step is queued
                // 2000 ms ahead.
                if (detectTextView.textView.lastIndex != detectTextView.textView.detectView.textResIds.length) {
                    detectTextView.postDelayed(detectTextView.animationRunnable, 2000);
                    return;
                }
                // The failed items become the result task's payload before it can be scheduled.
                ArrayList arrayList = detectTextView.textView.failedItems;
                DetectActivity detectActivity = detectTextView.detectActivity;
                final WorkerTask workerTask = detectActivity.resultTask;
                workerTask.payload = arrayList;
                // With window focus, the content fades out with fadeOutListener and the result
                // task runs on the decor view after 200 ms. Without focus, the fade has no
                // listener, nothing is scheduled, and only resultPending is set.
                boolean hasWindowFocus = detectActivity.hasWindowFocus();
                detectActivity.contentView.animate().alpha(0.0f).setListener(hasWindowFocus ? detectActivity.fadeOutListener : null).start();
                DetectAnimatorView animatorView = detectActivity.animatorView;
                // Cancels the scan view's animation, then shrinks the animator view to nothing
                // around its top centre. The pivot is at y 0 and at x equal to half the width (>>
                // 1 halves it).
                animatorView.scanView.animate().cancel();
                animatorView.setPivotY(0.0f);
                animatorView.setPivotX(animatorView.getWidth() >> 1);
                animatorView.animate().scaleX(0.0f).scaleY(0.0f).start();
                if (hasWindowFocus) {
                    detectActivity.getWindow().getDecorView().postDelayed(workerTask, 200);
                    return;
                } else {
                    detectActivity.resultPending = true;
                    return;
                }
            case 5:
                // Starts the WiFi circle's endless animation only if none is running, so repeated
                // posts do not stack animators.
                WifiStatusDrawable wifiStatusDrawable = ((WiFiDetectHomeActivity) this.target).circleDrawable;
                if (wifiStatusDrawable.animator != null && wifiStatusDrawable.animator.isRunning()) {
                    i = 1;
                }
                if (i == 0) {
                    wifiStatusDrawable.updateBitmap();
                    wifiStatusDrawable.detached = false;
                    // A 0-to-1 animator repeated forever (-1 is ValueAnimator.INFINITE) with a
                    // null, hence linear, interpolator. It acts only as a frame clock: each update
                    // calls refreshTask.
                    wifiStatusDrawable.animator = ValueAnimator.ofInt(0, 1);
                    wifiStatusDrawable.animator.setRepeatCount(-1);
                    wifiStatusDrawable.animator.addUpdateListener(wifiStatusDrawable.refreshTask);
                    wifiStatusDrawable.animator.setInterpolator(null);
                    wifiStatusDrawable.animator.start();
                    wifiStatusDrawable.rippleState.start();
                    return;
                }
                return;
            case 6:
                ((BaseDialogActivity) this.target).finish();
                return;
            case 8:
                ScanResultAdapter scanResultAdapter = (ScanResultAdapter) this.target;
                // The removal animation runs only when a view and a position other than -1 were
                // recorded and the a_2.isPackageInstalled check is false. Its exceptions are printed, not rethrown.
                if (scanResultAdapter.selectedView != null && scanResultAdapter.selectedPosition != -1
                        && !com.nostra13.universalimageloader.core.assist.deque.a_2.isPackageInstalled(scanResultAdapter.context, scanResultAdapter.selectedPackage)) {
                    try {
                        ScanResultAdapter scanResultAdapter2 = (ScanResultAdapter) this.target;
                        ScanResultAdapter.animateRemoval(scanResultAdapter2.selectedPosition, scanResultAdapter2.selectedView, scanResultAdapter2);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // The recorded selection is cleared whether or not the removal ran. A later run
                // then skips the animation until a new view and position are recorded.
                scanResultAdapter = (ScanResultAdapter) this.target;
                scanResultAdapter.selectedView = null;
                scanResultAdapter.selectedPosition = -1;
                scanResultAdapter.selectedPackage = "";
                return;
            case 9:
                // Sizes all storage paths, waiting on this thread for calculateTotalSize, then
                // starts the scan on the UI thread. If one of the three caught exceptions is
                // thrown, the total stays 0 and the scan still starts. A null or empty path list
                // does nothing.
                SdCardScanActivity sdCardScanActivity = ((ScanAnimatorListener) this.target).activity;
                if (sdCardScanActivity.storagePaths != null && sdCardScanActivity.storagePaths.size() > 0) {
                    j = 0;
                    long nanoTime = System.nanoTime();
                    try {
                        j = sdCardScanActivity.scanControl.calculateTotalSize(sdCardScanActivity.storagePaths, sdCardScanActivity);
                    } catch (InterruptedException e3) {
                        e3.printStackTrace();
                    } catch (ExecutionException e4) {
                        e4.printStackTrace();
                    } catch (TimeoutException e5) {
                        e5.printStackTrace();
                    }
                    long nanoTime2 = System.nanoTime();
                    System.out.println("Total Size: " + j);
                    // Elapsed nanoseconds over 1e9 give seconds; e.g. 2500000000 ns prints 2.5.
                    System.out.println("Time taken: " + (((double) (nanoTime2 - nanoTime)) / 1000000000.0d));
                    // The storage is sized: the scan itself starts now, unless the user has left.
                    final SdCardScanActivity scanActivity = sdCardScanActivity;
                    scanActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!scanActivity.stopped) {
                                scanActivity.startScan(System.currentTimeMillis());
                            }
                        }
                    });
                    return;
                }
                return;
            case 10:
                // Collapses the progress view once. A float animator runs from 1 to 0 over 1000 ms
                // and feeds RevealAnimationUpdater along with the view's measured height, read
                // once before the animation starts. AnimatorEndDispatcher code 4 handles the end.
                // Nothing happens when getActivity returns null.
                ProgressRevealHolder progressRevealHolder = (ProgressRevealHolder) this.target;
                if (progressRevealHolder.getActivity() != null) {
                    final int measuredHeight = progressRevealHolder.progressView.getMeasuredHeight();
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                    ofFloat.addUpdateListener(new RevealAnimationUpdater(progressRevealHolder, measuredHeight, 1));
                    ofFloat.setDuration(1000);
                    ofFloat.addListener(new AnimatorEndDispatcher(progressRevealHolder, 4));
                    ofFloat.start();
                    return;
                }
                return;
            case 11:
                // When the s_2.I check on the app context is true, the gift image switches to its
                // failure drawable, closing is enabled and showFailure runs. Otherwise an ad is
                // shown into adContainer with the activity's event listener and an
                // EltaVanRequestListener.
                EltaVanActivity eltaVanActivity = (EltaVanActivity) this.target;
                if (s_2.I(eltaVanActivity.appContext)) {
                    eltaVanActivity.closeEnabled = true;
                    eltaVanActivity.giftStatusImage.setImageResource(R.drawable.christmas_gift_fail);
                    eltaVanActivity.showFailure();
                    return;
                }
                str = "15";
                new AdManager(str).setAdEventListener(eltaVanActivity.adEventListener).setRequestListener(new EltaVanRequestListener(eltaVanActivity)).show(eltaVanActivity.adContainer);
                return;
            case 12:
                // Plays one flash across the button with two TriangleView stripes of stripe width
                // 8 and 4. Each is sized to the button and pinned to its left edge (rule 9 is
                // ALIGN_PARENT_LEFT), the thinner one 10 px further right. Both slide from 0 to
                // the button width over 1000 ms, the wider one starting 30 ms later. Width and
                // height are read now, so an unlaid-out button gives zero-sized stripes that do
                // not move.
                FlashButton flashButton = (FlashButton) this.target;
                TriangleView triangleView = new TriangleView(flashButton.getContext());
                triangleView.stripeWidth = 8;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(flashButton.getWidth(), flashButton.getHeight());
                layoutParams.addRule(9);
                flashButton.addView(triangleView, layoutParams);
                TriangleView triangleView2 = new TriangleView(flashButton.getContext());
                triangleView2.stripeWidth = 4;
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(flashButton.getWidth(), flashButton.getHeight());
                layoutParams2.addRule(9);
                layoutParams2.leftMargin = 10;
                flashButton.addView(triangleView2, layoutParams2);
                Animator ofFloat2 = ObjectAnimator.ofFloat(triangleView, "translationX", new float[]{0.0f, (float) flashButton.getWidth()});
                ofFloat2.setStartDelay(30);
                Animator ofFloat3 = ObjectAnimator.ofFloat(triangleView2, "translationX", new float[]{0.0f, (float) flashButton.getWidth()});
                ofFloat3.setInterpolator(new AccelerateDecelerateInterpolator());
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.addListener(new ViewVisibilityAnimatorListener(triangleView, triangleView2, layoutParams2));
                animatorSet.setDuration(1000);
                animatorSet.play(ofFloat3).with(ofFloat2);
                animatorSet.start();
                // Cleared as soon as the set starts, not when it ends.
                flashButton.flashing = false;
                return;
            case 13:
                RippleButton.setRippling((RippleButton) this.target, false);
                return;
            case 14:
                // One frame of the ripple. Progress is uptime elapsed since startTime divided by
                // duration or fadeDuration, clamped to 1, shaped by an interpolator and multiplied
                // by radius. Example: duration 400 and 100 ms elapsed give 0.25 before
                // interpolation. While running is set, the frame reschedules frameTask about 16 ms
                // later and invalidates to redraw.
                RippleEffectDrawable rippleDrawable = (RippleEffectDrawable) this.target;
                // States 2, 0 and -1 check both the size and fade clocks; state 1 uses duration
                // alone. Any other state returns without drawing or scheduling, which ends the
                // frame loop.
                if (rippleDrawable.state == 2 || rippleDrawable.state == 0 || rippleDrawable.state == -1) {
                    j = SystemClock.uptimeMillis();
                    float min = Math.min(1.0f, ((float) (j - rippleDrawable.startTime)) / rippleDrawable.duration);
                    j = SystemClock.uptimeMillis();
                    float min2 = Math.min(1.0f, ((float) (j - rippleDrawable.startTime)) / rippleDrawable.fadeDuration);
                    float interpolation;
                    // Mode 4 uses the exit interpolator; every other mode uses the enter
                    // interpolator.
                    if (rippleDrawable.mode != 4) {
                        interpolation = rippleDrawable.enterInterpolator.getInterpolation(min2);
                        i = Color.alpha(rippleDrawable.color);
                        j = SystemClock.uptimeMillis();
                        float min3 = Math.min(1.0f, ((float) (j - rippleDrawable.startTime)) / rippleDrawable.duration);
                        interpolation = rippleDrawable.enterInterpolator.getInterpolation(min3);
                        rippleDrawable.setRipple(rippleDrawable.center.x, rippleDrawable.center.y, rippleDrawable.enterInterpolator.getInterpolation(min) * rippleDrawable.radius);
                        // The phase ends only when both clocks reach 1. The clock restarts, and
                        // the state becomes 2 for mode 1 and 4 otherwise.
                        if (min2 == 1.0f && min3 == 1.0f) {
                            rippleDrawable.startTime = SystemClock.uptimeMillis();
                            rippleDrawable.setState(rippleDrawable.mode == 1 ? 2 : 4);
                        }
                    } else {
                        interpolation = rippleDrawable.exitInterpolator.getInterpolation(min2);
                        i = Color.alpha(rippleDrawable.color);
                        j = SystemClock.uptimeMillis();
                        float min4 = Math.min(1.0f, ((float) (j - rippleDrawable.startTime)) / rippleDrawable.duration);
                        interpolation = rippleDrawable.exitInterpolator.getInterpolation(min4);
                        rippleDrawable.setRipple(rippleDrawable.center.x, rippleDrawable.center.y, rippleDrawable.exitInterpolator.getInterpolation(min) * rippleDrawable.radius);
                        if (min2 == 1.0f && min4 == 1.0f) {
                            // The exit phase returns to state 0 without restarting the clock.
                            rippleDrawable.setState(0);
                        }
                    }
                    // Clearing running lets this be the last scheduled frame.
                    if (rippleDrawable.running) {
                        rippleDrawable.scheduleSelf(rippleDrawable.frameTask, SystemClock.uptimeMillis() + ((long) 16));
                    }
                    rippleDrawable.invalidateSelf();
                    return;
                } else if (rippleDrawable.state == 1) {
                    j = SystemClock.uptimeMillis();
                    float min5 = Math.min(1.0f, ((float) (j - rippleDrawable.startTime)) / rippleDrawable.duration);
                    if (rippleDrawable.mode != 4) {
                        rippleDrawable.setRipple(rippleDrawable.center.x, rippleDrawable.center.y, rippleDrawable.radius * rippleDrawable.enterInterpolator.getInterpolation(min5));
                        // On completion, mode 1 moves to state 2 with a fresh clock. Other modes
                        // first reset the radius to 0, then move to state 4.
                        if (min5 == 1.0f) {
                            rippleDrawable.startTime = SystemClock.uptimeMillis();
                            if (rippleDrawable.mode == 1) {
                                rippleDrawable.setState(2);
                            } else {
                                rippleDrawable.setRipple(rippleDrawable.center.x, rippleDrawable.center.y, 0.0f);
                                rippleDrawable.setState(4);
                            }
                        }
                    } else {
                        rippleDrawable.setRipple(rippleDrawable.center.x, rippleDrawable.center.y, rippleDrawable.exitInterpolator.getInterpolation(min5) * rippleDrawable.radius);
                        if (min5 == 1.0f) {
                            rippleDrawable.setState(0);
                        }
                    }
                    if (rippleDrawable.running) {
                        rippleDrawable.scheduleSelf(rippleDrawable.frameTask, SystemClock.uptimeMillis() + ((long) 16));
                    }
                    rippleDrawable.invalidateSelf();
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Pairs an action code with the object that branch will cast. Nothing is checked here, so a
     * mismatch appears only when run is called.
     */
    public DetectUiTask(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
