/*
 * Draws the Wi-Fi status icon with expanding ripple circles behind it. While rippleState is
 * running, each draw checks whether every wave has finished. If all have, the ripple stops and
 * then either the whole animation stops (when detached) or frameTick is posted again after 300 ms.
 * Otherwise each unfinished wave is drawn as a fading circle. The icon is drawn last, choosing its
 * bitmap lazily with updateBitmap from connected and the stored detection start time.
 */
package com.ixvenex.antivirus.module.detect;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AnimationUtils;

import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.util.NQSPFManager;

import java.util.ArrayList;

import dates.DateUtil;
import m3.BaseDrawable;
import app.puff.listeners.AnimatorUpdateDispatcher;

/**
 * WIFI安全指示图标和检测水波纹效果
 *
 */
public final class WifiStatusDrawable extends BaseDrawable {

    public final Resources resources = CrashApplication.instance.getResources();

    public Bitmap bitmap;

    public final WaveManager rippleState = new WaveManager(this);

    public final Rect bounds = new Rect();

    public final RectF boundsF = new RectF();

    public final AnimatorUpdateDispatcher refreshTask = new AnimatorUpdateDispatcher(this, 3);

    public ValueAnimator animator;

    public final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public boolean connected;

    public boolean detached;

    /**
     * A single main-looper handler shared by every instance. It schedules and cancels
     * rippleState.frameTick.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // public methods
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public void updateBitmap() {
        if (!connected) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.wifi_index_no);
        } else {
            long startDetectTime = a_2.getConfigLong(CrashApplication.instance, NQSPFManager.EnumIMConfig.wifi_detect_startTime);
            // A stored value of 0, or one at least 3 days old according to DateUtil.daysSince,
            // shows the unsafe icon. A newer value shows the safe icon.
            if (startDetectTime == 0L || DateUtil.daysSince(startDetectTime) >= 3) {
                bitmap = BitmapFactory.decodeResource(resources, R.drawable.wifi_index_unsafe);
            } else {
                bitmap = BitmapFactory.decodeResource(resources, R.drawable.wifi_index_safe);
            }
        }
    }

    public void stopAnimation() {
        rippleState.running = false;
        // The pending frameTick is removed, so a 300 ms restart already posted by draw cannot fire
        // after a stop.
        mainHandler.removeCallbacks(rippleState.frameTick);
        if (animator != null && animator.isRunning()) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            // animator is cleared only when it was running; a finished animator stays referenced.
            animator = null;
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // overrides
    /////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void draw(Canvas canvas) {
        float factor = 1.4f;
        // For example, bounds 200 px wide give maxWidth 140. A wave's radius then grows from 70 at
        // progress 0 to 140 at progress 1, and its alpha falls from 100 to 0.
        final int maxWidth = (int) ((bounds.width() >> 1) * factor);

        canvas.save();
        // The ripples are drawn around the origin after translating it to the bounds centre.
        canvas.translate(bounds.centerX(), bounds.centerY());

        boolean completed = true;

        Paint paint = this.paint;
        final WaveManager state = rippleState;

        if (state.running) {
            // 检查所有波纹的完成状态
            for (Wave wave : (ArrayList<Wave>) state.waves) {
                // A wave counts as unfinished if it has not started (startTime ≤ 0), or if elapsed
                // time minus its delay is within duration. With delay 400 and duration 1200, it
                // stays unfinished until 1600 ms after start.
                if (wave.startTime <= 0L
                        || AnimationUtils.currentAnimationTimeMillis() - wave.delay - wave.startTime <= wave.duration) {
                    completed = false;
                    break;
                }
            }

            if (completed) {
                state.running = false;
                mainHandler.removeCallbacks(state.frameTick);
                WifiStatusDrawable owner = state.owner;
                if (owner.detached) {
                    owner.stopAnimation();
                } else {
                    // When not detached, the waves are rescheduled 300 ms after all of them have
                    // finished, so the ripple loops with a short pause.
                    mainHandler.postDelayed(state.frameTick, 300L);
                }
            } else { // 未完成, 绘制
                for (Wave wave : (ArrayList<Wave>) state.waves) {
                    if (wave.startTime <= 0L
                            || AnimationUtils.currentAnimationTimeMillis() - wave.delay - wave.startTime <= wave.duration) {
                        final float progress;
                        if (wave.startTime == 0L) {
                            progress = 0.0F;
                        } else {
                            // During a wave's delay the raw value is negative and is clamped to 0.
                            // The wave is then drawn at the base radius with full alpha 100 before
                            // it starts to expand.
                            progress = Math.max(Math.min(1.0F,
                                    (AnimationUtils.currentAnimationTimeMillis() - wave.delay - wave.startTime) * 1.0F / wave.duration), 0.0F);
                        }
                        final int radius = (int) ((progress + 1.0F) * (maxWidth >> 1));
                        // The paint is shared and reset for each wave, so style and colour from
                        // other drawing do not leak in.
                        paint.reset();
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(Wave.waveColor);
                        paint.setAlpha((int) ((1.0F - progress) * 100.0F));
                        canvas.drawCircle(0, 0, radius, paint);
                    }
                }
            }
        }
        // Restoring drops the centre translation, so the icon is drawn in untranslated bounds
        // coordinates.
        canvas.restore();
        canvas.save();

        // The bitmap is decoded lazily, and decoded again if it was recycled. Drawing a recycled
        // bitmap would throw.
        if (bitmap == null || bitmap.isRecycled()) {
            updateBitmap();
        }

        // The filter adds anti-aliasing and bitmap filtering to every paint, including the null
        // paint used for drawBitmap below.
        canvas.setDrawFilter(drawFilter);

        canvas.drawBitmap(bitmap, null, bounds, null);
        canvas.restore();
    }

}
