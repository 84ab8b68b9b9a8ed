// Stand-in for the engine's log upload client, whose server and protocol are not in this tree.
// It POSTs the header and the files' bytes to the address of the setting "sdk.logUrl" (a system
// property or preference pointing at this machine) and contacts nothing when it is unset.
// LogSender only calls it when SdkModule's Scheduler allows uploads, i.e. when that setting is set.
package com.cyroza.engine.logging;

import com.cyroza.engine.context.EngineSession;
import com.cyroza.engine.error.EngineException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;

final class LogUploader {
    private LogUploader() {
    }

    public static void upload(String appId, File file, EngineSession session, byte[] header) throws IOException, EngineException {
        upload(appId, Collections.singletonList(file), session, header);
    }

    public static void upload(String appId, List<File> files, EngineSession session, byte[] header) throws IOException, EngineException {
        String address = new LogConfig(session.getChain()).getLogUrl();
        if (address == null || address.isEmpty()) {
            EngineException e = new EngineException("no log address set (sdk.logUrl)");
            e.setDetail("30203");
            throw e;
        }
        URLConnection connection = new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        connection.setRequestProperty("X-App-Id", appId == null ? "" : appId);
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setRequestMethod("POST");
        }
        try (OutputStream out = connection.getOutputStream()) {
            if (header != null) {
                out.write(header);
            }
            byte[] buffer = new byte[8192];
            for (File file : files) {
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        if (connection instanceof HttpURLConnection) {
            HttpURLConnection http = (HttpURLConnection) connection;
            int code = http.getResponseCode();
            http.disconnect();
            if (code < 200 || code >= 300) {
                EngineException e = new EngineException("log upload answered " + code);
                e.setDetail("3" + code);
                throw e;
            }
        }
    }
}
