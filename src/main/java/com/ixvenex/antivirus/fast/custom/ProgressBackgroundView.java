/*
 * Draws a white filled circle as a progress backdrop. Its radius either comes straight from a
 * dimension resource or, while animate is true, grows from 0 to that dimension through an 800 ms
 * ValueAnimator. Every constructor calls setupAnimation, which creates the paint and picks the
 * radius source; the animator's update listener is handed this view, and onDraw draws with
 * whatever radius holds at that moment. useBigRadius must be set before setupAnimation runs,
 * because the resource id is chosen there.
 */
package com.ixvenex.antivirus.fast.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.sdcard.SdCardScanActivity;

import interpolator.ModeInterpolator;
import app.puff.listeners.AnimatorUpdateDispatcher;

public class ProgressBackgroundView extends View
{
	public boolean useBigRadius = false;

	public Paint paint;

	/**
	 * Only this constructor sets useBigRadius, and it does so before setupAnimation so that the
	 * target becomes R.dimen.radius_big instead of R.dimen.radius.
	 */
	public ProgressBackgroundView( SdCardScanActivity context )
	{
		super( context );
		this.useBigRadius = true;
		 setupAnimation();
	}

	public ProgressBackgroundView( Context context, AttributeSet attrs,
			int defStyleAttr )
	{
		super( context, attrs, defStyleAttr );
		 setupAnimation();
	}

	public ProgressBackgroundView( Context context, AttributeSet set )
	{
		super( context, set );
		 setupAnimation();
	}

	@Override
	public final void onDraw( Canvas canvas )
	{
		// Both centre coordinates come from the width, so the circle sits width/2 below the top
		// whatever the view's height is.
		int cx = getWidth() / 2;
		int cy = cx;
		canvas.drawCircle( cx,cy, radius,
				paint );
	}

	public final boolean animate = true;

	@Override
	public final void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
	{
		 int widthMode = MeasureSpec.getMode( widthMeasureSpec );
	        int widthSize = MeasureSpec.getSize( widthMeasureSpec );

	        // Get the height measurement
	        int heightMode = MeasureSpec.getMode( heightMeasureSpec );
	        int heightSize = MeasureSpec.getSize( heightMeasureSpec );
	        // Set the width
	        int width;
	        // Without an EXACTLY spec, each side falls back to the previously measured width, so a
	        // wrap_content height follows the width.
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

	public final void setupAnimation()
	{
		paint = new Paint();
		paint.setColor( Color.parseColor( "#ffffff" ) ); //$NON-NLS-1$
		paint.setStyle( Paint.Style.FILL );
		paint.setAntiAlias( true );
		if ( !this.animate )
		{
			radius = getResources().getDimension( useBigRadius ? R.dimen.radius_big
					: R.dimen.radius );
		}
		else
		{

			ValueAnimator anim = ValueAnimator.ofFloat( 0,
					getResources().getDimension( useBigRadius ? R.dimen.radius_big
							: R.dimen.radius ) );
			anim.setDuration( 800 );
			anim.setInterpolator( new ModeInterpolator( 1 ) );

			anim.addUpdateListener( new AnimatorUpdateDispatcher(this, 1) );
			anim.start();
		}

	}

	/**
	 * Field initializers run before the constructor body, so this value of 1 is in place until
	 * setupAnimation or the animator's updates change it.
	 */
	public float radius =1;
}
