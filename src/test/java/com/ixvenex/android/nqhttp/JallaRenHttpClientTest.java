/*
 * Runs JallaRenHttpClient against an in-process HTTP server on loopback whose /echo handler
 * replies with the request method, a colon and the request body. Recorder implements the listener:
 * it logs the order of callbacks and keeps the final code and response, and its latch lets the
 * test thread wait for the client's worker thread. One test sets the client's fields directly and
 * starts an NqHttpThread to post a body; the other uses sendRequest for a request to a path with
 * no handler.
 */
package com.ixvenex.android.nqhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The client against a server on loopback. */
public class JallaRenHttpClientTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port that was
        // actually bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/echo", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // Reads the whole request body before replying, so the echo holds exactly what was
            // posted.
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            byte[] reply = (exchange.getRequestMethod() + ":" + body.toString("UTF-8")).getBytes(StandardCharsets.UTF_8);
            // Sends the exact reply length, so the client receives a fixed-length body.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Stops at once, with no grace period for open exchanges.
        server.stop(0);
    }

    private static final class Recorder implements NqHttpListener {
        /**
         * Released by onHttpAllDone, so once the await returns, the code and response have been
         * stored.
         */
        final CountDownLatch done = new CountDownLatch(1);
        final List<String> events = new ArrayList<>();
        int errorCode = Integer.MIN_VALUE;
        byte[] response;
        /**
         * Stays -1 until onHttpDownloading reports a size; the test expects that size to equal the
         * posted byte count.
         */
        long lastSent = -1;

        @Override
        public void onHttpAllDone(int errorCode, byte[] response) {
            events.add("done");
            this.errorCode = errorCode;
            this.response = response;
            done.countDown();
        }

        @Override
        public void onHttpConnected() {
            events.add("connected");
        }

        @Override
        public void onHttpDownloading(long size) {
            lastSent = size;
        }

        @Override
        public void onHttpPosting() {
            events.add("reply");
        }
    }

    @Test
    public void postsTheBodyAsTheCloudLookupDoesAndHandsBackTheReply() throws Exception {
        Recorder recorder = new Recorder();
        JallaRenHttpClient client = new JallaRenHttpClient(null, recorder);
        // The steps of CloudScanner.startUpload.
        byte[] payload = "query".getBytes(StandardCharsets.UTF_8);
        // The response stream, URL and body are all in place before the worker starts. Afterwards
        // the test expects running to be false and worker to be null.
        client.clear();
        client.responseStream = new ByteArrayOutputStream();
        client.url = base + "/echo";
        client.postData = payload;
        client.worker = new NqHttpThread(client, 0);
        client.running = true;
        client.worker.start();

        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        assertEquals(0, recorder.errorCode);
        assertEquals("POST:query", new String(recorder.response, StandardCharsets.UTF_8));
        assertEquals(payload.length, recorder.lastSent);
        // The callbacks must come in this order: connected, then onHttpPosting (logged as
        // "reply"), then done.
        assertEquals(List.of("connected", "reply", "done"), recorder.events);
        assertFalse(client.running);
        assertNull(client.worker);
    }

    @Test
    public void aGetToAMissingPageReportsItsStatus() throws Exception {
        Recorder recorder = new Recorder();
        JallaRenHttpClient client = new JallaRenHttpClient(null, recorder);
        // No handler is registered for /missing, so the server answers 404.
        client.sendRequest(base + "/missing");

        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        assertEquals(404, recorder.errorCode);
        // The 404 status comes back as the error code, and no response body is handed over.
        assertNull(recorder.response);
    }
}
