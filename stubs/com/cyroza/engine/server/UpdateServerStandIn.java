// Stand-in for the engine's update server (the signature-library download address that the
// setting av.updateUrl.siglib names), which can't be had here. It is a small HTTP server on
// 127.0.0.1 (a free port) that serves one signature table, in the table format of the AVLA
// stand-in ("#version yyyyMMdd.x" and "hash;name" lines), at /siglib. It is started for a run or a
// test; the engine finds it only through the setting, e.g.
// System.setProperty("av.updateUrl.siglib", server.getSigLibUrl()). Stop it with close().
package com.cyroza.engine.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class UpdateServerStandIn implements AutoCloseable {
    /** Loopback only: nothing off this machine can reach it. */
    private static final String HOST = "127.0.0.1";
    /** Path of the signature table. */
    public static final String SIGLIB_PATH = "/siglib";

    private final HttpServer server;
    /** One daemon thread answers all requests, one at a time. */
    private final ExecutorService executor;
    private final byte[] table;
    private final AtomicInteger tableRequests = new AtomicInteger();

    private UpdateServerStandIn(byte[] table) throws IOException {
        this.table = table.clone();
        server = HttpServer.create(new InetSocketAddress(HOST, 0), 8);
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "update-server-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts serving the given table text. */
    public static UpdateServerStandIn start(String table) throws IOException {
        return new UpdateServerStandIn(table.getBytes(StandardCharsets.UTF_8));
    }

    /** Starts serving the given table file's content, read once. */
    public static UpdateServerStandIn start(File table) throws IOException {
        return new UpdateServerStandIn(Files.readAllBytes(table.toPath()));
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the setting av.updateUrl.siglib. */
    public String getSigLibUrl() {
        return "http://" + HOST + ":" + getPort() + SIGLIB_PATH;
    }

    /** How many times the table was asked for (GET or HEAD). */
    public int getTableRequests() {
        return tableRequests.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            if (!SIGLIB_PATH.equals(exchange.getRequestURI().getPath())) {
                exchange.sendResponseHeaders(404, -1);
            } else if (!"GET".equals(method) && !"HEAD".equals(method)) {
                exchange.sendResponseHeaders(405, -1);
            } else {
                tableRequests.incrementAndGet();
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                if ("HEAD".equals(method)) {
                    exchange.getResponseHeaders().set("Content-Length", String.valueOf(table.length));
                    exchange.sendResponseHeaders(200, -1);
                } else {
                    exchange.sendResponseHeaders(200, table.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(table);
                    }
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** Stops accepting requests and ends the request thread. */
    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * For a run: serves the table file given as the argument, prints the setting line to use,
     * and stops when standard input ends (or a line is entered).
     */
    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: UpdateServerStandIn <signature table file>");
            System.exit(2);
        }
        try (UpdateServerStandIn server = start(new File(args[0]))) {
            System.out.println("av.updateUrl.siglib=" + server.getSigLibUrl());
            System.out.flush();
            System.in.read();
        }
    }
}
