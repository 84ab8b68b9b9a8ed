/*
 * A single detect row: white 16sp text at 0.4 alpha, with a ScanningDrawable icon on the left.
 * animateTo runs a 0.4→1 float animator, or plays it in reverse. Each frame goes to
 * updateListener, and the animator's lifecycle goes to the given ResultAnimatorListener, which
 * sets the icon and text colour from the active flag.
 */
package com.ixvenex.antivirus.module.detect;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvenex.antivirus.util.DensityUtil;

import app.puff.listeners.AnimatorUpdateDispatcher;

public final class DetectItemTextView extends AppCompatTextView {

    public final DetectTextView parent;

    public final ScanningDrawable icon = new ScanningDrawable();

    /**
     * True when this row's check failed. It is set by DetectItemListView or CheckChangeCallback,
     * and read by ResultAnimatorListener to choose the text colour.
     */
    public boolean active;

    public ValueAnimator animator;

    public final AnimatorUpdateDispatcher updateListener = new AnimatorUpdateDispatcher(this, 7);

    public DetectItemTextView(DetectTextView parent, Context context) {
        super(context);
        this.parent = parent;
        setTextColor(0xffffffff);
        setTextSize(16);
        setGravity(Gravity.CENTER_VERTICAL);
        setAlpha(.4f);
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        setCompoundDrawablePadding(DensityUtil.dpToPx(12));
    }

    public void animateTo(boolean param, ResultAnimatorListener listener) {
        // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
        // otherwise start the previous listener's icon rotation again.
        if (animator != null && animator.isRunning()) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        setTextColor(0xffffffff);
        setAlpha(.4f);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(.4f, 1f);
        animator = valueAnimator;
        valueAnimator.addUpdateListener(updateListener);
        valueAnimator.addListener(listener);
        // When param is true the animator runs from its end, so the value falls from 1 to 0.4.
        if (param) {
            valueAnimator.reverse();
        } else {
            valueAnimator.start();
        }
    }
}
