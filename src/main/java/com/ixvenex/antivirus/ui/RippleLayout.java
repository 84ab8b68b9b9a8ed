package com.ixvenex.antivirus.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixvenex.antivirus.R;

import app.eltavan.ui.RippleConfigBuilder;
import app.eltavan.ui.RippleEffectDrawable;

/**
 * A clickable layout with a touch ripple behind its children. The ripple is read from the style
 * named by rd_style, or, with rd_enable, from the layout's own rd_* attributes; the layout's
 * background stays under it.
 */
public class RippleLayout extends FrameLayout {

    public RippleLayout(Context context) {
        this(context, null);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
        int rippleStyle = a.getResourceId(R.styleable.RippleView_rd_style, 0);
        boolean enabled = a.getBoolean(R.styleable.RippleView_rd_enable, false);
        a.recycle();
        RippleConfigBuilder builder = null;
        if (rippleStyle != 0) {
            builder = new RippleConfigBuilder(context, null, rippleStyle);
        } else if (enabled) {
            builder = new RippleConfigBuilder(context, attrs, 0);
        }
        if (builder != null) {
            builder.background = getBackground();
            RippleEffectDrawable ripple = builder.build();
            setBackground(ripple);
        }
        setClickable(true);
    }
}
