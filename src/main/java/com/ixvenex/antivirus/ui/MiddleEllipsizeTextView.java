package com.ixvenex.antivirus.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that shortens a long path in its middle, keeping its start and its file name.
 */
public class MiddleEllipsizeTextView extends TextView {

    public MiddleEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }
}
