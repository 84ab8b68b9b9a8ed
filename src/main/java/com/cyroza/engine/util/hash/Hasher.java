package com.cyroza.engine.util.hash;

import java.nio.charset.StandardCharsets;

/** MD5 in lower-case hex; "" when the input is null. */
public final class Hasher {
    private Hasher() {
    }

    public static String hash(String text) {
        return text == null ? "" : hash(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String hash(byte[] bytes) {
        return Digests.hex("MD5", bytes);
    }
}
