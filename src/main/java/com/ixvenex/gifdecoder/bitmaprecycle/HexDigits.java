/*
 * Holds the sixteen lowercase hex digit characters, indexed by nibble value, so index 11 gives
 * 'b'.
 */
package com.ixvenex.gifdecoder.bitmaprecycle;

public abstract class HexDigits {
    public static final int unset = 0;
    public final static char[] hexDigits =
            "0123456789abcdef".toCharArray();
}
