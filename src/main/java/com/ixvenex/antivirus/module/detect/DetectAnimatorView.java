package com.ixvenex.antivirus.module.detect;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;

import com.ixvenex.antivirus.util.DensityUtil;

/**
 * The turning radar at the top of the Wi-Fi check. scanView shows a RotatingBitmapDrawable of the
 * shared radar picture (RadarResources), which this view paints once.
 */
public final class DetectAnimatorView extends FrameLayout {

    /** The radar picture's side in pixels. */
    public static final int SIZE = DensityUtil.dpToPx(240f);

    public final RotatingBitmapDrawable radarDrawable = new RotatingBitmapDrawable();

    public final View scanView;

    public DetectAnimatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paintRadar(RadarResources.instance);
        radarDrawable.bounds.set(0, 0, SIZE, SIZE);
        scanView = new View(context);
        scanView.setBackground(radarDrawable);
        addView(scanView, new FrameLayout.LayoutParams(SIZE, SIZE, Gravity.CENTER));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each frame turns the radar a step (AnimatorUpdateDispatcher type 5); it runs until the
        // view leaves the window.
        ValueAnimator animator = ValueAnimator.ofInt(0, 1);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(radarDrawable.frameUpdater);
        radarDrawable.animator = animator;
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator animator = radarDrawable.animator;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    /**
     * Paints the radar into the shared bitmap once and marks it ready: a disc swept from faint to
     * half white, a ring around it, a dashed outer ring and the sweep's leading edge.
     */
    public static synchronized void paintRadar(RadarResources radar) {
        if (radar.ready) {
            return;
        }
        final Canvas canvas = radar.canvas;
        final Paint paint = radar.paint;
        canvas.save();
        // The sweep gradients turn around (0, 0), so the radar is drawn around the origin.
        canvas.translate(radar.size >> 1, radar.size >> 1);

        paint.setStyle(Paint.Style.FILL);
        paint.setShader(radar.gradientHigh);
        canvas.drawCircle(0, 0, radar.innerRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radar.strokeWidth);
        paint.setShader(radar.gradientMid);
        canvas.drawCircle(0, 0, radar.midRadius, paint);

        paint.setShader(null);
        paint.setColor(ColorUtils.setAlphaComponent(Color.WHITE, 128));
        paint.setStrokeWidth(radar.strokeWidth >> 2);
        paint.setPathEffect(radar.dashEffect);
        radar.path.reset();
        radar.path.addCircle(0, 0, radar.outerRadius, Path.Direction.CW);
        canvas.drawPath(radar.path, paint);

        // The gradients are brightest just before angle 0, where the sweep's edge lies.
        paint.setPathEffect(null);
        paint.setShader(radar.gradientBright);
        paint.setStrokeWidth(radar.strokeWidth >> 1);
        canvas.drawLine(0, 0, radar.innerRadius, 0, paint);
        paint.setShader(null);
        canvas.restore();
        radar.ready = true;
    }
}
