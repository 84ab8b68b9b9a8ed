package com.ixvenex.android.nqhttp;

import android.content.Context;

import java.io.ByteArrayOutputStream;

/**
 * One HTTP exchange at a time: the caller fills url and postData (or calls sendRequest for a GET)
 * and starts a NqHttpThread; the listener hears the outcome.
 */
public final class JallaRenHttpClient {
    public final Context context;
    public final NqHttpListener listener;
    public int connectTimeout = 10000;
    public int readTimeout = 10000;
    public volatile boolean running;
    public volatile NqHttpThread worker;
    public ByteArrayOutputStream responseStream;
    public String url;
    public byte[] postData;
    public long receivedBytes;
    public long sentBytes;

    public JallaRenHttpClient(Context context, NqHttpListener listener) {
        this.context = context == null ? null : context.getApplicationContext();
        this.listener = listener;
    }

    /** Forgets the last exchange. */
    public void clear() {
        responseStream = null;
        url = null;
        postData = null;
        receivedBytes = 0L;
        sentBytes = 0L;
    }

    /** Stops the running exchange; the listener hears nothing more from it. */
    public void cancel() {
        running = false;
        NqHttpThread current = worker;
        worker = null;
        if (current != null) {
            current.interrupt();
        }
    }

    /** A GET of url whose reply nobody waits for. */
    public void sendRequest(String url) throws Exception {
        if (running || worker != null) {
            throw new Exception("NqHttpAlreadyRunning");
        }
        clear();
        this.url = url;
        responseStream = new ByteArrayOutputStream();
        worker = new NqHttpThread(this, 1);
        running = true;
        worker.start();
    }
}
