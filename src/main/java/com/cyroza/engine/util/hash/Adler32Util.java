package com.cyroza.engine.util.hash;

import java.util.zip.Adler32;

public final class Adler32Util {
    public Adler32Util() {
    }

    /** Adler-32 of the first len bytes (all of them when len is out of range); 1 for null. */
    public static int compute(byte[] bytes, int len) {
        Adler32 adler = new Adler32();
        if (bytes != null) {
            int n = len < 0 || len > bytes.length ? bytes.length : len;
            adler.update(bytes, 0, n);
        }
        return (int) adler.getValue();
    }
}
