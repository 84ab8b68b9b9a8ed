/*
 * Draws a ring sized to the whole view. onDraw first strokes a full circle in the empty color.
 * When max is positive, it then strokes an arc in the filled color whose sweep is progress/max of
 * 360 degrees, capped at a full turn. setMax and setProgress only store their value and call
 * invalidate, so the ring is redrawn on the next frame and never animates between values.
 */
package com.ixvenex.antivirus.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixvenex.antivirus.R;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max. Attributes (styleable
 * RoundProgress): roundWidth, the ring's width; roundoutcolor, the empty ring; roundcolor, the
 * filled part.
 */
public class RoundProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float roundWidth;
    private final int roundColor;
    private final int roundOutColor;
    private float max = 100.0f;
    private float progress;

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgress);
        this.roundWidth = a.getDimension(R.styleable.RoundProgress_roundWidth, 4 * getResources().getDisplayMetrics().density);
        this.roundColor = a.getColor(R.styleable.RoundProgress_roundcolor, 0xFFFFFFFF);
        this.roundOutColor = a.getColor(R.styleable.RoundProgress_roundoutcolor, 0x33FFFFFF);
        a.recycle();
        this.paint.setStyle(Paint.Style.STROKE);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return this.progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centered on its path, so the oval is inset by half the width; without that,
        // the outer half of the ring would be cut off at the view's edges.
        float half = this.roundWidth / 2;
        this.oval.set(half, half, getWidth() - half, getHeight() - half);
        this.paint.setStrokeWidth(this.roundWidth);
        this.paint.setColor(this.roundOutColor);
        canvas.drawArc(this.oval, 0, 360, false, this.paint);
        // This test keeps a zero max out of the division; with max 0 or below, only the empty ring
        // is drawn.
        if (this.max > 0) {
            this.paint.setColor(this.roundColor);
            // Example: progress 30 with max 120 sweeps 90 degrees, while progress 150 with max 100
            // is capped at 100 and draws the full ring.
            canvas.drawArc(this.oval, -90, 360 * Math.min(this.progress, this.max) / this.max, false, this.paint);
        }
    }
}
