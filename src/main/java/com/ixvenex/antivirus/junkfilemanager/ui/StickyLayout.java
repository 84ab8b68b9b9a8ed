package com.ixvenex.antivirus.junkfilemanager.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header of adjustable height (SmoothHeaderThread
 * changes it step by step).
 */
public class StickyLayout extends LinearLayout {
    /** The header height to go back to. */
    public int originalHeaderHeight;

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderHeight(int height) {
        View header = getChildAt(0);
        if (header == null) {
            return;
        }
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = height;
        header.setLayoutParams(params);
    }

    public void setOriginalHeaderHeight(int height) {
        this.originalHeaderHeight = height;
    }
}
