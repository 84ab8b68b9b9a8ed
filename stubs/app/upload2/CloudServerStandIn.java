// Stand-in for the cloud scan service ("RalvoRio", the address the setting ralvorio.url names),
// which can't be had here. It is a small HTTP server on 127.0.0.1 (a free port) that reads the
// request UploadRequestBuilder writes (4 header bytes, then the body deflated and XORed with 0x6E;
// the body is frames of a 4-byte little-endian length and the bytes, the first frame the Request
// XML) and answers every Apk of its Pkgs in the Reply XML CloudReplyParser reads, framed the same
// way (io.grpc.g decodes it). The verdicts come from its own table, TABLE below: an app it lists
// gets that security and virus name, any other app security 0. It is started for a run or a test;
// the app finds it only through the setting, e.g.
// System.setProperty("ralvorio.url", server.getUrl()). Stop it with close().
package app.upload2;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class CloudServerStandIn implements AutoCloseable {
    /** Loopback only: nothing off this machine can reach it. */
    private static final String HOST = "127.0.0.1";
    public static final String PATH = "/ralvorio";
    /** The largest request it reads, plain or compressed. */
    private static final int MAX_REQUEST = 16 * 1024 * 1024;

    /** The service's verdicts, one app a line: package name;security (10: a virus);virus name;reason. */
    public static final String TABLE =
            "com.example.cloudonly;10;payment.Cloud-Only;Sends paid text messages without asking\n"
            + "com.example.cloudadware;10;adware.Cloud-Pop;Shows ads over other apps\n";

    private final HttpServer server;
    /** One daemon thread answers all requests, one at a time. */
    private final ExecutorService executor;
    private final Map<String, String[]> verdicts = new HashMap<>();
    private final AtomicInteger requests = new AtomicInteger();

    private CloudServerStandIn(String table) throws IOException {
        for (String line : table.split("\n")) {
            String[] fields = line.trim().split(";", -1);
            if (fields.length == 4) {
                verdicts.put(fields[0], fields);
            }
        }
        server = HttpServer.create(new InetSocketAddress(HOST, 0), 8);
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "cloud-server-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** Starts the service with its own table. */
    public static CloudServerStandIn start() throws IOException {
        return new CloudServerStandIn(TABLE);
    }

    /** The value for the setting ralvorio.url. */
    public String getUrl() {
        return "http://" + HOST + ":" + server.getAddress().getPort() + PATH;
    }

    /** The number of requests answered. */
    public int getRequestCount() {
        return requests.get();
    }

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

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            byte[] reply;
            try {
                reply = answer(readAll(exchange.getRequestBody()));
            } catch (Exception e) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        } finally {
            exchange.close();
        }
    }

    /** The framed reply to one framed request. */
    private byte[] answer(byte[] request) throws Exception {
        byte[] body = unframe(request);
        // The first frame: a 4-byte little-endian length, then the Request XML.
        if (body.length < 4) {
            throw new DataFormatException("no request frame");
        }
        int length = (body[0] & 0xFF) | (body[1] & 0xFF) << 8 | (body[2] & 0xFF) << 16 | (body[3] & 0xFF) << 24;
        if (length < 0 || length > body.length - 4) {
            throw new DataFormatException("bad request frame");
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document requestXml = builder.parse(new ByteArrayInputStream(body, 4, length));

        Document reply = builder.newDocument();
        Element root = reply.createElement("Reply");
        reply.appendChild(root);
        NodeList apks = requestXml.getElementsByTagName("Apk");
        for (int i = 0; i < apks.getLength(); i++) {
            Element apk = (Element) apks.item(i);
            String pkgName = apk.getAttribute("pkgName");
            String[] verdict = verdicts.get(pkgName);
            Element out = reply.createElement("Apk");
            out.setAttribute("id", apk.getAttribute("id"));
            out.setAttribute("serverId", String.valueOf(i + 1));
            out.setAttribute("pkgName", pkgName);
            out.setAttribute("security", verdict == null ? "0" : verdict[1]);
            out.setAttribute("virusName", verdict == null ? "" : verdict[2]);
            out.setAttribute("wanted", "0");
            if (verdict != null) {
                Element reason = reply.createElement("Reason");
                reason.setTextContent(verdict[3]);
                out.appendChild(reason);
            }
            root.appendChild(out);
        }
        Element scanInfo = reply.createElement("ScanInfo");
        scanInfo.setAttribute("id", String.valueOf(requests.get() + 1));
        root.appendChild(scanInfo);

        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(reply), new StreamResult(writer));
        return frame(writer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Header bytes dropped, XOR 0x6E undone, inflated. */
    private static byte[] unframe(byte[] message) throws DataFormatException {
        if (message.length < 4) {
            throw new DataFormatException("message too short");
        }
        byte[] body = new byte[message.length - 4];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) ((message[i + 4] & 0xFF) ^ 0x6E);
        }
        Inflater inflater = new Inflater();
        inflater.setInput(body);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("truncated message");
                }
                out.write(buffer, 0, n);
                if (out.size() > MAX_REQUEST) {
                    throw new DataFormatException("request too large");
                }
            }
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    /** Header bytes 5, 1, 1, 31, then the body deflated and XORed with 0x6E. */
    private static byte[] frame(byte[] plain) {
        Deflater deflater = new Deflater();
        deflater.setInput(plain);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(5);
        out.write(1);
        out.write(1);
        out.write(31);
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            int n = deflater.deflate(buffer);
            for (int i = 0; i < n; i++) {
                out.write((buffer[i] & 0xFF) ^ 0x6E);
            }
        }
        deflater.end();
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            if (out.size() > MAX_REQUEST) {
                throw new IOException("request too large");
            }
        }
        return out.toByteArray();
    }

    /** Runs the service until the process ends, printing the setting's value. */
    public static void main(String[] args) throws Exception {
        CloudServerStandIn server = start();
        System.out.println("ralvorio.url=" + server.getUrl());
        Thread.currentThread().join();
    }
}
