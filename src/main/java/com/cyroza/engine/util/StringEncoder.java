package com.cyroza.engine.util;

/**
 * Encodes a report field. The encoding the original report used is not in the tree; this one is
 * Base64 of the UTF-8 bytes, like Base64Util.
 */
public final class StringEncoder {
    private StringEncoder() {
    }

    public static String encode(String text) {
        return Base64Util.encode(text);
    }
}
