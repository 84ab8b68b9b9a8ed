package com.ixvenex.antivirus.ui;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.base.BaseActivity;
import com.library.ad.core.OnAdEventListener;

import app.eltavan.ui.EltaVanAnimatorListener;
import app.eltavan.ui.EltaVanLayoutListener;
import app.junk.ui.DetectUiTask;
import app.puff.listeners.AdEventListener;

/**
 * The gift screen: a gift box drops in and wobbles while ad place "15" loads; when the ad comes,
 * the gift leaves and the ad panel slides up; when it does not, the gift shows its failure face.
 * The screen can be closed only once closeEnabled is set (ad panel arrived, or no ad).
 */
public class EltaVanActivity extends BaseActivity {

    /** Set while the ad panel is being parked (EltaVanAnimatorListener type 0). */
    public boolean adPanelAnimating;
    /** Marks the gift's entrance slide, so that its end starts the loading wobble once. */
    public boolean giftEntering;
    public boolean closeEnabled;

    public View giftLayout;
    public ImageView giftBoxImage;
    public ImageView giftStatusImage;
    public Animation giftLoadingAnimation;
    public Animator.AnimatorListener giftAnimatorListener;

    public View adLayout;
    public ViewGroup adContainer;
    /** The view that an AnimatorUpdateDispatcher of type 2 moves: the ad panel. */
    public View animatedView;
    /** Shows place "15" (DetectUiTask kind 11); posted 5 s after the ad panel is parked. */
    public Runnable adTimeoutRunnable;
    /** Closes this screen when the ad is closed (AdEventListener mode 6). */
    public OnAdEventListener adEventListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elta_van);
        giftLayout = findViewById(R.id.gift_layout);
        giftBoxImage = (ImageView) findViewById(R.id.santa_gift_box_body);
        giftStatusImage = (ImageView) findViewById(R.id.santa_gift_box_face);
        adLayout = findViewById(R.id.gift_ad_layout);
        adContainer = (ViewGroup) findViewById(R.id.ad_container);
        animatedView = adLayout;
        giftLoadingAnimation = AnimationUtils.loadAnimation(this, R.anim.christmas_gift_wobble);
        giftAnimatorListener = new EltaVanAnimatorListener(this, 1);
        adEventListener = new AdEventListener(this, 6);
        adTimeoutRunnable = new DetectUiTask(this, 11);

        findViewById(R.id.ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeEnabled) {
                    finish();
                }
            }
        });
        // The gift drops in on its first layout.
        giftLayout.addOnLayoutChangeListener(new EltaVanLayoutListener(this));
        // Parking the ad panel below the screen requests the ad and posts adTimeoutRunnable.
        adLayout.animate().translationY((float) getResources().getDisplayMetrics().heightPixels)
                .setDuration(0L).setListener(new EltaVanAnimatorListener(this, 0)).start();
    }

    /** The gift failed to bring an ad: it stops wobbling and shows its status face. */
    public void showFailure() {
        giftBoxImage.clearAnimation();
        giftStatusImage.clearAnimation();
        giftStatusImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (closeEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        adLayout.removeCallbacks(adTimeoutRunnable);
        super.onDestroy();
    }
}
