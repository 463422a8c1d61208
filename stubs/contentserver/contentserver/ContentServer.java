// Stand-in for the fair's CDN and backend: the servers the app downloads its content from cannot be
// had, so this small HTTP server answers the app's requests on a free local port. Under /cdn/ it
// serves the data files of a folder (webservice XML feeds, navigation and "S3" JSON, versioned
// files, edition zips) the way a static CDN does: ETag on every file, HEAD, 304 on If-None-Match,
// and 403 for a file it does not hold (an S3 bucket without list rights answers so). Under /rest/
// it does the backend's work (BackendService), under /vrs/ the public transport operator's
// (TransitService). The start command and the tests start it and point the app's base URLs at it
// (system properties staticCdnUrl, backendBaseUrl and publicTransportUrl).
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Executors;

public class ContentServer {

    /** Text files may name the server's own address with this token (it differs from run to run). */
    static final String SERVER_TOKEN = "{{server}}";

    private final File cdnDir;
    private final HttpServer server;
    private final BackendService backend;
    private final TransitService transit;
    private final boolean log;

    private ContentServer(File dataDir, int port, boolean log) throws IOException {
        this.cdnDir = new File(dataDir, "cdn").getCanonicalFile();
        this.log = log;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend = new BackendService(new File(dataDir, "backend"), this::baseUrl);
        transit = new TransitService(new File(dataDir, "transit"));
        server.createContext("/cdn/", this::serveFile);
        server.createContext("/rest/", exchange -> {
            Reply reply;
            try {
                reply = backend.handle(exchange);
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                reply = Reply.status(500);
            }
            respond(exchange, reply);
        });
        server.createContext("/vrs/", exchange -> {
            Reply reply;
            try {
                reply = transit.handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.status(500);
            }
            respond(exchange, reply);
        });
        server.setExecutor(Executors.newFixedThreadPool(6, runnable -> {
            Thread thread = new Thread(runnable, "content-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Starts a server for the data folder on a free port of the loopback address. */
    public static ContentServer start(File dataDir, boolean log) throws IOException {
        return new ContentServer(dataDir, 0, log);
    }

    /** The folder the tests and the start command serve: stubs/contentserver/data of the checkout. */
    public static File defaultDataDir() {
        return new File(System.getProperty("contentserver.data", "stubs/contentserver/data"));
    }

    /** "http://127.0.0.1:port/", the backend's base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The CDN's base URL ("<base>cdn/"). */
    public String cdnUrl() {
        return baseUrl() + "cdn/";
    }

    /** Points the app's settings at this server (NetworkModule reads them). */
    public void applyToApp() {
        System.setProperty("staticCdnUrl", cdnUrl());
        System.setProperty("backendBaseUrl", baseUrl());
        System.setProperty("publicTransportUrl", baseUrl() + "vrs/cgi/service/ass");
    }

    public void stop() {
        server.stop(0);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        final String method = exchange.getRequestMethod();
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            respond(exchange, Reply.status(405));
            return;
        }
        final String path = exchange.getRequestURI().getPath().substring("/cdn/".length());
        final File file = new File(cdnDir, path).getCanonicalFile();
        if (!file.isFile() || !file.getPath().startsWith(cdnDir.getPath() + File.separator)) {
            respond(exchange, Reply.status(403));
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        final String type = contentType(file.getName());
        if (type.startsWith("text/") || type.startsWith("application/json") || type.contains("xml;")) {
            body = new String(body, StandardCharsets.UTF_8)
                    .replace(SERVER_TOKEN, baseUrl().substring(0, baseUrl().length() - 1))
                    .getBytes(StandardCharsets.UTF_8);
        }
        final String etag = etagOf(body);
        final String ifNoneMatch = exchange.getRequestHeaders().getFirst("If-None-Match");
        exchange.getResponseHeaders().set("ETag", etag);
        if (ifNoneMatch != null && (ifNoneMatch.contains(etag) || ifNoneMatch.trim().equals("*"))) {
            respond(exchange, Reply.status(304));
            return;
        }
        respond(exchange, new Reply(200, type, body));
    }

    private void respond(HttpExchange exchange, Reply reply) throws IOException {
        final boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (log) {
            System.out.println("[content server] " + exchange.getRequestMethod() + " "
                    + exchange.getRequestURI() + " -> " + reply.status);
        }
        if (reply.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        if (reply.status == 304 || reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else if (head) {
            // A HEAD answer carries the length of the body a GET would get.
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    static String etagOf(byte[] body) {
        try {
            final byte[] digest = MessageDigest.getInstance("SHA-1").digest(body);
            final StringBuilder hex = new StringBuilder("\"");
            for (int i = 0; i < 8; i++) {
                hex.append(String.format("%02x", digest[i]));
            }
            return hex.append('"').toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".xml")) return "application/xml; charset=utf-8";
        if (name.endsWith(".rss")) return "application/rss+xml; charset=utf-8";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".zip")) return "application/zip";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    /** Runs the server on its own: ContentServer [dataDir [port]]. */
    public static void main(String[] args) throws Exception {
        final File dataDir = args.length > 0 ? new File(args[0]) : defaultDataDir();
        final int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        final ContentServer server = new ContentServer(dataDir, port, true);
        System.out.println("content server: CDN " + server.cdnUrl() + ", backend " + server.baseUrl());
        Thread.currentThread().join();
    }
}
