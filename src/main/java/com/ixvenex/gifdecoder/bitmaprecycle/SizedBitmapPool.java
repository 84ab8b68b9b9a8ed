/*
 * The int constructor passes the superclass a t_2 built with 19 when keySelection is 1, and one
 * built with 18 otherwise. The no-arg constructor passes 1.
 */
package com.ixvenex.gifdecoder.bitmaprecycle;

import com.google.common.reflect.t_2;

public final class SizedBitmapPool extends com.bumptech.glide.load.engine.bitmap_recycle.d_2 {
    public SizedBitmapPool() {
        super(1);
    }
    public SizedBitmapPool(int keySelection) {
        super(keySelection != 1 ?
                new t_2(18) : new t_2(19));
    }
}
