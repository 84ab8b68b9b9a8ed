package utils;

/**
 * Holds the value the junk scan reads (and drops) before each installed-package check; nothing
 * sets it, so it stays 0.
 */
public final class ByteUtils {
    public static int byteValue;

    private ByteUtils() {
    }
}
