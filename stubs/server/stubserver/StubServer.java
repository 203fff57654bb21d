// Stand-in backend: the loopback HTTP(S) server that answers the app's REST calls and Google's web API paths.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Routes "METHOD path" to handlers. Paths are matched after the base URL, with or without the
 * "demo/" prefix that IS_DEMO adds; a segment "{name}" matches any one segment and is handed to the
 * handler as a path parameter. A handler returns a {@link Raw} reply, or any object that is sent
 * as JSON with HTTP 200.
 */
public class StubServer {

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams;
        /** Query parameters, then url-encoded form fields (a form field wins). */
        public final Map<String, String> params;
        public final Store store;

        Request(String method, String path, Map<String, String> pathParams, Map<String, String> params, Store store) {
            this.method = method;
            this.path = path;
            this.pathParams = pathParams;
            this.params = params;
            this.store = store;
        }

        /** The parameter, or null. */
        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String defaultValue) {
            String value = params.get(name);
            return value == null ? defaultValue : value;
        }
    }

    /** A reply sent as it is: HTML pages, PDFs, error statuses. */
    public static class Raw {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public Raw(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.handler = handler;
        }

        /** The path parameters if this route takes the request, else null. */
        Map<String, String> match(String method, List<String> path) {
            if (!this.method.equals(method) || segments.length != path.size()) {
                return null;
            }
            Map<String, String> pathParams = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    pathParams.put(segments[i].substring(1, segments[i].length() - 1), path.get(i));
                } else if (!segments[i].equals(path.get(i))) {
                    return null;
                }
            }
            return pathParams;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";
    private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();

    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stub-server");
        thread.setDaemon(true);
        return thread;
    });
    private HttpServer http;
    private HttpsServer https;

    public StubServer() {
        this(new Store());
    }

    public StubServer(Store store) {
        this.store = store;
        // Each area of endpoints is a class of its own with a static register(StubServer).
        AppApi.register(this);
        AdminApi.register(this);
        PreBookingApi.register(this);
        ProfileApi.register(this);
        LiveBookingApi.register(this);
        NotificationApi.register(this);
        TripsApi.register(this);
        MapsApi.register(this);
        AccountApi.register(this);
        HomeApi.register(this);
    }

    public Store getStore() {
        return store;
    }

    /** Versions below this get "please update" from rest/getAppVersion. */
    public void setMinAppVersion(int versionCode) {
        store.minAppVersion = versionCode;
    }

    /** Adds a route; path is relative to the base URL, e.g. "rest/notification/updateNotificationStatus/{id}". */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** Listens for HTTP on 127.0.0.1 (port 0 = any free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
        return http.getAddress().getPort();
    }

    /**
     * Also listens for HTTPS on 127.0.0.1 with the stand-in's certificate (class path resource
     * stubserver/stub-keystore.p12) and returns the bound port.
     */
    public synchronized int startHttps(int port) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = StubServer.class.getResourceAsStream("stub-keystore.p12")) {
            if (in == null) {
                throw new IOException("stubserver/stub-keystore.p12 is not on the class path");
            }
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        https.createContext("/", this::serve);
        https.setExecutor(executor);
        https.start();
        return https.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
        }
        if (https != null) {
            https.stop(0);
        }
        executor.shutdownNow();
    }

    /** The reply envelope every REST call uses. tData is left out when null. */
    public static Map<String, Object> envelope(boolean bStatus, String tMessage, Object tData) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("bStatus", bStatus);
        reply.put("tMessage", tMessage);
        reply.put("iHttpCode", 200);
        if (tData != null) {
            reply.put("tData", tData);
        }
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Raw reply = dispatch(exchange);
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private Raw dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        List<String> path = new ArrayList<>();
        for (String segment : exchange.getRequestURI().getPath().split("/")) {
            if (!segment.isEmpty()) {
                path.add(segment);
            }
        }
        if (!path.isEmpty() && path.get(0).equals("demo")) {
            path.remove(0);
        }
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        for (Route route : routes) {
            Map<String, String> pathParams = route.match(method, path);
            if (pathParams != null) {
                try {
                    Object reply = route.handler.handle(new Request(method, String.join("/", path), pathParams, params, store));
                    return reply instanceof Raw ? (Raw) reply : json(200, reply);
                } catch (Exception e) {
                    e.printStackTrace();
                    return json(500, error(500, "Server error: " + e));
                }
            }
        }
        return json(404, error(404, "No such call: " + method + " " + String.join("/", path)));
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> reply = envelope(false, message, null);
        reply.put("iHttpCode", code);
        return reply;
    }

    private static Raw json(int status, Object body) {
        return new Raw(status, JSON, GSON.toJson(body));
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                into.put(decode(pair), "");
            } else {
                into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    /** Form decoding ('+' is a space); a value sent unencoded with a stray '%' is kept as it is. */
    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /** Runs the stand-in alone: args [httpPort [httpsPort]], 0 or none = any free port. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in backend at http://127.0.0.1:" + port + "/");
        if (args.length > 1) {
            System.out.println("Stand-in HTTPS (Google web API paths) at https://127.0.0.1:"
                    + server.startHttps(Integer.parseInt(args[1])) + "/");
        }
    }
}
