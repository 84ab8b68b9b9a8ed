/*
 * Standard Base64 of UTF-8 text with padding and no line breaks; for example "hi" gives "aGk=".
 */
package com.cyroza.engine.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class Base64Util {
    private Base64Util() {
    }

    /** Base64 of the UTF-8 bytes; null and "" give "". */
    public static String encode(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
