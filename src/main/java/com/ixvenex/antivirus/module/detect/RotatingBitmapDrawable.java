/*
 * Draws the shared radar bitmap from RadarResources into its own bounds rect. The bitmap is
 * rotated by angle about the rect's centre, and grows and fades in over the 600 ms after the first
 * drawn frame. Nothing is drawn unless animator is running and the radar bitmap is marked ready.
 * The caller must set bounds, angle and animator; frameUpdater handles the animator's frames.
 */
package com.ixvenex.antivirus.module.detect;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.AnimationUtils;

import m3.BaseDrawable;
import app.puff.listeners.AnimatorUpdateDispatcher;

/**
 * 绘制共享的雷达图片
 * <p>
 * 动画做了旋转、缩放和透明度变化的处理
 *
 */
public final class RotatingBitmapDrawable extends BaseDrawable {

    public ValueAnimator animator;

    public int angle;

    /**
     * This is a separate rect from getBounds(), and it is the only rect draw uses for the centre
     * and destination.
     */
    public final Rect bounds = new Rect();

    public final AnimationStartHolder startHolder = new AnimationStartHolder();

    public final AnimatorUpdateDispatcher frameUpdater = new AnimatorUpdateDispatcher(this, 5);

    @Override
    public void draw(Canvas canvas) {
        if (animator == null || !animator.isRunning()) {
            return;
        }
        final RadarResources radar = RadarResources.instance;
        final Bitmap bitmap = radar.ready ? radar.bitmap : null;
        if (bitmap == null) {
            return;
        }

        // The start time is latched on the first frame that actually draws, so the fade begins
        // when the bitmap first appears, not when the animator started.
        if (startHolder.startTime <= 0) {
            startHolder.startTime = AnimationUtils.currentAnimationTimeMillis();
        }

        canvas.save();

        final long elapsed = AnimationUtils.currentAnimationTimeMillis() - 0 - startHolder.startTime;
        final float progress;
        if (startHolder.startTime == 0) {
            progress = 0;
        } else {
            // Elapsed time is clamped to [0,1] over 600 ms; for example, 300 ms gives progress
            // 0.5, alpha 127 and half scale.
            progress = Math.max(Math.min(1, elapsed * 1f / 600L), 0);
        }
        final int alpha = (int) (255 * progress);

        final Paint paint = this.paint;
        paint.setAlpha(alpha);

        canvas.rotate(angle, bounds.centerX(), bounds.centerY());
        canvas.scale(progress, progress, bounds.centerX(), bounds.centerY());
        canvas.drawBitmap(bitmap, null, bounds, paint);
        canvas.restore();
    }

}
