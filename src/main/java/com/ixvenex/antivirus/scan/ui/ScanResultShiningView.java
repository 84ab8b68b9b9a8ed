/*
 * Custom view that draws one star bitmap into four rectangles: an outer star, a rotating star, and
 * a top and a bottom star that share one paint. Where and how visibly they appear depends only on
 * the rects and paint alphas. init sets these to empty and fully transparent, and nothing in this
 * class changes them.
 */
package com.ixvenex.antivirus.scan.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.internal.u0_2;
import com.ixvenex.antivirus.R;

public class ScanResultShiningView extends View {
	public Bitmap starBitmap;
	public RectF rotatingRect;
	public RectF outerRect;
	public RectF topRect;
	public RectF bottomRect;

	public Paint rotatingPaint;
	public Paint outerPaint;
	public Paint edgePaint;

	public ScanResultShiningView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public final void init(Context context) {
		// Decoded once here, so onDraw loads no bitmap per frame.
		starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable
				.scan_result_star);

		rotatingRect = new RectF();
		outerRect = new RectF();

		topRect = new RectF();
		bottomRect = new RectF();

		rotatingPaint = new Paint();
		outerPaint = new Paint();
		edgePaint = new Paint();

		rotatingPaint.setAntiAlias(true);
		outerPaint.setAntiAlias(true);
		edgePaint.setAntiAlias(true);

		// Alpha 0 keeps every star invisible until a paint's alpha is raised.
		rotatingPaint.setAlpha(0);
		outerPaint.setAlpha(0);
		edgePaint.setAlpha(0);

		u0_2.d(context, 8.0F);
		u0_2.d(context, 5.0F);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// The outer save and restore wrap the whole drawing, so the canvas state is unchanged for
		// the caller.
		canvas.save();

		canvas.drawBitmap(starBitmap, null, outerRect, outerPaint);

		// The rotation has its own save and restore, so it applies only to the rotating star and
		// not to the edge stars drawn after it. The angle passed here is 0.
		canvas.save();
		canvas.rotate(0, rotatingRect.centerX(), rotatingRect.centerY());
		canvas.drawBitmap(starBitmap, null, rotatingRect, rotatingPaint);
		canvas.restore();

		canvas.drawBitmap(starBitmap, null, topRect, edgePaint);
		canvas.drawBitmap(starBitmap, null, bottomRect, edgePaint);
		canvas.restore();
	}

	public ScanResultShiningView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

}
