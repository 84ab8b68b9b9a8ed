package com.ixvenex.android.nqhttp;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one exchange of a JallaRenHttpClient: mode 0 POSTs postData to url, mode 1 GETs url. The
 * reply goes to responseStream and then to the listener. Error codes: the HTTP status when it is
 * not 200, -1 when the exchange failed.
 */
public final class NqHttpThread extends Thread {
    public final JallaRenHttpClient client;
    public final int mode;

    public NqHttpThread(JallaRenHttpClient client, int mode) {
        this.client = client;
        this.mode = mode;
    }

    @Override
    public void run() {
        JallaRenHttpClient client = this.client;
        NqHttpListener listener = client.listener;
        int code = -1;
        byte[] reply = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(client.url).openConnection();
            connection.setConnectTimeout(client.connectTimeout);
            connection.setReadTimeout(client.readTimeout);
            connection.setUseCaches(false);
            if (mode == 0) {
                byte[] body = client.postData == null ? new byte[0] : client.postData;
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                connection.connect();
                if (isCurrent() && listener != null) {
                    listener.onHttpConnected();
                }
                try (OutputStream out = connection.getOutputStream()) {
                    int offset = 0;
                    while (offset < body.length) {
                        int n = Math.min(8192, body.length - offset);
                        out.write(body, offset, n);
                        offset += n;
                        client.sentBytes = offset;
                        if (isCurrent() && listener != null) {
                            listener.onHttpDownloading(offset);
                        }
                    }
                }
                if (isCurrent() && listener != null) {
                    listener.onHttpPosting();
                }
            } else {
                connection.setRequestMethod("GET");
                connection.connect();
                if (isCurrent() && listener != null) {
                    listener.onHttpConnected();
                }
            }
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        client.responseStream.write(buffer, 0, n);
                        client.receivedBytes += n;
                    }
                }
                reply = client.responseStream.toByteArray();
                code = 0;
            } else {
                code = status;
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (!isCurrent()) {
            return;
        }
        client.running = false;
        client.worker = null;
        if (listener != null) {
            listener.onHttpAllDone(code, code == 0 ? reply : null);
        }
    }

    private boolean isCurrent() {
        return client.running && client.worker == this;
    }
}
