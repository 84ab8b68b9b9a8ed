package com.ixvenex.android.nqhttp;

import android.content.Context;

import java.io.ByteArrayOutputStream;

/**
 * A small HTTP client that runs one request at a time on its own thread (NqHttpThread) and
 * reports to a listener, which may be null. Callers set the request fields (url, postData,
 * timeouts) and start the worker themselves, or use sendRequest for a GET.
 */
public final class JallaRenHttpClient {
    public final Context context;
    public final NqHttpListener listener;
    /** Milliseconds. */
    public int connectTimeout = 10000;
    /** Milliseconds. */
    public int readTimeout = 10000;
    /** True from the start of a request until it ends or is cancelled. */
    public volatile boolean running;
    public NqHttpThread worker;
    /** Collects the reply. */
    public ByteArrayOutputStream responseStream;
    public String url;
    /** The body of a POST; null for a GET. */
    public byte[] postData;
    public long receivedBytes;
    public long sentBytes;

    public JallaRenHttpClient(Context context, NqHttpListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Forgets the last request: address, body, reply and counts. */
    public void clear() {
        url = null;
        postData = null;
        responseStream = null;
        receivedBytes = 0L;
        sentBytes = 0L;
    }

    /** Stops the running request; its listener hears nothing more. */
    public void cancel() {
        running = false;
        NqHttpThread thread = worker;
        worker = null;
        if (thread != null) {
            thread.abort();
        }
    }

    /**
     * Starts a GET of the url, whose answer goes to the listener.
     *
     * @throws IllegalStateException while another request is running
     */
    public void sendRequest(String url) {
        if (running || worker != null) {
            throw new IllegalStateException("NqHttpAlreadyRunning");
        }
        clear();
        this.url = url;
        responseStream = new ByteArrayOutputStream();
        worker = new NqHttpThread(this, 1);
        running = true;
        worker.start();
    }
}
