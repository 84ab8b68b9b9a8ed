/* Stand-in for the library key class (renamed into Guava's package; Guava has no such class) that SizedBitmapPool hands to its pool base: only the constructor it calls; it keeps nothing. */
package com.google.common.reflect;

public final class t_2 {

    public t_2(int kind) {
    }
}
