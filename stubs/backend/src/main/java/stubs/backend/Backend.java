/*
 * Stand-in for the app's own backend (the product's servers are not rebuilt here). It serves, on a
 * local port, the hosts the app calls (api.example, service.example, newsfeed.example,
 * news-api.example, backend.example, ...), which the app reaches through its "sporty.backend"
 * setting as http://127.0.0.1:PORT/<host>/<path>. It is data-driven: at its start it reads every
 * <name>.json file of a data folder as a collection (an array of objects), keeps what the app writes
 * to it, and answers each request from those collections, filtered by the request's parameters.
 *
 * Start: java stubs.backend.Backend <data folder> [port]   (README names the command)
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    /** One request as the handlers see it. */
    public static final class Call {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public final String clientAddress;
        final HttpExchange exchange;
        final String body;
        final byte[] bytes;

        Call(HttpExchange exchange, String host, String path, Map<String, String> query, byte[] bytes) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.host = host;
            this.path = path;
            this.query = query;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.clientAddress = exchange.getRemoteAddress().getAddress().getHostAddress();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public JsonObject json() {
            return body == null || body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        /** The JSON part of a multipart/form-data body with that name; an empty object without one. */
        public JsonObject part(String name) {
            String type = String.valueOf(header("Content-Type"));
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
            for (String section : body.split(java.util.regex.Pattern.quote(boundary))) {
                int start = section.indexOf("\r\n\r\n");
                if (start < 0 || !section.substring(0, start).contains("name=\"" + name + "\"")) continue;
                return JsonParser.parseString(section.substring(start + 4).trim()).getAsJsonObject();
            }
            return new JsonObject();
        }

        /** The bytes of a multipart/form-data file part with that name; null without one. */
        public byte[] file(String name) {
            String type = String.valueOf(header("Content-Type"));
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
            // ISO-8859-1 maps each byte to one char, so the part's bytes come back unchanged.
            for (String section : new String(bytes, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
                int start = section.indexOf("\r\n\r\n");
                if (start < 0 || !section.substring(0, start).contains("name=\"" + name + "\"")) continue;
                String content = section.substring(start + 4);
                return content.substring(0, content.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
            return null;
        }
    }

    /** What a handler answers: a status and a JSON body, or a file's bytes. */
    public static final class Answer {
        final int status;
        final JsonElement body;
        byte[] file;
        String fileType;

        public Answer(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        public static Answer file(byte[] bytes, String type) {
            Answer answer = new Answer(200, null);
            answer.file = bytes;
            answer.fileType = type;
            return answer;
        }

        public static Answer ok(JsonElement body) {
            return new Answer(200, body);
        }

        public static Answer error(int status, int code, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("errorCode", code);
            o.addProperty("errorName", message);
            return new Answer(status, o);
        }
    }

    public interface Handler {
        Answer handle(Call call);
    }

    private static final class Route {
        final String method;
        final String host;
        final Pattern path;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String host, String template, Handler handler) {
            this.method = method;
            this.host = host;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.path = Pattern.compile(regex.toString());
            this.handler = handler;
        }
    }

    public static final Gson GSON = new Gson();

    private final Map<String, JsonArray> collections = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private final StompSocket socket = new StompSocket();
    private int socketPort;

    public Backend(File dataFolder) throws IOException {
        File[] files = dataFolder.listFiles((dir, name) -> name.endsWith(".json"));
        if (files != null) {
            for (File f : files) {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                collections.put(f.getName().replace(".json", ""), JsonParser.parseString(text).getAsJsonArray());
            }
        }
        Routes.register(this);
    }

    /** The collection of that name (an empty one, kept, when the data folder has none). */
    public JsonArray collection(String name) {
        return collections.computeIfAbsent(name, n -> new JsonArray());
    }

    /** Routes a method and a path under a host; the path may hold {name} parts. */
    public void route(String method, String host, String pathTemplate, Handler handler) {
        routes.add(new Route(method, host, pathTemplate, handler));
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        socketPort = socket.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        socket.stop();
    }

    /** Sends a STOMP MESSAGE with this body to the chat socket's subscribers of destination. */
    public int push(String destination, String body) {
        return socket.push(destination, body);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if ("websocket".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Upgrade"))) {
            // Web socket upgrades (the chat socket) go on to the STOMP socket's own port.
            exchange.getResponseHeaders().set("Location", "http://127.0.0.1:" + socketPort + exchange.getRequestURI());
            exchange.sendResponseHeaders(307, -1);
            exchange.close();
            return;
        }
        Answer answer;
        try {
            String raw = exchange.getRequestURI().getRawPath();
            String[] parts = raw.replaceFirst("^/", "").split("/", 2);
            String host = parts[0];
            String path = parts.length > 1 ? "/" + URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "/";
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Call call = new Call(exchange, host, path, parseQuery(exchange.getRequestURI().getRawQuery()), body);
            answer = dispatch(call);
        } catch (RuntimeException e) {
            answer = Answer.error(500, 500, String.valueOf(e));
        }
        byte[] bytes = answer.file != null ? answer.file : answer.body == null ? new byte[0] : GSON.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.file != null ? answer.fileType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Answer dispatch(Call call) {
        for (Route r : routes) {
            if (!r.method.equals(call.method) || !r.host.equals(call.host)) continue;
            Matcher m = r.path.matcher(call.path);
            if (!m.matches()) continue;
            for (int i = 0; i < r.names.size(); i++) call.pathParams.put(r.names.get(i), m.group(i + 1));
            // One call at a time changes the collections; a reader that holds this lock sees them whole.
            synchronized (this) {
                return r.handler.handle(call);
            }
        }
        return Answer.error(404, 404, "no route for " + call.method + " " + call.host + call.path);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(new File(args.length > 0 ? args[0] : "stubs/backend/data"));
        int port = backend.start(args.length > 1 ? Integer.parseInt(args[1]) : 8321);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }
}
