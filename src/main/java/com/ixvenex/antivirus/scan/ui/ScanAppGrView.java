/*
 * Grid view that swallows move events, so dragging cannot scroll the grid while taps still reach
 * it.
 */
package com.ixvenex.antivirus.scan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class ScanAppGrView extends GridView {
	public ScanAppGrView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScanAppGrView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true reports the move as handled without passing it to the grid or its
		// children.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
