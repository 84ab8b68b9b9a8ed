/*
 * Circular progress indicator drawn as separated arc segments (style 0) or filled pie wedges
 * (style 1). Colours, stroke width, segment count, max and style are read once from the
 * RoundProgressBarNew styleable in the constructor. setProgress and setMax validate and store
 * values under the object's lock, and setProgress redraws through postInvalidate, so it may be
 * called off the UI thread. onDraw turns progress into degrees and steps through slices of
 * 360/(parts*2) degrees, drawing only some of them so segments alternate with gaps.
 */
package com.ixvenex.antivirus.fast.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixvenex.antivirus.R;

public class RoundProgressBar extends View {
	public final Paint paint;
	public final int roundColor;
	public final int roundProgressColor;
	public int textColor;
	public float textSize;
	public final float strokeWidth;
	public final float parts;
	public final boolean roundPoint;
	public int max;
	public int progress;
	public final int style;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public synchronized int getMax() {
		return max;
	}

	@SuppressWarnings("unused")
	public float getTextSize() {
		return textSize;
	}

	public int getTextColor() {
		return textColor;
	}

	public synchronized int getProgress() {
		return progress;

	}

	@SuppressWarnings("unused")
	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();

		// Attributes absent from the layout use the defaults given here: max 100, parts 50, style
		// 0, stroke width 5 and text size 15 in pixels. The TypedArray is recycled once every
		// value has been copied out.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBarNew);

		roundColor = mTypedArray.getColor(
				R.styleable.RoundProgressBarNew_roundColor, 0xFFFF0000);
		roundProgressColor = mTypedArray.getColor(
				R.styleable.RoundProgressBarNew_roundProgressColor, 0xFF00FF00);
		textColor = mTypedArray.getColor(
				R.styleable.RoundProgressBarNew_roundProgressTextColor,
				0xFF00FF00);
		textSize = mTypedArray
				.getDimension(
						R.styleable.RoundProgressBarNew_roundProgressTextSize,
						15);

		strokeWidth = mTypedArray.getDimension(
				R.styleable.RoundProgressBarNew_roundWidthProgress, 5);
		parts = mTypedArray.getInteger(R.styleable.RoundProgressBarNew_roundParts,
				50);
		roundPoint = mTypedArray.getBoolean(
				R.styleable.RoundProgressBarNew_isroundpoint, false);
		max = mTypedArray.getInteger(R.styleable.RoundProgressBarNew_maxProgress,
				100);

		style = mTypedArray.getInt(R.styleable.RoundProgressBarNew_style, 0);
		mTypedArray.recycle();

	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int center = getWidth() / 2;
		// Pulls the radius in by half the stroke, so the stroke, which is centred on the arc,
		// stays inside the view's width.
		int radius = (int) (center - strokeWidth / 2);
		paint.setColor(roundColor);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);

		if (roundPoint) {
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setPathEffect(new CornerPathEffect(90));
		}
		RectF oval = new RectF(center - radius, center - radius + getPaddingTop(), center + radius,
				center + radius + getPaddingTop());
		// With the default 50 parts each slice is 360/100 = 3.6 degrees; at progress 50 of 100 the
		// degree is 180, so degree/partSize gives 50 slices.
		float partSize = 360 / (parts * 2);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(roundProgressColor);

		float degree = ((float) progress * 360 / (float) max);

		if (style == 0) {
			paint.setStyle(Paint.Style.STROKE);
			// Starting at -90 makes drawing begin at the top. With step 2 and 50 slices, i runs 0,
			// 2, ... 48, giving 25 arcs of 3.6 degrees separated by equal gaps; roundPoint widens
			// the step to 15.
			for (int i = 0; i < degree / partSize; i += (roundPoint ? 15 : 2)) {

				// Skips the slice that progress only partly covers: at 181 degrees,
				// degree/partSize is about 50.3, so i = 50 enters the loop but is not drawn.
				if (i != (int) (degree / partSize)) {
					canvas.drawArc(oval, i * partSize- 90, partSize, false,
							paint);
				}
			}

		} else if (style == 1) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (progress != 0)
				for (int i = 0; i < degree / partSize; i++) {
					if (i % 2 == 0) {
						// In style 1 the even slice where progress ends is cut to end exactly at
						// degree. Wedges here start at 0 degrees, not at the top as in style 0.
						if (i == (int) (degree / partSize)) {
							float currentPartSize = i * partSize;
							float lastParSize = degree - currentPartSize;

							canvas.drawArc(oval, currentPartSize, lastParSize,
									true, paint);

						} else {
							canvas.drawArc(oval, i * partSize, partSize, true,
									paint);
						}
					}

				}
		}

	}

	/**
	 * Zero is accepted. The stored progress keeps its value, and only later setProgress calls
	 * clamp against the new max.
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		// Values above max are clamped: setProgress(150) with max 100 stores 100, so the check
		// below then always passes.
		if (progress > max) {
			progress = max;
		}

		if (progress <= max) {
			this.progress = progress;

			postInvalidate();
		}

	}



	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Get the height measurement
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Set the width
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            // Must be this size
            width = widthSize;
        } else {
            width = getMeasuredWidth();
        }
        // Set the height
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            // Must be this size
            height = heightSize;
        } else {
            height = getMeasuredWidth();
        }
        // Finally set the desired width and height
        setMeasuredDimension(width, height);
	}
}
