/* Stand-in for Glide's package-private key pool base class (bitmap_recycle), which the library does not expose: only the two constructors SizedBitmapPool calls; it keeps nothing. */
package com.bumptech.glide.load.engine.bitmap_recycle;

public class d_2 {

    public d_2(int size) {
    }

    public d_2(Object key) {
    }
}
