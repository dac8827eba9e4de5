// Stub news server (stand-in for the app's news platform, which can't be had here): serves the endpoints that the
// app calls from a data folder of JSON files, on the JDK alone. Start: java ... com.galvovex.stubserver.NewsServer PORT DATA_DIR
package com.galvovex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class NewsServer {
    /** One endpoint: answers a request with a Map/List (sent as JSON) or a String (sent as it is). */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String endpoint;
        /** The last two path segments, e.g. "subscribe/getSubColumns": a route under that name wins over the last segment's. */
        public final String qualified;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public String body = "";
        public String remote = "";

        Request(String method, String path) {
            this.method = method;
            this.path = path;
            String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            // the video module's APIs put their values in the path: /Lh/<name>/<key>/<value>/... routes as "Lh/<name>"
            String api = p.contains("/Lh/") ? "Lh" : p.contains("/Phone/") ? "Phone" : null;
            int at = api == null ? -1 : p.indexOf("/" + api + "/");
            this.endpoint = at >= 0 ? api + "/" + p.substring(at + api.length() + 2).split("/")[0] : p.substring(p.lastIndexOf('/') + 1);
            if (at >= 0) {
                String[] kv = p.substring(at + api.length() + 2).split("/");
                for (int i = 1; i + 1 < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
            }
            int cut = p.lastIndexOf('/', p.lastIndexOf('/') - 1);
            this.qualified = at >= 0 || cut < 0 ? endpoint : p.substring(cut + 1);
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() || "null".equals(v) ? def : v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public static final int TOKEN_SECONDS = 7200;

    public final Store store;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** Files served as they are under their name (the article template, images): DATA_DIR/files. */
    private final File files;

    private NewsServer(int port, File dataDir) throws IOException {
        store = new Store(dataDir);
        files = new File(dataDir, "files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        route("getAppToken", r -> {
            if (r.param("deviceID", "").isEmpty() || r.param("sign", "").isEmpty()) return fail("deviceID and sign are required");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000L);
            Map<String, Object> m = ok();
            m.put("authtoken", token);
            m.put("expires_in", TOKEN_SECONDS);
            return m;
        });
        Endpoints.register(this);
        PaperEndpoints.register(this);
        ArticleEndpoints.register(this);
        ServiceEndpoints.register(this);
        SubscribeEndpoints.register(this);
        TopicEndpoints.register(this);
        ModuleEndpoints.register(this);
        AccountEndpoints.register(this);
        AskBarEndpoints.register(this);
    }

    public static NewsServer start(int port, File dataDir) throws IOException {
        NewsServer s = new NewsServer(port, dataDir);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** Sets the handler of an endpoint and returns the one it replaces. */
    public Handler route(String endpoint, Handler h) {
        return routes.put(endpoint, h);
    }

    /** A token that getAppToken handed out and that has not expired. */
    public boolean validToken(String token) {
        Long until = token == null ? null : tokens.get(token);
        return until != null && until > System.currentTimeMillis();
    }

    public static Map<String, Object> ok() {
        return ok("ok");
    }

    public static Map<String, Object> ok(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("msg", msg);
        return m;
    }

    /** An answer that sends the client on to another address (302). */
    public static final class Redirect {
        public final String location;

        public Redirect(String location) {
            this.location = location;
        }
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("msg", msg);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        Request r = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath());
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        parseQuery(ex.getRequestURI().getRawQuery(), r.params);
        r.body = read(ex.getRequestBody());
        r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
        String type = r.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) parseQuery(r.body, r.params);
        Object result;
        int status = 200;
        Handler h = routes.containsKey(r.qualified) ? routes.get(r.qualified) : routes.get(r.endpoint);
        String token = r.headers.get("authtoken");
        File file = new File(files, r.endpoint);
        if (h == null && !r.endpoint.isEmpty() && file.isFile()) {
            byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
            ex.getResponseHeaders().set("Content-Type", r.endpoint.endsWith(".png") ? "image/png" : "application/octet-stream");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(bytes);
            }
            return;
        }
        try {
            if (h == null) {
                status = 404;
                result = fail("unknown endpoint " + r.endpoint);
            } else if (token != null && !token.isEmpty() && !validToken(token)) {
                result = fail("appToken is invalid or expired");
            } else {
                result = h.handle(r);
            }
        } catch (Exception e) {
            status = 500;
            result = fail(String.valueOf(e));
        }
        if (result instanceof Redirect) {
            System.err.println("stub-server: " + r.method + " " + r.path + " -> 302 " + ((Redirect) result).location);
            ex.getResponseHeaders().set("Location", ((Redirect) result).location);
            ex.sendResponseHeaders(302, -1);
            ex.close();
            return;
        }
        byte[] out = (result instanceof String ? (String) result : Json.write(result)).getBytes(StandardCharsets.UTF_8);
        System.err.println("stub-server: " + r.method + " " + r.path + " -> " + status + " (" + out.length + " bytes)");
        ex.getResponseHeaders().set("Content-Type", result instanceof String && !((String) result).startsWith("{")
                ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: NewsServer PORT DATA_DIR");
            System.exit(2);
        }
        NewsServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.err.println("stub-server: serving " + args[1] + " at " + s.address());
    }
}
