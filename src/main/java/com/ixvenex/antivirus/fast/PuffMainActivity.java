/*
 * Main screen built on PuffBaseMainActivity, overriding its hooks. Binding starts an antivirus
 * engine update check and may ask for notification permission. Each resume shows the remove-ads
 * image only when the Play Store package is present and the billing flags allow it. The update
 * tile runs a pop-in animation, and tapping it shows a rewarded ad through a lazily created
 * RewardedAdManager. Several methods only read or write config flags, and onDestroy releases the
 * ad manager and sends command 1 to PuffMainService.
 */
package com.ixvenex.antivirus.fast;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.billing.BillingManager;

import app.support.MainUpdateCallback;

import com.cyroza.engine.AVLEngine;
import com.facebook.internal.u0_2;
import com.facebook.login.s_2;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.ad.admob.RewardedAdManager;
import com.ixvenex.antivirus.ui.TextProgressBar;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;

import services.SystemServices;

import interpolator.ModeInterpolator;
import interpolator.SmoothInterpolator;

import app.lifecycle.ClickActionListener;

import app.puff.listeners.AnimatorEndDispatcher;
import app.puff.listeners.AnimatorUpdateDispatcher;
import app.puff.listeners.MainAnimatorListener;
import app.puff.listeners.ShowOnProgressListener;
import app.puff.listeners.TranslateOnEndListener;

public class PuffMainActivity extends PuffBaseMainActivity {

    public ImageView noAdImage;
    public LinearLayout mainIconLayout;
    public RelativeLayout sdcardLayout;
    public boolean introAnimShown = false;
    public TextView scanSdcardHint;
    public View sdcardView;
    public TextProgressBar updateProgressBar;
    /**
     * This stays null until the first tile click; onDestroy releases it if it was created.
     */
    public RewardedAdManager rewardedAdManager;
    public BillingManager billingManager;

