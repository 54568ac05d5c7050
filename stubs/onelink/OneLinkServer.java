package onelink;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for AppsFlyer's OneLink service (an outside attribution service, not part of the tree and not rebuilt):
 * an HTTPS server on this machine, on a free port, that answers the short-link requests of the served SDK
 * (af-android-sdk 6.13.0). AppsFlyerLib.setHost("", host()) points the SDK at it: the SDK then posts its link's
 * parameters as JSON ("data", and "brand_domain" where one is set) to
 * {@code https://onelink.<HOST>:<port>/shortlink-sdk/v2/<template id>} and takes the plain body as the short link.
 * Each link made is {@code https://<brand domain, else the host asked>/<template id>/<id>}, its id made here; the
 * links are kept in memory with their parameters, which the SDK's resolution ({@code GET ...?id=<id>}) answers.
 * The name reaches this machine through the test JVM's hosts file (stubs/onelink/hosts, jdk.net.hosts.file); the
 * server's key is made at build time and named by javax.net.ssl.keyStore, and the JVM trusts its certificate
 * through javax.net.ssl.trustStore (pom.xml).
 */
public final class OneLinkServer {

    /** The host that the SDK's setting names; the service answers on onelink.HOST. */
    public static final String HOST = "invite.test";
    private static final String PATH = "/shortlink-sdk/v2/";

    private final HttpsServer https;
    private final Map<String, JsonObject> links = new ConcurrentHashMap<>();
    private final List<String> made = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong(36 * 36 * 36);

    private OneLinkServer() throws IOException, GeneralSecurityException {
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        https.createContext(PATH, this::serve);
    }

    /** Starts the service on a free port of this machine and prints its address. */
    public static OneLinkServer start() {
        try {
            OneLinkServer server = new OneLinkServer();
            server.https.start();
            System.out.println("OneLink stand-in: https://onelink." + server.host() + PATH);
            return server;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The host for AppsFlyerLib.setHost: the name with this server's port. */
    public String host() {
        return HOST + ":" + https.getAddress().getPort();
    }

    /** The short links made so far, in order. */
    public List<String> links() {
        return made;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String template = exchange.getRequestURI().getPath().substring(PATH.length());
        int status = 200;
        String answer;
        if (exchange.getRequestMethod().equals("POST") && !template.isEmpty() && !template.contains("/")) {
            JsonElement body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject request = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            JsonObject data = request.has("data") ? request.getAsJsonObject("data") : new JsonObject();
            String domain = request.has("brand_domain") ? request.get("brand_domain").getAsString()
                    : exchange.getRequestHeaders().getFirst("Host");
            String id = Long.toString(nextId.getAndIncrement(), 36);
            links.put(template + "/" + id, data);
            answer = "https://" + domain + "/" + template + "/" + id;
            made.add(answer);
        } else {
            String query = exchange.getRequestURI().getQuery();
            JsonObject data = query != null && query.startsWith("id=") ? links.get(template + "/" + query.substring(3)) : null;
            status = data == null ? 404 : 200;
            answer = data == null ? "no such link" : data.toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
