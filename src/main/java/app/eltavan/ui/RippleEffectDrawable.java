package app.eltavan.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import app.junk.ui.DetectUiTask;

/**
 * A touch ripple drawn over an optional background (RippleConfigBuilder.build()). Pressing starts
 * a circle at the touch point that grows to radius over duration ms while the highlight fades in
 * over fadeDuration ms; releasing grows it on and fades it out. Each frame is one run of
 * frameTask (DetectUiTask kind 14), every 16 ms while running.
 */
public final class RippleEffectDrawable extends Drawable implements Animatable {

    /** Phases of one ripple (mode). */
    public static final int STATE_OUT = 0;
    public static final int STATE_PRESS = 1;
    public static final int STATE_HOVER = 2;
    public static final int STATE_RELEASE_ON_HOLD = 3;
    public static final int STATE_RELEASE = 4;

    /** The ripple type from rd_rippleType: 0 from the touch point, -1 filling the view. */
    public int state;
    /** The current phase, one of the STATE_ constants. */
    public int mode = STATE_OUT;
    public long startTime;
    /** Growth time of the circle (rd_rippleAnimDuration). */
    public float duration;
    /** Fade time of the highlight (rd_backgroundAnimDuration). */
    public float fadeDuration;
    public Interpolator enterInterpolator;
    public Interpolator exitInterpolator;
    /** The highlight colour (rd_backgroundColor). */
    public int color;
    public final PointF center = new PointF();
    /** The radius the circle grows to (rd_maxRippleRadius). */
    public float radius;
    public boolean running;
    public final Runnable frameTask = new DetectUiTask(this, 14);

    private final Drawable background;
    private final boolean delayClick;
    private final int rippleColor;
    private final int widgetBackgroundColor;
    private final CornerRadiusConfig mask;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final RectF maskRect = new RectF();
    private float rippleRadius;

    public RippleEffectDrawable(Drawable background, int backgroundAnimDuration, int backgroundColor, int rippleType,
            boolean delayClick, int maxRippleRadius, int rippleAnimDuration, int rippleColor, int widgetBackgroundColor,
            Interpolator inInterpolator, Interpolator outInterpolator, int maskType, int topLeftCornerRadius,
            int topRightCornerRadius, int bottomRightCornerRadius, int bottomLeftCornerRadius, int leftPadding,
            int topPadding, int rightPadding, int bottomPadding) {
        this.background = background;
        // Zero durations would divide by zero in the frame step; one millisecond ends at once.
        this.fadeDuration = Math.max(1, backgroundAnimDuration);
        this.duration = Math.max(1, rippleAnimDuration);
        this.color = backgroundColor;
        this.state = rippleType;
        this.delayClick = delayClick;
        this.radius = maxRippleRadius;
        this.rippleColor = rippleColor;
        this.widgetBackgroundColor = widgetBackgroundColor;
        this.enterInterpolator = inInterpolator;
        this.exitInterpolator = outInterpolator;
        this.mask = new CornerRadiusConfig(maskType, topLeftCornerRadius, topRightCornerRadius, bottomRightCornerRadius,
                bottomLeftCornerRadius, leftPadding, topPadding, rightPadding, bottomPadding);
        if (background != null) {
            background.setCallback(getCallback());
        }
    }

    /** Whether clicks should wait for the ripple (rd_delayClick). */
    public boolean isDelayClick() {
        return delayClick;
    }

    /** Moves the circle and sets its current radius. */
    public void setRipple(float x, float y, float currentRadius) {
        if (center.x != x || center.y != y || rippleRadius != currentRadius) {
            center.set(x, y);
            rippleRadius = currentRadius;
        }
    }

    /** Enters a phase: pressing and releasing animate, resting out or held down does not. */
    public void setState(int newMode) {
        if (mode == newMode) {
            return;
        }
        mode = newMode;
        if (newMode == STATE_OUT || newMode == STATE_HOVER) {
            stop();
        } else {
            start();
        }
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean pressed = false;
        for (int s : stateSet) {
            if (s == android.R.attr.state_pressed) {
                pressed = true;
            }
        }
        if (pressed) {
            if (mode == STATE_OUT || mode == STATE_RELEASE) {
                Rect bounds = getBounds();
                if (state == -1 || center.x == 0 && center.y == 0) {
                    center.set(bounds.exactCenterX(), bounds.exactCenterY());
                }
                if (radius <= 0) {
                    radius = (float) Math.hypot(bounds.width(), bounds.height()) / 2f;
                }
                startTime = SystemClock.uptimeMillis();
                setRipple(center.x, center.y, 0f);
                setState(STATE_PRESS);
                return true;
            }
        } else if (mode == STATE_HOVER) {
            startTime = SystemClock.uptimeMillis();
            setState(STATE_RELEASE);
            return true;
        } else if (mode == STATE_PRESS) {
            setState(STATE_RELEASE_ON_HOLD);
            return true;
        }
        return false;
    }

    @Override
    public void setHotspot(float x, float y) {
        if (state != -1 && (mode == STATE_OUT || mode == STATE_RELEASE)) {
            center.set(x, y);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (background != null) {
            background.setBounds(bounds);
        }
        maskRect.set(bounds.left + mask.paddingLeft, bounds.top + mask.paddingTop,
                bounds.right - mask.paddingRight, bounds.bottom - mask.paddingBottom);
        maskPath.reset();
        maskPath.addRoundRect(maskRect, mask.cornerRadii, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (background != null) {
            background.draw(canvas);
        }
        if (Color.alpha(widgetBackgroundColor) != 0) {
            paint.setColor(widgetBackgroundColor);
            canvas.drawPath(maskPath, paint);
        }
        if (mode == STATE_OUT) {
            return;
        }
        int save = canvas.save();
        canvas.clipPath(maskPath);
        if (Color.alpha(color) != 0) {
            paint.setColor(color);
            canvas.drawPath(maskPath, paint);
        }
        paint.setColor(rippleColor);
        canvas.drawCircle(center.x, center.y, rippleRadius, paint);
        canvas.restoreToCount(save);
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        scheduleSelf(frameTask, SystemClock.uptimeMillis() + 16L);
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        unscheduleSelf(frameTask);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
