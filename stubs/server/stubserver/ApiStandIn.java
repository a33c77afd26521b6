package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's HTTP API server, which can't be had: a small server on 127.0.0.1 that
 * answers the endpoints the app calls in the app's BaseJson shape ({code, msg, data}, success code
 * 200), from the data in stubs/server/data.json, which it copies at start. Writes change that copy,
 * so a later read shows them. Endpoints that act for the signed-in user answer 401 when the
 * access-token header is unknown. Files under stubs/server/files are served at /files/, uploads
 * (kept under target/uploads) at /uploads/.
 * Runs and tests start it and point the app at it with the setting api.domain; it also starts the
 * class chat socket stand-in (ChatSocketStandIn) and sets api.socket to it.
 */
public class ApiStandIn {
    static final Path HOME = Paths.get("stubs", "server");

    public final JsonObject data;
    private final HttpServer server;
    final ChatSocketStandIn chat = new ChatSocketStandIn();
    private final Map<String, Function<Request, JsonElement>> routes = new HashMap<>();
    /** The last SMS code issued for each phone number, where a test or a try can read it. */
    public final Map<String, String> smsCodes = new HashMap<>();

    public ApiStandIn() throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(HOME.resolve("data.json")), StandardCharsets.UTF_8))
                .getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        Endpoints.register(this);
    }

    /** Starts the server and the chat socket, sets api.domain and api.socket; returns the base URL. */
    public String start() {
        server.start();
        System.setProperty("api.domain", baseUrl());
        System.setProperty("api.socket", chat.open());
        return baseUrl();
    }

    public void stop() {
        server.stop(0);
        chat.close();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void route(String path, Function<Request, JsonElement> handler) {
        routes.put(path, handler);
    }

    /** An answer whose data has been handled: success. */
    static JsonElement ok(Object data) {
        return envelope(200, "成功", data);
    }

    static JsonElement fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        json.add("data", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return json;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/") || path.startsWith("/uploads/")) {
                Path folder = path.startsWith("/files/") ? HOME.resolve("files") : UploadServiceEndpoints.UPLOADS;
                Path file = folder.resolve(path.substring(path.indexOf('/', 1) + 1)).normalize();
                if (file.startsWith(folder) && Files.isRegularFile(file)) {
                    send(exchange, 200, Files.probeContentType(file), Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Function<Request, JsonElement> handler = routes.get(path);
            JsonElement answer;
            synchronized (data) { // one answer at a time, and none while a test resets the data
                answer = handler == null ? fail(404, "no such endpoint: " + path) : handler.apply(new Request(this, exchange));
            }
            String text = answer.toString().replace("${base}", baseUrl());
            send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: its form fields (query and url-encoded body) and the user its token names. */
    static class Request {
        final ApiStandIn api;
        final Map<String, String> fields = new LinkedHashMap<>();
        final String token;
        final byte[] body;

        Request(ApiStandIn api, HttpExchange exchange) throws RuntimeException {
            this.api = api;
            this.token = exchange.getRequestHeaders().getFirst("access-token");
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                body = bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        String get(String name) {
            return fields.get(name);
        }

        /** The user whose access token the request carries, or null. */
        JsonObject user() {
            if (token == null) {
                return null;
            }
            for (JsonElement user : api.data.getAsJsonArray("users")) {
                if (token.equals(user.getAsJsonObject().get("access_token").getAsString())) {
                    return user.getAsJsonObject();
                }
            }
            return null;
        }
    }

    static JsonArray array(JsonObject data, String name) {
        return data.getAsJsonArray(name);
    }
}
