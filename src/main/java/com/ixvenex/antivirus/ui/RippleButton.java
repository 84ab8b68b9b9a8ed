package com.ixvenex.antivirus.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.ixvenex.antivirus.R;

import java.util.ArrayList;
import java.util.List;

import app.eltavan.ui.CircleView;
import app.junk.ui.DetectUiTask;
import app.puff.listeners.AnimationListener;

/**
 * A button with rings that swell and fade behind its content while it is shown: rb_rippleAmount
 * circles of radius rb_radius grow rb_scale times over rb_duration ms, one after the other. Each
 * start plays twice (AnimationListener kind 5); a tap stops the rippling (DetectUiTask kind 13).
 */
public class RippleButton extends RelativeLayout {

    public final List<CircleView> rippleViews = new ArrayList<>();
    /** Passes played since the last start; AnimationListener kind 5 counts and resets it. */
    public int repeatCount;
    public boolean rippling;

    private final AnimatorSet animatorSet = new AnimatorSet();

    public RippleButton(Context context) {
        this(context, null);
    }

    public RippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleButton);
        float density = getResources().getDisplayMetrics().density;
        int duration = a.getInt(R.styleable.RippleButton_rb_duration, 3000);
        float radius = a.getDimension(R.styleable.RippleButton_rb_radius, 32 * density);
        int amount = Math.max(1, a.getInt(R.styleable.RippleButton_rb_rippleAmount, 3));
        float scale = a.getInt(R.styleable.RippleButton_rb_scale, 2);
        a.recycle();

        List<Animator> animators = new ArrayList<>();
        int delay = duration / amount;
        for (int i = 0; i < amount; i++) {
            CircleView circle = new CircleView(context);
            LayoutParams params = new LayoutParams((int) (2 * radius), (int) (2 * radius));
            params.addRule(CENTER_IN_PARENT, TRUE);
            addView(circle, i, params);
            rippleViews.add(circle);
            animators.add(ring(circle, "scaleX", 0.0f, scale, duration, i * delay));
            animators.add(ring(circle, "scaleY", 0.0f, scale, duration, i * delay));
            animators.add(ring(circle, "alpha", 1.0f, 0.0f, duration, i * delay));
        }
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animators);
        animatorSet.addListener(new AnimationListener(this, 5));
    }

    private static Animator ring(CircleView circle, String property, float from, float to, int duration, int delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(circle, property, from, to);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        return animator;
    }

    /** Plays one pass of the rings if play is set and the button is rippling. */
    public static void startRipple(RippleButton button, boolean play) {
        if (play && button.rippling && !button.animatorSet.isRunning()) {
            button.animatorSet.start();
        }
    }

    /** Starts the rippling (two passes) or stops it. */
    public static void setRippling(RippleButton button, boolean rippling) {
        button.rippling = rippling;
        if (rippling) {
            button.repeatCount = 0;
            startRipple(button, true);
        } else {
            button.animatorSet.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setRippling(this, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        setRippling(this, false);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean performClick() {
        post(new DetectUiTask(this, 13));
        return super.performClick();
    }
}
