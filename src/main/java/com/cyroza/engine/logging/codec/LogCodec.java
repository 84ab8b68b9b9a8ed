package com.cyroza.engine.logging.codec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The log file encoding. The original encoding is not in the tree; this one writes plain UTF-8,
 * and a file starts with the 4-byte mark "AVL1" (encode with withHeader).
 */
public final class LogCodec {
    private static final byte[] MAGIC = {'A', 'V', 'L', '1'};

    private LogCodec() {
    }

    public static byte[] toBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] encode(byte[] bytes, boolean withHeader) {
        byte[] body = bytes == null ? new byte[0] : bytes;
        if (!withHeader) {
            return body.clone();
        }
        byte[] out = new byte[MAGIC.length + body.length];
        System.arraycopy(MAGIC, 0, out, 0, MAGIC.length);
        System.arraycopy(body, 0, out, MAGIC.length, body.length);
        return out;
    }

    /** True when the file exists but does not start with the mark. */
    public static boolean isCorrupted(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        byte[] head = new byte[MAGIC.length];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < head.length) {
                int n = in.read(head, read, head.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return read < head.length || !Arrays.equals(head, MAGIC);
        } catch (IOException e) {
            return true;
        }
    }
}
