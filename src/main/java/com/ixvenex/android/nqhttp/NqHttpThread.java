/*
 * Runs one HTTP exchange for a JallaRenHttpClient on its own thread and tells the client's
 * listener of each stage, but only while this thread is still the client's current worker. Mode 0
 * sends postData as a POST in 4096-byte pieces; any other mode sends a GET. A 200 reply is read
 * into the client's responseStream and passed on as bytes with code 0. Any other status is passed
 * on as it is, and any exception is passed on as -1. abort, called from another thread, closes the
 * connection so that a blocked read or write fails.
 */
package com.ixvenex.android.nqhttp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one request of a JallaRenHttpClient: mode 0 POSTs the client's postData to its url, mode 1
 * GETs the url. The reply goes into the client's responseStream and then to its listener.
 */
public final class NqHttpThread extends Thread {
    private static final int CHUNK = 4096;

    public final JallaRenHttpClient client;
    public final int mode;
    /**
     * Volatile so that abort, on another thread, sees the connection run opened and can disconnect
     * it.
     */
    private volatile HttpURLConnection connection;

    public NqHttpThread(JallaRenHttpClient client, int mode) {
        super("NqHttpThread");
        this.client = client;
        this.mode = mode;
    }

    /** Ends the request: the connection is closed and nothing more is reported. */
    public void abort() {
        interrupt();
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    /**
     * cancel clears both running and worker, so a cancelled or replaced thread fails this check
     * and stops reporting.
     */
    private boolean current() {
        return client.running && client.worker == this;
    }

    @Override
    public void run() {
        NqHttpListener listener = client.listener;
        int errorCode = -1;
        byte[] response = null;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(client.url).openConnection();
            connection = c;
            c.setConnectTimeout(client.connectTimeout);
            c.setReadTimeout(client.readTimeout);
            c.setUseCaches(false);
            byte[] body = client.postData;
            if (mode == 0) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                // A null body is sent as a Content-Length of 0.
                c.setFixedLengthStreamingMode(body == null ? 0 : body.length);
            } else {
                c.setRequestMethod("GET");
            }
            c.connect();
            if (listener != null && current()) {
                listener.onHttpConnected();
            }
            if (mode == 0) {
                OutputStream out = c.getOutputStream();
                int length = body == null ? 0 : body.length;
                int offset = 0;
                // The do-while runs at least once, so an empty body still gives one 0-byte write
                // and one report of 0; 10000 bytes gives reports of 4096, 8192 and 10000.
                do {
                    int n = Math.min(CHUNK, length - offset);
                    out.write(body == null ? new byte[0] : body, offset, n);
                    offset += n;
                    client.sentBytes = offset;
                    if (listener != null && current()) {
                        listener.onHttpDownloading(offset);
                    }
                } while (offset < length);
                out.close();
            }
            int status = c.getResponseCode();
            if (listener != null && current()) {
                listener.onHttpPosting();
            }
            if (status == HttpURLConnection.HTTP_OK) {
                // A caller that set the fields itself may have left responseStream null, so a
                // fresh stream takes the reply.
                ByteArrayOutputStream sink = client.responseStream != null ? client.responseStream : new ByteArrayOutputStream();
                InputStream in = c.getInputStream();
                try {
                    byte[] buffer = new byte[CHUNK];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        sink.write(buffer, 0, n);
                        client.receivedBytes += n;
                    }
                } finally {
                    in.close();
                }
                response = sink.toByteArray();
                errorCode = 0;
            } else {
                errorCode = status;
            }
            c.disconnect();
        } catch (Exception e) {
            errorCode = -1;
            response = null;
        } finally {
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
            connection = null;
        }
        // A request cancelled or replaced meanwhile gets no onHttpAllDone, and the client's
        // fields, which may now belong to a newer request, are left alone.
        if (!current()) {
            return;
        }
        // Cleared before the callback, so onHttpAllDone can call sendRequest again without hitting
        // the already-running exception.
        client.running = false;
        client.worker = null;
        if (listener != null) {
            listener.onHttpAllDone(errorCode, response);
        }
    }
}
