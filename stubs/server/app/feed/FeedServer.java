// Stand-in for the app's feed server (appserver.example, apps.example, reports.example,
// publisher.example, all sent here by -Djdk.net.hosts.file=stubs/hosts): serves the files under
// stubs/feed by path (stubs/feed/feed/apps1.php answers GET /feed/apps1.php, whatever the host),
// answers every POST with 200 "ok" and keeps its form fields for tests to read. Other GETs: 404.
package app.feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

public final class FeedServer {

    /** One received POST: its path and its decoded form fields. */
    public static final class Post {
        public final String path;
        public final Map<String, String> fields;

        Post(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = Collections.unmodifiableMap(fields);
        }

        @Override public String toString() { return "POST " + path + " " + fields; }
    }

    private final int port;
    private final Map<String, byte[]> responses = new ConcurrentHashMap<>();
    private final List<Post> posts = new ArrayList<>();
    private HttpServer server;

    /** Loads every file under stubs/feed (relative to the working directory) as a GET response. */
    public FeedServer(int port) {
        this.port = port;
        Path root = Paths.get("stubs", "feed");
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator)
                responses.put("/" + root.relativize(file).toString().replace('\\', '/'), Files.readAllBytes(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Makes GET path answer body from now on. */
    public void serve(String path, byte[] body) { responses.put(path, body); }

    public void clear() { synchronized (posts) { posts.clear(); } }

    public List<Post> posts() { synchronized (posts) { return new ArrayList<>(posts); } }

    /** The latest POST to path, or null. */
    public Post lastPost(String path) {
        synchronized (posts) {
            for (int i = posts.size() - 1; i >= 0; i--) if (posts.get(i).path.equals(path)) return posts.get(i);
            return null;
        }
    }

    /** Waits up to timeoutMillis for a POST to path (one already received counts); null on timeout. */
    public Post awaitPost(String path, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (posts) {
            Post found;
            while ((found = lastPost(path)) == null) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                try {
                    posts.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            return found;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = responses.get(path);
        int status = body == null ? 404 : 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> fields = new LinkedHashMap<>();
            for (String pair : new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            synchronized (posts) {
                posts.add(new Post(path, fields));
                posts.notifyAll();
            }
            body = "ok".getBytes(StandardCharsets.UTF_8);
            status = 200;
        } else if (body == null) {
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? contentType(body) : "text/plain");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(byte[] b) {
        if (b.length > 3 && b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        return b.length > 0 && b[0] == '<' ? "text/xml; charset=utf-8" : "text/plain; charset=utf-8";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }

    /** Runs the server until the process ends: java app.feed.FeedServer [port, default 80]. */
    public static void main(String[] args) {
        new FeedServer(args.length > 0 ? Integer.parseInt(args[0]) : 80).start();
    }
}
