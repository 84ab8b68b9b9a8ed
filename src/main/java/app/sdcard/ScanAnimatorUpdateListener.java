/*
 * Drives the two-stage scan animation on SdCardScanActivity, with kind choosing the role. The kind
 * 0 listener watches the first animation. Once its value passes 0.3, it starts the 0 to 120
 * progress animator along with a kind 1 copy of this listener and a kind 1 ScanAnimatorListener.
 * It also shows and fades in the round image over 800 ms and adds a ProgressBackgroundView overlay
 * to turnParent. The secondStageStarted flag on the activity makes this setup happen only once per
 * activity. The kind 1 listener feeds each progress value into progressBackground.
 */
package app.sdcard;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import interpolator.ModeInterpolator;
import app.puff.listeners.AnimatorEndDispatcher;
import app.puff.listeners.AnimatorUpdateDispatcher;
import com.ixvenex.antivirus.fast.custom.ProgressBackgroundView;
import com.ixvenex.antivirus.sdcard.SdCardScanActivity;

public final class ScanAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final SdCardScanActivity activity;

    public ScanAnimatorUpdateListener(SdCardScanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int kind = this.kind;
        SdCardScanActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // The second stage starts once, after 30% of the first animation.
                if (!(((Float) animator.getAnimatedValue()).floatValue() > 0.3) || activity.secondStageStarted) return;
                // The flag is set before the setup runs, so later update frames return early
                // instead of adding more listeners to the same animator.
                activity.secondStageStarted = true;
                if (activity.valueAnimator == null) {
                    activity.valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 120.0F});
                }
                activity.valueAnimator.setDuration(1500L);
                activity.valueAnimator.setInterpolator(new ModeInterpolator(0));
                activity.valueAnimator.addUpdateListener(new ScanAnimatorUpdateListener(activity, 1));
                activity.valueAnimator.addListener(new ScanAnimatorListener(activity, 1));
                activity.valueAnimator.start();
                activity.roundAnimationImage.setVisibility(View.VISIBLE);
                ValueAnimator alphaAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
                alphaAnimator.setDuration(800L);
                alphaAnimator.setInterpolator(new ModeInterpolator(1));
                alphaAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 8));
                alphaAnimator.addListener(new AnimatorEndDispatcher(this, 2));
                alphaAnimator.start();
                View progressView = new ProgressBackgroundView(activity);
                View turnParentView = activity.turnParent;
                // Measuring with mode 0, which is MeasureSpec.UNSPECIFIED, gives turnParent's
                // natural size before layout has run.
                turnParentView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                int turnParentWidth = turnParentView.getMeasuredWidth();
                View turnParentView2 = activity.turnParent;
                turnParentView2.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                int turnParentWidth2 = turnParentView2.getMeasuredWidth();
                // Both dimensions use the measured width, so the overlay is a square whose side
                // equals turnParent's width.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(turnParentWidth, turnParentWidth2);
                // Gravity.CENTER centres the overlay inside turnParent.
                params.gravity = Gravity.CENTER;
                progressView.setLayoutParams(params);
                activity.turnParent.addView(progressView);
                return;
            }
            default: {
                // The value runs from 0 to 120 and is cut to an int, so 57.8 becomes 57.
                float progress = (Float) animator.getAnimatedValue();
                activity.progressBackground.setProgress((int) progress);
                return;
            }
        }
    }
}
