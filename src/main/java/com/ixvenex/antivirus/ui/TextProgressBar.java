/*
 * Draws a rounded horizontal bar whose filled length tracks progress out of max, with a formatted
 * label above it that ends at the fill's right edge. Colors, text size and max come from styled
 * attributes, with defaults. The view is split into a text band textSize pixels tall at the top
 * and the bar below it. setProgress stores the value and invalidates. onMeasure sets the width and
 * height fields that onDraw reads, so a measure pass must run before drawing.
 */
package com.ixvenex.antivirus.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.util.DensityUtil;

public class TextProgressBar extends View{
    public int textSize; // text size
    /**
     * Half of the pixel value that dpToPx returns for 8.
     */
    public float cornerRadius; //corner radius
    public Paint foregroundPaint, backgroundPaint, textPaint;
    /**
     * Used as given; it is not clamped to 0..max.
     */
    public int progress;
    public int max = 100;
    public final RectF progressRect;
    /**
     * The text band plus the 8dp bar, used when the parent does not fix the height.
     */
    public int minHeight;
    /**
     * Set in onMeasure and read in onDraw; both this and width stay 0 until the first measure.
     */
    public int height;
    public int width;

    public TextProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressRect = new RectF();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextProgressBar);
        int foregroundColor = typedArray.getColor(R.styleable.TextProgressBar_forground_color, getResources().getColor(R.color.nq_39a832));
        int backgroundColor = typedArray.getColor(R.styleable.TextProgressBar_bg_color, getResources().getColor(R.color.nq_8d8d8d));
        int textColor = typedArray.getColor(R.styleable.TextProgressBar_text_color, getResources().getColor(R.color.nq_ffffff));
        int textSize = typedArray.getDimensionPixelSize(R.styleable.TextProgressBar_text_size,
                (int) (15 * context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
        this.max = typedArray.getInt(R.styleable.TextProgressBar_progress_max, 100);
        // Every attribute has been read by now; the typed array must not be used after recycling.
        typedArray.recycle();

        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setColor(foregroundColor);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);

        // The attribute value is already in pixels; the default 15 is multiplied by scaledDensity
        // and rounded, e.g. 15 at 2.0 gives 30.
        this.textSize = textSize;
        textPaint.setTextSize(this.textSize);

        // For example, if dpToPx returns 16 with the 30px default text at density 2, the corner
        // radius is 8 and minHeight is 46.
        int radius = DensityUtil.dpToPx(8.0f);
        cornerRadius = radius / 2.0f;
        minHeight = this.textSize + radius;
    }

    public void setProgress(final int p) {
        this.progress = p;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background spans the full width from y = textSize to the bottom, leaving the top
        // textSize pixels for the label.
        progressRect.set(0, textSize, width, height);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, backgroundPaint);
        // The cast makes this float division: width 400, max 100 and progress 25 give a right edge
        // of 100.
        progressRect.set(0, textSize, (float) width / max * progress, height);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, foregroundPaint);

        // Update progress text all the time
        String progressText = getResources().getString(R.string.updating, String.valueOf(progress));
        float progressTextWidth = textPaint.measureText(progressText);
        // Aligns the label's right edge with the fill's end. A fill of 100 with a label 120 wide
        // gives -20, which is clamped to 0 so the label stays visible at low progress.
        double startX = progressRect.right - progressTextWidth;
        if (startX < 0)
            startX = 0;
        // A baseline at textSize - descent keeps descenders inside the text band above the bar.
        canvas.drawText(progressText, (float) startX, textSize - textPaint.descent(), textPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec size in every mode.
        width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // AT_MOST uses minHeight too, whatever limit the parent passes.
                height = minHeight;
                break;
            case MeasureSpec.EXACTLY:
                height = measureHeight;
                break;
            default:
                break;
        }
        setMeasuredDimension(widthMeasureSpec, height);
    }
}
