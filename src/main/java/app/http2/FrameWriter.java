/*
 * Declares the writer side of an HTTP/2 connection: the connection preface, settings and their
 * acknowledgement, header and data frames on a stream, pings, stream resets, go-away with debug
 * data, and window updates. It also has flush and a query for the largest data payload. Because it
 * extends Closeable, an implementation is released with close.
 */
package app.http2;

import io.grpc.okhttp.internal.framed.Settings;

import io.grpc.okhttp.internal.framed.ErrorCode;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.Buffer;

public interface FrameWriter extends Closeable {
    void headers(boolean outFinished, int streamId, List headerBlock) throws IOException;
    void connectionPreface() throws IOException;
    void data(boolean outFinished, int streamId, Buffer source, int byteCount) throws IOException;
    void ackSettings(Settings peerSettings) throws IOException;
    void settings(Settings settings) throws IOException;
    void flush() throws IOException;
    void goAway(ErrorCode errorCode, byte[] debugData) throws IOException;
    int maxDataLength();
    void ping(boolean ack, int payload1, int payload2) throws IOException;
    void rstStream(int streamId, ErrorCode errorCode) throws IOException;
    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;
}
