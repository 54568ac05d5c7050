package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the game's server (not part of the tree, not rebuilt): a plain HTTP server on this
 * machine, on a free port, that answers the app's REST calls under {@code http://localhost:PORT/api}
 * (the base URL that a run gives URLManager.setBaseURL). Its state (players, sessions and what each
 * area keeps) lives in memory, and every answer is computed from the request and that state.
 * The areas (one file each, listed in {@link Areas}) register their paths with {@link #on}.
 * A signed-in call carries the session cookie that login set; a {@code users/{id}/...} path
 * whose cookie is not that player's session is answered 403 (the app then signs in again).
 */
public final class GameServer {

    public static final String COOKIE = "sessionid";
    static final Gson GSON = new Gson();

    /** A part of the server: registers its paths and keeps its own state. */
    public interface Area {
        void install(GameServer server);
    }

    /** Computes the answer to one call. */
    public interface Handler {
        Reply answer(Call call);
    }

    /** A player account. Areas keep their own per-player state keyed by {@link #id}. */
    public static final class Player {
        public final long id;
        public String email;
        public String password;
        public String username;
        public String birthdate;
        public boolean guest;
        public final long joined = System.currentTimeMillis();
        public long lastSession;
        public long currentSession;
        public final Set<String> devices = ConcurrentHashMap.newKeySet();

        Player(long id) {
            this.id = id;
        }

        /** The user as the app's UserDTO reads it. */
        public JsonObject toJson() {
            JsonObject user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("username", username);
            user.addProperty("email", email);
            user.addProperty("has_pass", password != null);
            user.addProperty("birthdate", birthdate);
            return user;
        }
    }

    /** One request, with its path parameters, query, JSON body and the session's player. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final JsonElement body;
        public final Player player;

        Call(String method, String path, JsonElement body, Player player) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.player = player;
        }

        public JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        public String string(String member) {
            JsonElement value = json().get(member);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        public long userId() {
            return Long.parseLong(params.get("userId"));
        }
    }

    /** An answer: a status, a JSON body (or none, or bytes of another type) and headers. */
    public static final class Reply {
        final int status;
        final String body;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] bytes;
        String type = "application/json";

        private Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Reply json(Object body) {
            return new Reply(200, body instanceof JsonElement ? body.toString() : GSON.toJson(body));
        }

        public static Reply status(int status) {
            return new Reply(status, null);
        }

        /** A body that is not JSON text, such as an image. */
        public static Reply bytes(String type, byte[] bytes) {
            Reply reply = new Reply(200, null);
            reply.type = type;
            reply.bytes = bytes;
            return reply;
        }

        /** The error body that the app's LoginDataSource and ServerExceptionMapper read. */
        public static Reply error(int status, int code, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", message);
            return new Reply(status, error.toString());
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(String method, String[] path, Map<String, String> params) {
            if (!this.method.equals(method) || path.length != segments.length) return false;
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Area> areas = new LinkedHashMap<>();
    private final Map<Long, Player> players = new ConcurrentHashMap<>();
    private final Map<String, Long> sessions = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1000);
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private GameServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/api/", this::serve);
        for (Area area : Areas.all()) {
            areas.put(area.getClass(), area);
            area.install(this);
        }
    }

    /** Starts a server with every area on a free port of this machine and prints its address. */
    public static GameServer start() {
        try {
            GameServer server = new GameServer();
            server.http.start();
            System.out.println("Game server stand-in: " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** The app's base URL for this server. */
    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/api";
    }

    /** Each request so far, as "METHOD /path status" (a copy, which the app's later requests leave as it is). */
    public List<String> requests() {
        return List.copyOf(requests);
    }

    /** The installed area of the given class, to read or set its state. */
    public <T extends Area> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /** Registers a path below /api/ ("users/{userId}/dashboard"); {name} takes one segment. */
    public void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /**
     * Serves a path outside /api/ ("/index.php": another host's, whose requests a proxy setting sends to this port)
     * with one handler; its call holds the method, path and query.
     */
    public void onContext(String path, Handler handler) {
        http.createContext(path, exchange -> {
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), JsonNull.INSTANCE, null);
            query(exchange, call);
            send(exchange, handler.answer(call));
        });
    }

    public Player newPlayer(String email, String password) {
        Player player = new Player(nextId.incrementAndGet());
        player.email = email;
        player.password = password;
        String name = email != null ? email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')) : "player";
        boolean taken = players.values().stream().anyMatch(other -> other.username.equals(name));
        player.username = taken || email == null ? name + player.id : name;
        players.put(player.id, player);
        return player;
    }

    public Player player(long id) {
        return players.get(id);
    }

    public Collection<Player> players() {
        return players.values();
    }

    public Player playerByEmail(String email) {
        for (Player player : players.values()) {
            if (email != null && email.equalsIgnoreCase(player.email)) return player;
        }
        return null;
    }

    /** Opens a session for the player: the answer carries its cookie. */
    public Reply signIn(Player player, Reply reply) {
        player.lastSession = player.currentSession;
        player.currentSession = System.currentTimeMillis();
        String session = UUID.randomUUID().toString();
        sessions.put(session, player.id);
        return reply.header("Set-Cookie", COOKIE + "=" + session + "; Path=/; HttpOnly");
    }

    /** Closes every session of the player. */
    public void signOut(Player player) {
        sessions.values().removeIf(id -> id == player.id);
    }

    /** A time as the app's Gson reads dates. */
    public static String date(long millis) {
        return millis == 0 ? null : new SimpleDateFormat("MM/dd/yyyy HH:mm:ss z", Locale.US).format(new Date(millis));
    }

    private Player sessionPlayer(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies == null) return null;
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(COOKIE) && sessions.containsKey(pair[1])) {
                return players.get(sessions.get(pair[1]));
            }
        }
        return null;
    }

    /** The id of a "users/{id}/..." path (any version prefix), or null. */
    private static Long userOfPath(String[] segments) {
        for (int i = 0; i + 2 < segments.length; i++) {
            if (segments[i].equals("users") && segments[i + 1].matches("[0-9]+")) return Long.valueOf(segments[i + 1]);
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String[] segments = path.split("/");
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement body;
        try {
            body = text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        } catch (RuntimeException notJson) {
            body = new JsonPrimitive(text);
        }
        Player player = sessionPlayer(exchange);
        Call call = new Call(method, path, body, player);
        query(exchange, call);
        Reply reply;
        Long user = userOfPath(segments);
        if (user != null && (player == null || player.id != user)) {
            reply = Reply.status(403);
        } else {
            reply = Reply.error(404, 404, "no area serves " + method + " " + path);
            for (Route route : routes) {
                Map<String, String> params = new HashMap<>();
                if (route.matches(method, segments, params)) {
                    call.params.putAll(params);
                    try {
                        reply = route.handler.answer(call);
                    } catch (RuntimeException e) {
                        reply = Reply.error(500, 500, String.valueOf(e));
                    }
                    break;
                }
            }
        }
        send(exchange, reply);
    }

    private static void query(HttpExchange exchange, Call call) throws IOException {
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                call.query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
    }

    private void send(HttpExchange exchange, Reply reply) throws IOException {
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + reply.status);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        byte[] bytes = reply.bytes != null ? reply.bytes
                : reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
