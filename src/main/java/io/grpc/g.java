package io.grpc;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * The cloud service's message framing (the reverse of UploadRequestBuilder.buildRequest): four
 * header bytes (version 5, 1, 1, type), then the body deflated and each byte XORed with 0x6E.
 */
public final class g {
    /** The number of header bytes before the masked body. */
    public static final int HEADER = 4;

    private g() {
    }

    /** The plain body of a framed message. */
    public static byte[] b(byte[] message) throws DataFormatException {
        if (message == null || message.length < HEADER) {
            throw new DataFormatException("message too short");
        }
        byte[] body = new byte[message.length - HEADER];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) ((message[i + HEADER] & 0xFF) ^ 0x6E);
        }
        Inflater inflater = new Inflater();
        inflater.setInput(body);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("truncated message");
                }
                out.write(buffer, 0, n);
            }
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }
}
