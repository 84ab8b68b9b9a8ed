/*
 * Handles the end of a view Animation on the main screen. It hides the sdcard icon area, starts
 * the passed ObjectAnimator for 800 ms, shows the update progress bar, and then asks the AVL
 * engine to update, reporting to a MainUpdateCallback bound to the same activity.
 */
package app.puff.listeners;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;

import com.cyroza.engine.AVLEngine;
import com.ixvenex.antivirus.fast.PuffMainActivity;

import app.support.MainUpdateCallback;

public final class MainAnimationEndListener implements Animation.AnimationListener {
    public final PuffMainActivity activity;

    public final ObjectAnimator animator;

    public MainAnimationEndListener(PuffMainActivity puffMainActivity, ObjectAnimator objectAnimator) {
        this.activity = puffMainActivity;
        this.animator = objectAnimator;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        PuffMainActivity puffMainActivity = this.activity;
        puffMainActivity.sdcardIconLayout.setVisibility(View.GONE);

        ObjectAnimator objectAnimator = this.animator;
        objectAnimator.setDuration(800L);
        objectAnimator.start();
        // The bar is made visible before the update is requested, so it is already showing once
        // the engine starts.
        puffMainActivity.updateProgressBar.setVisibility(View.VISIBLE);

        // Start the AVL engine update
        MainUpdateCallback callback = new MainUpdateCallback(puffMainActivity);
        AVLEngine.update(callback);
    }
}
