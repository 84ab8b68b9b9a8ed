package com.ixvenex.android.nqhttp;

/** Progress of one JallaRenHttpClient request, reported on its worker thread. */
public interface NqHttpListener {
    /** Done: errorCode 0 with the reply, otherwise an error code and null. */
    void onHttpAllDone(int errorCode, byte[] response);

    void onHttpConnected();

    /** Bytes of the request body sent so far. */
    void onHttpDownloading(long size);

    /** The request is sent; the reply starts to come. */
    void onHttpPosting();
}
