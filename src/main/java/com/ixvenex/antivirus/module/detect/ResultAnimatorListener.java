/*
 * Animator callbacks for one DetectItemTextView. Mode 0, at the end of the row's fade, switches
 * the row's ScanningDrawable into its spinning state and starts an endless animator that drives
 * the drawable's frameUpdater. Mode 1, at the start, colours the text from the row's active flag.
 * Any other mode falls back to the adapter's no-op behaviour.
 */
package com.ixvenex.antivirus.module.detect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public final class ResultAnimatorListener extends AnimatorListenerAdapter {

    public final DetectItemTextView view;

    public final int mode;

    public ResultAnimatorListener(DetectItemTextView view, int mode) {
        super();
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        switch (this.mode) {
            default:
                super.onAnimationEnd(anim);
                break;
            case 0:
                // 停止动画
                ScanningDrawable drawable = view.icon;
                // Clearing idle lets draw paint again, and rotating selects the spinning bitmap.
                // resetAnimation cancels any earlier animator and invalidates the drawable.
                drawable.idle = false;
                drawable.rotating = true;
                drawable.resetAnimation();
                // 旋转
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1);
                drawable.animator = valueAnimator;
                valueAnimator.addUpdateListener(drawable.frameUpdater);
                valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                valueAnimator.start();
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator anim) {
        switch (this.mode) {
            default:
                super.onAnimationStart(anim);
                break;
            case 1:
                DetectItemTextView itemTextView = view;
                // Failed rows are shown in yellow (0xfffcd94b); passing rows stay white.
                itemTextView.setTextColor(itemTextView.active != false ? 0xfffcd94b : 0xffffffff);
                break;
        }
    }
}
