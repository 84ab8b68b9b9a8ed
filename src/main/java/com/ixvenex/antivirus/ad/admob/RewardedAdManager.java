/*
 * Runs the rewarded-video flow for a host activity, using ad placement "4" in the ad library.
 * loadRewardedAd fills the cache and tells the activity when an ad is ready. showRewardedAd either
 * asks the user to confirm in a dialog and then shows the cached ad, or, when nothing is cached,
 * shows a spinning waiting dialog, loads an ad and calls itself again on success. The ad event
 * listener logs views and clicks and shows the waiting dialog while the ad is up. It passes the
 * reward to the activity.
 */
package com.ixvenex.antivirus.ad.admob;

import android.app.AlertDialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import app.graph.BundleFactory;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.library.ad.AdLibraryContext;
import com.library.ad.AdManager;
import com.library.ad.core.AdInfo;
import com.library.ad.core.OnAdEventListener;
import com.library.ad.core.OnRequestListener;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.fast.PuffBaseMainActivity;

import kotlinx.coroutines.b0_2;

/**
 * T must be a PuffBaseMainActivity, whose onRewardedAdLoaded and onRewardEarned methods are the
 * callbacks this class invokes.
 */
public class RewardedAdManager<T extends PuffBaseMainActivity> {
    private static final String TAG = "RewardedAdManager";
    private final T activity;
    private final String adUnit;
    /**
     * Both dialogs are created lazily and reused across calls; release dismisses whichever one is
     * showing.
     */
    private AlertDialog mWaitingDialog;
    private AlertDialog showRewardAdsDialog;

    public RewardedAdManager(T activity, String adUnit) {
        this.activity = activity;
        this.adUnit = adUnit;
        AdLibraryContext.initActivity(activity);
    }

    private void dismissWaitingDialog() {
        // Does nothing once the activity is finishing or destroyed, leaving cleanup to release.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }

    }

    /** Closes both dialogs when the activity is destroyed, so their windows don't leak. */
    public void release() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
        if (showRewardAdsDialog != null && showRewardAdsDialog.isShowing()) {
            showRewardAdsDialog.dismiss();
        }
    }

    private void showWaitingDialog() {
        // The content view and its rotating image are inflated fresh on every call, while the
        // dialog itself is reused.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.waiting_layout, null);
        ImageView img = contentView.findViewById(R.id.leaving_img);
        Animation rotateAnim = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(1500);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        img.startAnimation(rotateAnim);
        if (mWaitingDialog == null) {
            mWaitingDialog = new AlertDialog.Builder(activity, R.style.TranslucentTheme).create();
        }
        mWaitingDialog.show();
        // The custom view is set after show(), because AlertDialog installs its own layout when it
        // is first shown and would otherwise replace it.
        mWaitingDialog.setContentView(contentView);
        // Not cancelable, so only dismissWaitingDialog or release closes it.
        mWaitingDialog.setCancelable(false);
        mWaitingDialog.setCanceledOnTouchOutside(false);
    }

    public void loadRewardedAd() {
        // A cached ad counts as loaded right away, with no new request.
        if (AdManager.hasCache("4")) {
            activity.onRewardedAdLoaded();
            return;
        }

        // When b0_2.A is false for the activity, a toast is shown and no request is made.
        if (!b0_2.A(activity)) {
            Toast.makeText(activity, R.string.send_receive_error, Toast.LENGTH_SHORT).show();
            return;
        }

        OnRequestListener requestListener = new OnRequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AdInfo adInfo) {
                activity.onRewardedAdLoaded();
            }

            // A failed load is ignored here; showRewardedAd starts its own load when the cache is
            // empty.
            @Override
            public void onFailure(AdInfo adInfo) {
            }
        };
        new AdManager("4").setRequestListener(requestListener).load();
    }

    public void showRewardedAd() {
        // With a cached ad, this branch asks for confirmation before showing; with none, the else
        // branch loads one and re-enters this method on success.
        if (AdManager.hasCache("4")) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_for_show_video_ads_break_in, null);
            if (showRewardAdsDialog == null) {
                showRewardAdsDialog = new AlertDialog.Builder(activity).create();
            }
            showRewardAdsDialog.show();
            showRewardAdsDialog.setContentView(contentView);
            View show_rip = contentView.findViewById(R.id.show_video_rip);
            View cancel_rip = contentView.findViewById(R.id.cancel_show_video_rip);
            // The button background must be a GradientDrawable, or the cast throws; its shape and
            // 6-pixel corner radius are set in code.
            GradientDrawable showRipDrawable = (GradientDrawable) show_rip.getBackground();
            showRipDrawable.setShape(GradientDrawable.RECTANGLE);
            showRipDrawable.setCornerRadius(6f);
            View view = contentView.findViewById(R.id.bg_show_reward_video_icon);
            GradientDrawable video_drawable = (GradientDrawable) view.getBackground();
            show_rip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnAdEventListener adEventListener = new OnAdEventListener() {
                        @Override
                        public void onClick(AdInfo adInfo, int i) {
                            // Each ad click is logged to Firebase as Ad_event for this placement,
                            // then passed to a_2.logAdClick.
                            Bundle bundle= BundleFactory.createBundle("Ad_event", "placeid_4");
                            FirebaseAnalytics.getInstance(CrashApplication.instance).logEvent("Ad_event",bundle);
                            a_2.logAdClick(adInfo);
                        }

                        @Override
                        public void onShow(AdInfo adInfo, int i) {
                            a_2.logAdView(adInfo);
                            // The waiting dialog goes up when the ad appears and stays until the
                            // reward is earned or the ad closes.
                            RewardedAdManager.this.showWaitingDialog();

                        }

                        @Override
                        public void onRewardedAdFailedToShow(AdInfo adInfo, int i) {
                            Toast.makeText(activity, R.string.reward_error_to_show, Toast.LENGTH_LONG).show();
                        }


                        @Override
                        public void onUserEarnedReward(AdInfo adInfo, int i) {
                            RewardedAdManager.this.dismissWaitingDialog();
                            // Only this callback grants the reward; closing the ad without earning
                            // it just removes the waiting dialog.
                            activity.onRewardEarned();

                        }


                        @Override
                        public void onClose(AdInfo adInfo, int i) {
                            RewardedAdManager.this.dismissWaitingDialog();

                        }
                    };
                    new AdManager("4").setAdEventListener(adEventListener).show(new FrameLayout(activity));
                    showRewardAdsDialog.dismiss();
                }
            });
            cancel_rip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRewardAdsDialog.dismiss();
                }
            });
            showRewardAdsDialog.setCanceledOnTouchOutside(false);
        } else {
            // The waiting dialog covers the load; onSuccess calls this method again, which now
            // finds the cached ad and opens the confirmation dialog.
            showWaitingDialog();
            OnRequestListener requestListener = new OnRequestListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(AdInfo adInfo) {
                    RewardedAdManager.this.showRewardedAd();
                    RewardedAdManager.this.dismissWaitingDialog();
                }

                @Override
                public void onFailure(AdInfo adInfo) {
                    // On failure the user sees a toast and the waiting dialog is removed, with no
                    // retry.
                    Toast.makeText(activity, R.string.reward_error, Toast.LENGTH_SHORT).show();
                    RewardedAdManager.this.dismissWaitingDialog();
                }
            };
            new AdManager("4").setRequestListener(requestListener).load();
        }
    }
}
