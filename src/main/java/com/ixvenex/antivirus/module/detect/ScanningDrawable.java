/*
 * Left-hand status icon for a detect row, with three bitmaps decoded from app resources when each
 * instance is created. idle draws nothing. rotating draws the scanning bitmap turned by rotation
 * about its centre. Otherwise the warning or ok bitmap is drawn, chosen by warning.
 * ResultAnimatorListener clears idle, sets rotating and installs the endless animator that feeds
 * frameUpdater.
 */
package com.ixvenex.antivirus.module.detect;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;

import m3.BaseDrawable;
import app.puff.listeners.AnimatorUpdateDispatcher;

/**
 * 检测列表中每项前置图标
 * 转动的圆圈状态/检测安全状态/检测不安全状态
 *
 *
 */
public final class ScanningDrawable extends BaseDrawable {

    public final Bitmap scanningBitmap;

    public final Bitmap okBitmap;

    public final Bitmap warningBitmap;

    public int rotation;

    /**
     * Starts true, so the icon area is blank until the row's fade has finished.
     */
    public boolean idle = true;

    public boolean rotating;

    public boolean warning;

    public ValueAnimator animator;

    public final AnimatorUpdateDispatcher frameUpdater = new AnimatorUpdateDispatcher(this, 6);

    /**
     * 构造函数
     */
    public ScanningDrawable() {
        super(0);
        final Resources resources = CrashApplication.instance.getResources();
        scanningBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_detect_scanning);
        okBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_detect_scan_ok);
        warningBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_detect_scan_warning);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // public methods
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public void resetAnimation() {
        // Listeners are removed before cancel, so the cancelled animator cannot deliver a last
        // frame or end callback. The drawable is invalidated even when nothing was running.
        if (animator != null && animator.isRunning()) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (idle) {
            return;
        }
        final Rect bounds = getBounds();
        if (rotating) {
            canvas.save();
            canvas.rotate(rotation, bounds.centerX(), bounds.centerY());
            canvas.drawBitmap(scanningBitmap, null, getBounds(), null);
            canvas.restore();
        } else {
            // warning chooses the final bitmap only when the drawable is neither idle nor
            // rotating.
            canvas.drawBitmap(warning ? warningBitmap : okBitmap, null, getBounds(), null);
        }
    }

}
