package com.ixvenex.gifdecoder.extra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.jallaren.library.communication.CommunicationManager;
import com.ixvenex.gifdecoder.bitmaprecycle.SupportedBitmapConfigs;

import java.util.ArrayDeque;
import java.util.HashMap;

import app.gif.StartListener;

import app.view.ViewHandlerCallback;

/**
 * The view paints nothing of its own. Drawing, layout and detach all go straight to View.
 */
public class GifView extends View {

	public final static int defaultValue = Color.TRANSPARENT;

	static {
		// Runs once when the class loads. None of the objects built here are kept.
		new SupportedBitmapConfigs();
		new CommunicationManager(6);
		new HashMap();
		new ArrayDeque(20);
		new HashMap();
		new HashMap();
	}

	public void setStartListener(StartListener listener){

	}


	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		new Paint().setAntiAlias(true);
		// Lets the view take key focus.
		setFocusable(true);
		Handler mHandler = new Handler(Looper.getMainLooper(),  new ViewHandlerCallback(this));
	}


	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}


	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}


}
