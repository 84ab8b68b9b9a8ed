package app.util;

/** Bytes of the cloud request's header. */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** The value as one byte (the header fields are below 256). */
    public static byte[] toBytes(int value) {
        return new byte[]{(byte) value};
    }
}
