package com.ixvenex.antivirus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A clickable container for a button's content (the file manager's "new folder", the junk
 * screen's "go back").
 */
public class RippleLayout extends FrameLayout {

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