    @Override
    public final void bindViews() {
        noAdImage = findViewById(R.id.no_ad_image);
        mainIconLayout = findViewById(R.id.main_icon_layout);

        scanSdcardHint = findViewById(R.id.scan_sdcard_hint);
        sdcardView = findViewById(R.id.main_icon_sdcard_layout);
        updateProgressBar = findViewById(R.id.pb_update);

        noAdImage.setOnClickListener(this);

        // sdcardLayout and sdcardView hold the same view, main_icon_sdcard_layout, under two
        // fields.
        sdcardLayout = (RelativeLayout) findViewById(R.id.main_icon_sdcard_layout);
        // This MainUpdateCallback is a separate instance from the one given to BillingManager in
        // onCreate.
        AVLEngine.checkUpdate(new MainUpdateCallback(this));
        // From API 33, notifications need the POST_NOTIFICATIONS runtime permission; it is
        // requested only while notifications are disabled, with request code 10111.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !((NotificationManager) SystemServices.getNotificationService(this)).areNotificationsEnabled()
        ) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 10111);
        }
        super.bindViews();
    }

    @Override
    public final void onResume() {
        PackageManager pm = CrashApplication.instance.getPackageManager();
        boolean isExistThisMarket = false;
        String packageName = "com.android.vending";
        if (!TextUtils.isEmpty(packageName) && pm != null) {
            try {
                // The lookup succeeds only if the Play Store package is known, including one
                // uninstalled with its data kept; NameNotFoundException leaves the flag false.
                pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                isExistThisMarket = true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The image is hidden if the store is missing, if s_2.I returns true, or if
        // isSupportInAppBilling is stored false. That flag defaults to true, so an unset value
        // does not hide the image.
        if (!isExistThisMarket
                || s_2.I(CrashApplication.instance)
                || !s_2.w(CrashApplication.instance, NQSPFManager.EnumJallaRen.isSupportInAppBilling, true)) {
            noAdImage.setVisibility(View.GONE);
        } else {
            noAdImage.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public final void resetLayout() {
        super.resetLayout();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceStore store = PreferenceStore.getInstance(appContext);
        // isFirstRun is set false on every creation, not only the first.
        store.jallarenPrefs.putBoolean(NQSPFManager.EnumJallaRen.isFirstRun, Boolean.FALSE);
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 1 : 0) != 0) {
            SystemServices.initForAndroidQ(this);
        }
        s_2.f0();
        billingManager = new BillingManager(this, new MainUpdateCallback(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (rewardedAdManager != null) {
            rewardedAdManager.release();
        }
        // Command 1 for PuffMainService is handed to u0_2.y after super.onDestroy and the ad
        // release.
        Intent intent = PuffMainService.createCommandIntent(this, 1);
        u0_2.y(this, intent);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.main_icon_sdcard_layout) {
            // The first tap creates the manager and later taps reuse it; either way the ad is
            // shown and the click never reaches the base class.
            if (rewardedAdManager == null) {
                rewardedAdManager = new RewardedAdManager(
                        this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
                );
                rewardedAdManager.showRewardedAd();
            } else {
                rewardedAdManager.showRewardedAd();
            }
            return;
        }
        super.onClick(v);
    }

    @Override
    public final void showRewardDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflating with no parent means the root layout params in the XML are ignored, and the
        // dialog window sizes the view instead.
        View displayView = layoutInflater.inflate(R.layout.dialog_for_show_after_rewarded, null);
        View mConfirm = displayView.findViewById(R.id.show_video_rip);
        TextView mTitle = displayView.findViewById(R.id.reward_video_dialog_title);
        mTitle.setText(R.string.earned_update);
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.Reward_Main).create();
        // ClickActionListener receives action code 3 together with the dialog.
        mConfirm.setOnClickListener(new ClickActionListener(3, this, alertDialog));

        // Showing a dialog for a finishing or destroyed activity fails with a window token error,
        // so nothing is shown then. setContentView follows show() because AlertDialog installs its
        // own layout when first shown, which would replace an earlier content view.
        if (!isFinishing() && !isDestroyed()) {
            alertDialog.show();
            alertDialog.setContentView(displayView);
            alertDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public final void startIntroAnimations() {
        scanSdcardHint.setText(R.string.avl_update_tips);
        sdcardView.setOnClickListener(this);
        sdcardView.setVisibility(View.VISIBLE);

        ImageView whitePoint = findViewById(R.id.scan_sdcard_white_point);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Screens of exactly 480x800 get a 2dip bottom margin for the tile and a 74dip top margin
        // for the white point.
        if (dm.heightPixels == 800 && dm.widthPixels == 480) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) sdcardView.getLayoutParams();
            p.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.nq_margin_2dip);
            p = (RelativeLayout.LayoutParams) whitePoint.getLayoutParams();
            p.topMargin = this.getResources().getDimensionPixelSize(R.dimen.nq_margin_74dip);
        }
        scanSdcardHint.setVisibility(View.GONE);

        ObjectAnimator whitePointAlphaAnim, scaleXAnim, scaleYAnim;

        whitePointAlphaAnim = ObjectAnimator.ofFloat(whitePoint, "alpha",
                new float[]{0.1f, 1f});

        // Shrink set: both scales go from 1 to 0 over 1000 ms with SmoothInterpolator, and
        // MainAnimatorListener on the set receives the white-point fade and the white point.
        scaleXAnim = ObjectAnimator.ofFloat(sdcardView, "scaleX",
                new float[]{1f, 0f});
        scaleXAnim.setDuration(1000);
        scaleXAnim.setInterpolator(new SmoothInterpolator());
        scaleYAnim = ObjectAnimator.ofFloat(sdcardView, "scaleY",
                new float[]{1f, 0f});
        scaleYAnim.setDuration(1000);
        scaleYAnim.setInterpolator(new SmoothInterpolator());
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleXAnim).with(scaleYAnim);

        animSet.addListener(new MainAnimatorListener(this, whitePointAlphaAnim, whitePoint));

        // Alpha ramp over 4000 ms: 0 at the start, 1 by 10 percent (400 ms), held to 90 percent
        // (3600 ms). The holder gets kf0 to kf2, so the ramp ends at 1.
        Keyframe kf0 = Keyframe.ofFloat(0f, 0f);
        Keyframe kf1 = Keyframe.ofFloat(.1f, 1f);
        Keyframe kf2 = Keyframe.ofFloat(.9f, 1f);
        Keyframe kf3 = Keyframe.ofFloat(1f, 0f);

        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofKeyframe(
                "alpha", kf0, kf1, kf2);
        final ValueAnimator animRepeatInfo = ValueAnimator.ofPropertyValuesHolder(
                pvhAlpha);
        // Both dispatchers receive this activity and code 0.
        animRepeatInfo.addUpdateListener(new AnimatorUpdateDispatcher(this, 0));
        animRepeatInfo.addListener(new AnimatorEndDispatcher(this, 0));

        animRepeatInfo.setDuration(4 * 1000);

        // Pop-in from 0.1 to 1 on both axes over 800 ms with ModeInterpolator, started
        // immediately.
        ObjectAnimator scaleXAnim2 = ObjectAnimator.ofFloat(sdcardView, "scaleX",
                new float[]{0.1f, 1f});
        scaleXAnim2.setDuration(800);
        ObjectAnimator scaleYAnim2 = ObjectAnimator.ofFloat(sdcardView, "scaleY",
                new float[]{0.1f, 1f});
        scaleYAnim2.setDuration(800);
        AnimatorSet animSet2 = new AnimatorSet();
        animSet2.play(scaleXAnim2).with(scaleYAnim2);

        // An interpolator set on the AnimatorSet applies to both child animators, replacing their
        // own.
        animSet2.setInterpolator(new ModeInterpolator(1));
        animSet2.start();

        // animRepeatInfo is not started in this method; it goes to ShowOnProgressListener on the
        // pop-in's Y animator. The white-point fade gets TranslateOnEndListener.
        scaleYAnim2.addUpdateListener(new ShowOnProgressListener(this, animRepeatInfo));
        whitePointAlphaAnim.addListener(new TranslateOnEndListener(this, whitePoint));
    }

    @Override
    public final void maybeShowProAnimation() {
        // Nothing happens unless isotheractbacked is stored true, and nothing happens when u0_2.s
        // returns true.
        boolean isAnimationRequired = sharedPrefs.getBoolean(NQSPFManager.EnumJallaRen.isotheractbacked, false);
        if (!isAnimationRequired) return;

        if (u0_2.s(this.appContext)) {
            return;
        }

        boolean isAnimationShownNow = sharedPrefs.getBoolean(
                NQSPFManager.EnumJallaRen.isfirstproanimnewshow, false);
        Context context = this.appContext;
        boolean isFirstScanDone = a_2.getConfigFlag(context, NQSPFManager.EnumIMConfig.isFirstScan, false);

        // scanStarted, proAnimEnabled and scanState are inherited fields. With the first scan not
        // done, no scan started and proAnimEnabled true, the final line sets isFirstScan.
        // Otherwise, with the first scan not done, no scan started, proAnimEnabled false and
        // scanState 5, isFirstScan is set here and the method ends. Only flags are written here;
        // no animation starts in this method.
        if (isFirstScanDone || scanStarted || !proAnimEnabled) {
            if (!isFirstScanDone && !scanStarted) {
                int state = this.scanState;
                if (state == 3 || state == 5) {
                    a_2.setConfigFlag(this.appContext, NQSPFManager.EnumIMConfig.isFirstScan, true);
                    return;
                }
            }
            if (!isAnimationShownNow && proAnimEnabled) {
                // When the pro animation is enabled but not yet marked shown, and the tile exists
                // but is not visible, isfirstproanimnewshow is set true and the method returns.
                View sdcardLayoutView = sdcardLayout;
                if (sdcardLayoutView != null && sdcardLayoutView.getVisibility() != View.VISIBLE) {
                    sharedPrefs.putBoolean(NQSPFManager.EnumJallaRen.isfirstproanimnewshow, Boolean.TRUE);
                    return;
                }
            }
            // lastprolightanimtime is read but not used. A stored value that is not a long makes
            // getLong throw ClassCastException.
            sharedPrefs.getLong(NQSPFManager.EnumJallaRen.lastprolightanimtime, 0L);
            return;
        }
        a_2.setConfigFlag(this.appContext, NQSPFManager.EnumIMConfig.isFirstScan, true);
    }

    @Override
    public final void markBgColorAnimShown() {
        // isShowBgColorAnimThisTime is cleared only when u0_2.r returns true.
        if (u0_2.r(this)) {
            a_2.setConfigFlag(this, NQSPFManager.EnumIMConfig.isShowBgColorAnimThisTime, false);
        }
    }

    @Override
    public final void skipInit() {
    }

    @Override
    public final void startTitleAnimation() {

        Animation d = AnimationUtils.loadAnimation(appContext, R.anim.main_title_down_anim);
        // Every child of contentLayout gets main_title_down_anim in view order with zero delay;
        // this takes effect the next time contentLayout lays out its children.
        LayoutAnimationController titleLayout = new LayoutAnimationController(d);
        titleLayout.setOrder(LayoutAnimationController.ORDER_NORMAL);
        titleLayout.setDelay(0);
        contentLayout.setLayoutAnimation(titleLayout);

        Animation bottom = AnimationUtils.loadAnimation(appContext, R.anim.main_botton_scan_up_anim);
        bottomButton.startAnimation(bottom);
        // One Animation instance is started on the bottom button and then on at most one icon: the
        // sdcard icon if visible, else the main icon if visible.
        if (sdcardIconView.getVisibility() == View.VISIBLE) {
            sdcardIconView.startAnimation(bottom);
        } else if (mainIconView.getVisibility() == View.VISIBLE) {
            mainIconView.startAnimation(bottom);
        }
    }

    @Override
    public final void showBannerView() {
        // Only the banner's visibility changes; no content is loaded here.
        bannerView.setVisibility(View.VISIBLE);
    }
}
