package com.cyroza.engine.util.hash;

import java.nio.charset.StandardCharsets;

public final class Sha1Util {
    private Sha1Util() {
    }

    /** SHA-1 of the UTF-8 bytes in lower-case hex; "" for null. */
    public static String hash(String text) {
        return text == null ? "" : Digests.hex("SHA-1", text.getBytes(StandardCharsets.UTF_8));
    }
}
