/*
 * Stand-in for the app's REST backend, which does not exist here: a small working server on the
 * JDK's com.sun.net.httpserver, bound to 127.0.0.1 on the port that the app's URL strings name.
 * It keeps its state in memory, seeded from seed.json beside it, and each area registers its
 * endpoints (AuthEndpoints, HomeEndpoints, ...). Started by the tests and by AppStart.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static final int PORT = 18089;
    public static final Gson GSON = new Gson();
    private static StubServer running;

    /** The server's state: the seed data, changed by the requests. */
    public JsonObject data;
    /** Issued access tokens and the user name each belongs to. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Every request seen, as "METHOD path", for the tests. */
    public final List<String> log = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    /** Starts the server once per JVM and puts its state back to the seed. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        running.reset();
        return running;
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        AuthEndpoints.register(this);
        HomeEndpoints.register(this);
        PersonalEndpoints.register(this);
        FeedbackEndpoints.register(this);
        http.start();
    }

    public synchronized void reset() {
        try (InputStreamReader in = new InputStreamReader(
                StubServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokens.clear();
        log.clear();
    }

    /** Registers a handler; the path is a regular expression matched case-insensitively. */
    public void on(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex, Pattern.CASE_INSENSITIVE), handler));
    }

    public String issueToken(String userName) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userName);
        return token;
    }

    /** The seed's user object with this name (case-insensitive), or null. */
    public JsonObject findUser(String name) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (name != null && u.get("name").getAsString().equalsIgnoreCase(name)) {
                return u;
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call call = new Call(this, ex);
            synchronized (this) {
                log.add(call.method + " " + call.path);
                reply = route(call);
            }
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply route(Call call) throws Exception {
        for (Route r : routes) {
            Matcher m = r.path.matcher(call.path);
            if (m.matches() && r.method.equalsIgnoreCase(call.method)) {
                call.match = m;
                return r.handler.handle(call);
            }
        }
        return Reply.error(404, "No such endpoint: " + call.method + " " + call.path);
    }

    /** One request as the handlers see it. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final byte[] bytes;
        public final HttpExchange exchange;
        public Matcher match;
        private final StubServer server;

        Call(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.exchange = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = parseForm(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                bytes = out.toByteArray();
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String body() {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        public JsonObject json() {
            return new JsonParser().parse(body()).getAsJsonObject();
        }

        public Map<String, String> form() {
            return parseForm(body());
        }

        /** The user whose issued token is in the Authorization header ("<type> <token>"), or null. */
        public JsonObject user() {
            String auth = header("Authorization");
            if (auth == null) {
                return null;
            }
            String token = auth.substring(auth.lastIndexOf(' ') + 1);
            String name = server.tokens.get(token);
            return name == null ? null : server.findUser(name);
        }

        static Map<String, String> parseForm(String raw) {
            Map<String, String> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return map;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return map;
        }
    }

    /** A JSON reply in the app's envelope (StatusCode, Error, Result). */
    public static class Reply {
        public final int status;
        public final String body;

        public Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Reply json(Object value) {
            return new Reply(200, GSON.toJson(value));
        }

        public static Reply result(Object value) {
            JsonObject o = new JsonObject();
            o.addProperty("StatusCode", 200);
            o.add("Result", GSON.toJsonTree(value));
            return new Reply(200, o.toString());
        }

        public static Reply error(int status, String message) {
            JsonObject err = new JsonObject();
            err.addProperty("Code", String.valueOf(status));
            err.addProperty("Message", message);
            JsonObject o = new JsonObject();
            o.addProperty("StatusCode", status);
            o.add("Error", err);
            return new Reply(status, o.toString());
        }

        public static Reply unauthorized() {
            return error(401, "Authorization has been denied for this request.");
        }
    }

    public static JsonArray array(JsonObject o, String key) {
        return o.getAsJsonArray(key);
    }
}
