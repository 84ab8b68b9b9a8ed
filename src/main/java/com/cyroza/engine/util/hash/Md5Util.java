package com.cyroza.engine.util.hash;

import java.nio.charset.StandardCharsets;

public final class Md5Util {
    private Md5Util() {
    }

    /** MD5 of the UTF-8 bytes in lower-case hex; "" for null. */
    public static String hash(String text) {
        return text == null ? "" : Digests.hex("MD5", text.getBytes(StandardCharsets.UTF_8));
    }
}
