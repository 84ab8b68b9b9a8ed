package com.ixvenex.antivirus.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels.
 */
public final class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** With the system's display metrics, for callers without a context. */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    private DensityUtil() {
    }

    /** The screen's width in pixels, from the system's display metrics. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
}
