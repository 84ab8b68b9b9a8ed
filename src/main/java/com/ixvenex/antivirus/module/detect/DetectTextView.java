/*
 * Shows a fixed-height strip, three 36 dp rows tall, holding a DetectItemListView shifted down two
 * rows. It posts a DetectUiTask 500 ms after every size change and removes it on detach.
 * TEXT_RES_IDS lists the five check labels.
 */
package com.ixvenex.antivirus.module.detect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.junk.ui.DetectUiTask;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.util.DensityUtil;

public class DetectTextView extends FrameLayout {

    public static final int[] TEXT_RES_IDS = {
            R.string.wifi_encrypted,
            R.string.network_connection,
            R.string.dns_security,
            R.string.ssl_security,
            R.string.arp_security
    };
    /**
     * Converted to pixels once, when the class loads.
     */
    public static final int ITEM_HEIGHT = DensityUtil.dpToPx(36.0f);
    public final int[] textResIds;
    public final DetectActivity detectActivity;
    public final DetectItemListView textView;
    public final DetectUiTask animationRunnable = new DetectUiTask(this);
    public boolean colorAnimated = false;

    public DetectTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The host context must be a DetectActivity, or this cast throws ClassCastException.
        detectActivity = (DetectActivity) context;
        textResIds = TEXT_RES_IDS;
        textView = new DetectItemListView(this, context);
        // Shifts the list down by two rows. For example, with 36 dp at density 2 the row is 72 px,
        // so the shift is 144 px.
        textView.setTranslationY((ITEM_HEIGHT << 1) + 0.0f);
        addView(textView);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(animationRunnable);
    }

    @Override
    public final void onMeasure(final int widthSpec, final int heightSpec) {
        // Forces the height to three rows while keeping the parent's measure mode.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(ITEM_HEIGHT * 3, MeasureSpec.getMode(heightSpec)));
    }

    @Override
    public final void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        // Posted on every size change. onDetachedFromWindow removes any pending run.
        postDelayed(animationRunnable, 500L);
    }
}
