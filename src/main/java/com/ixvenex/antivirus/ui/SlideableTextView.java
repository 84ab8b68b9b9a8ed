/*
 * Draws one line of string-resource text with a bright band that sweeps across it and is redrawn
 * every frame. The constructor measures the text with an 18sp paint and stores all the geometry in
 * final fields. onMeasure sizes the view to that text plus padding. onDraw builds a new gradient
 * each frame from the frame counter, so the band's position depends only on how many draws have
 * happened.
 */
package com.ixvenex.antivirus.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.util.DensityUtil;

@SuppressLint("DrawAllocation")
public class SlideableTextView extends View
{
    public final Paint paint;
    public final String displayText;

    public final int period;
    /**
     * Counts onDraw calls; only its value modulo period affects where the band is.
     */
    private int frame;
    /**
     * Its rotation is set once in the constructor and applied as the shader's local matrix on
     * every frame.
     */
    public final Matrix gradientMatrix = new Matrix();
    public int textBaseline;
    /**
     * Half-width of the band as a fraction of gradientLength; it is at most one third, because
     * gradientLength/(2*spaceWidth+gradientLength) is at most 1.
     */
    public final float highlightWidth;
    /**
     * Distance the band center travels over one period, reaching one band-width past each end of
     * the 0..1 gradient.
     */
    public final float sweepRange;
    /**
     * Works out to 0x99FFFFFF, because 255 × 0.6 = 153 = 0x99.
     */
    public final int dimColor;
    public final int spaceWidth;
    public final int textWidth;
    public final int gradientLength;
    public final int textSize;

    public SlideableTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // n steps from 1 to period, one step per frame, so the band slides along the gradient.
        final int n = this.frame++ % this.period + 1;
        // centre of the highlight band along the gradient
        final float center = this.sweepRange * n / this.period - this.highlightWidth;

        // The stops stay in ascending order because highlightWidth ≤ 1/3 keeps the lowest edge
        // above -1 and the highest edge below 2. The outer stops hold the dim color, so CLAMP
        // shows dim everywhere outside the band.
        final Shader linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, (float)this.gradientLength, new int[] { this.dimColor, this.dimColor, -1, this.dimColor, this.dimColor }, new float[] { -1.0f, center - this.highlightWidth, center, center + this.highlightWidth, 2.0f }, Shader.TileMode.CLAMP);

        // The -90° rotation maps (0, gradientLength) to (gradientLength, 0), so the vertical
        // gradient runs horizontally across x 0..gradientLength.
        linearGradient.setLocalMatrix(this.gradientMatrix);
        this.paint.setShader(linearGradient);
        // Shifting left by spaceWidth places the leading spaces before paddingLeft, so the visible
        // text starts at the padding edge; the trailing spaces fall outside the measured width.
        canvas.drawText(this.displayText, getPaddingLeft() + -this.spaceWidth, getPaddingTop() + this.textBaseline, this.paint);
        // Invalidating from inside onDraw requests the next frame, so the sweep runs for as long
        // as the view keeps drawing.
        invalidate();
    }

    @Override
    public final void onMeasure(final int n, final int n2) {
        super.onMeasure(n, n2);
        this.setMeasuredDimension(this.getPaddingLeft() + this.textWidth + this.getPaddingRight(), this.getPaddingTop() + this.textSize + this.getPaddingBottom());
    }

    /**
     * Only the paint changes here; textWidth, spaceWidth and the gradient geometry keep the values
     * measured with the default typeface.
     */
    public void setTypeface(Typeface typeface) {
        if (paint != null) {
            paint.setTypeface(typeface);
            invalidate();
        }
    }

    public SlideableTextView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.textBaseline = 0;
        this.period = 30;

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(-1);
        // 18sp in pixels
        final int scaledTextSize = (int) (context.getResources().getDisplayMetrics().scaledDensity * 18.0f + 0.5f);
        // For example, a scaledDensity of 3.0 gives 54.5, which the cast truncates to 54.
        this.paint.setTextSize(scaledTextSize);
        this.paint.setTextAlign(Paint.Align.LEFT);
        final Rect bounds = new Rect();
        this.paint.getTextBounds("豆", 0, 1, bounds);
        // bounds.height() - bounds.bottom equals -bounds.top, the glyph's height above the
        // baseline, so drawing at paddingTop + textBaseline puts the glyph top 1dp below
        // paddingTop.
        this.textBaseline = bounds.height() - bounds.bottom + DensityUtil.dpToPx(context, 1.0f);

        String text = this.getResources().getString(R.string.get_off_charging_page_cmd);
        this.textWidth = (int)this.paint.measureText(text);
        // The gradient covers only the text itself, not the padding spaces around it.
        this.gradientLength = this.textWidth;
        this.textSize = scaledTextSize;
        this.spaceWidth = (int)this.paint.measureText("            ");
        this.highlightWidth = (float) this.gradientLength / (this.spaceWidth * 2 + this.gradientLength) / 3.0f;
        this.displayText = "            " + text + "            ";
        this.sweepRange = this.highlightWidth * 2.0f + 1.0f;

        // white at 60% opacity
        this.dimColor = Math.round(Color.alpha(-1) * 0.6f) << 24 | 0xFFFFFF;
        this.gradientMatrix.setRotate(-90.0f);
    }
}
