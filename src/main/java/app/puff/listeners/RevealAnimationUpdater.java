/*
 * Updates views on each frame of a ValueAnimator; note that the constructor takes target, height
 * and kind in that order. Kind 0 slides the welcome screen's app name up into place. Other kinds
 * grow a ProgressRevealHolder's progressLayout to the animated share of height and fade in its
 * icon and label late in the run.
 */
package app.puff.listeners;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import ui.detail.ProgressRevealHolder;
import com.ixvenex.antivirus.fast.WelcomeActivity;

public final class RevealAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    
    public final int height;
    public final Object target;
    public final int kind;

    public RevealAnimationUpdater(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.height = i;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.kind;
        Object obj = this.target;
        int i2 = this.height;
        switch (i) {
            case 0:
                WelcomeActivity welcomeActivity = (WelcomeActivity) obj;
                // The offset is height * 5 * (1 - fraction): with a height of 20 it starts at 100
                // px, is 50 px at halfway and reaches 0 at the end.
                welcomeActivity.appNameView.setTranslationY(i2 * 5 * (1.0f - valueAnimator.getAnimatedFraction()));
                return;
            default:
                // The animator must produce Float values, or this cast throws.
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                int i3 = (int) (i2 * floatValue);
                // Keep the views hidden for the first part of the animation
                if (floatValue < 0.6d) {
                    ProgressRevealHolder progressRevealHolder = (ProgressRevealHolder) obj;
                    ViewCompat.setAlpha(progressRevealHolder.iconView, 0.0f);
                    ViewCompat.setAlpha(progressRevealHolder.labelView, 0.0f);
                } else {
                    ProgressRevealHolder progressRevealHolder2 = (ProgressRevealHolder) obj;
                    // From 0.6 on, alpha is half the value, so it jumps from 0 to 0.3 and ends at
                    // 0.5 when the value reaches 1.
                    ViewCompat.setAlpha(progressRevealHolder2.iconView, floatValue / 2.0f);
                    ViewCompat.setAlpha(progressRevealHolder2.labelView, floatValue / 2.0f);
                }
                // Width is MATCH_PARENT and height is the scaled value, so a height of 400 at
                // value 0.8 gives 320 px; the new LayoutParams replaces any gravity or margins set
                // before.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, i3);
                ((ProgressRevealHolder) obj).progressLayout.setLayoutParams(layoutParams);
                return;
        }
    }
}
