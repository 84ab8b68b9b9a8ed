/*
 * The constructor builds a SizedBitmapStrategy and an unmodifiable set of every Bitmap.Config
 * value plus null.
 */
package com.ixvenex.gifdecoder.bitmaprecycle;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public final class SupportedBitmapConfigs {
    /**
     * ARGB_8888 stores four bytes per pixel.
     */
    final static Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;

    public SupportedBitmapConfigs() {
        new SizedBitmapStrategy();
        HashSet modifiableSet = new HashSet();
        modifiableSet.addAll(Arrays.asList(Bitmap.Config.values()));
        modifiableSet.add(null);
        Collections.unmodifiableSet(modifiableSet);
    }

}
