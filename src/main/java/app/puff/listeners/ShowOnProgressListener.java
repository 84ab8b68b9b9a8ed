/*
 * Watches a progress animator and, the first time its Float value passes 0.9, shows the sdcard
 * scan hint and starts a second animator.
 */
package app.puff.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import com.ixvenex.antivirus.fast.PuffMainActivity;

public final class ShowOnProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final PuffMainActivity activity;

    public final ValueAnimator animator;

    public ShowOnProgressListener(PuffMainActivity puffMainActivity, ValueAnimator valueAnimator) {
        this.activity = puffMainActivity;
        this.animator = valueAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        PuffMainActivity puffMainActivity = this.activity;
        // The scanPending flag on the activity makes this fire once: for values 0.85, 0.92 and
        // 0.95, only 0.92 triggers it, until something clears the flag.
        if (!puffMainActivity.scanPending && (Float) valueAnimator.getAnimatedValue() > 0.9f) {
            puffMainActivity.scanSdcardHint.setVisibility(View.VISIBLE);
            this.animator.start();
            puffMainActivity.scanPending = true;
        }
    }
}
