/*
 * Computes a CRC-32 over a string's UTF-8 bytes, returning 0 for null; the long holds the unsigned
 * 32-bit value, 0 to 4294967295.
 */
package com.cyroza.engine.util.hash;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

public final class Crc32Util {
    private Crc32Util() {
    }

    /** CRC-32 of the UTF-8 bytes; 0 for null. */
    public static long compute(String text) {
        if (text == null) {
            return 0L;
        }
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }
}
