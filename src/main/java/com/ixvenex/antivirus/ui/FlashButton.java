package com.ixvenex.antivirus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.junk.ui.DetectUiTask;

/**
 * A button that a shine sweeps across once it has its size: two slanted white stripes
 * (TriangleView) slide over it (DetectUiTask kind 12).
 */
public class FlashButton extends RelativeLayout {

    /** Set while a sweep is posted and not started yet. */
    public boolean flashing;

    public FlashButton(Context context) {
        this(context, null);
    }

    public FlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0 && !flashing) {
            flashing = true;
            post(new DetectUiTask(this, 12));
        }
    }
}
