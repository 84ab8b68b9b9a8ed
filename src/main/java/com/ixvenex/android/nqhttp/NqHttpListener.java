package com.ixvenex.android.nqhttp;

/**
 * Hears how a JallaRenHttpClient request goes, on the request's own thread, in this order:
 * onHttpConnected, onHttpDownloading after each part of the body is sent (with the bytes sent so
 * far), onHttpPosting once the reply starts to arrive, and onHttpAllDone at the end.
 */
public interface NqHttpListener {
    /**
     * @param errorCode 0 when the server answered 200, otherwise the HTTP status, or -1 when no
     *                  answer came (bad address, no connection, time-out)
     * @param response  the body of the answer, null when errorCode is not 0
     */
    void onHttpAllDone(int errorCode, byte[] response);

    void onHttpConnected();

    void onHttpDownloading(long size);

    void onHttpPosting();
}
