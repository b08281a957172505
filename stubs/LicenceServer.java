/*
 * STAND-IN for the licence and billing server that the SDK (com.tellavio.sdk) talks to. The real
 * server can't be had, so this small local server answers the paths of ApiContract.Url for
 * development and tests. Being a licence server stand-in, it ALWAYS REFUSES: every app subscription
 * is not active with its trial expired (isPurchased false), and every add-on subscription is not
 * active with quantity 0. No setting, argument, header or key turns that to paid.
 * Real parts: the version and update time it was started with, and preferences stored per app key
 * in memory (a PUT is read back by the next GET).
 *
 * Run: java stubs/LicenceServer.java PORT [VERSION [UPDATED_MILLIS]]
 * then start the SDK's JVM with -Dsdk.host=http://127.0.0.1:PORT/
 * It logs one line per request: method, URI and the names of any authorization headers.
 * Requests sent through it as an HTTP proxy (absolute URIs) are answered the same way.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LicenceServer {

    private static final Pattern APP = Pattern.compile("/api/client/([^/]+)/(version|subscription|preferences)/");
    private static final Pattern ADDON = Pattern.compile("/api/client/([^/]+)/addon/([^/]+)/subscription/");

    private static final Map<String, String> preferences = new ConcurrentHashMap<>();
    private static String version;
    private static long updated;
    private static long trialExpiration;

    public static void main(String[] args) throws IOException {
        final int port = Integer.parseInt(args[0]);
        version = args.length > 1 ? args[1] : "1.0";
        final long started = System.currentTimeMillis();
        updated = args.length > 2 ? Long.parseLong(args[2]) : started;
        // The trial ended a day before the server started, so it is always over.
        trialExpiration = started - 24L * 60 * 60 * 1000;

        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", LicenceServer::handle);
        server.start();
        System.out.println("LicenceServer stand-in listening on http://127.0.0.1:" + port + "/ (version " + version
                + ", updated " + updated + ")");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        final String method = exchange.getRequestMethod();
        final String path = exchange.getRequestURI().getPath();
        final StringBuilder auth = new StringBuilder();
        for (String name : new String[] { "Authorization", "Proxy-Authorization", "Account-Key" })
            if (exchange.getRequestHeaders().containsKey(name))
                auth.append(' ').append(name);
        System.out.println(method + " " + exchange.getRequestURI() + " headers:" + auth);

        final Matcher app = APP.matcher(path);
        final Matcher addon = ADDON.matcher(path);
        if (addon.matches() && method.equals("GET")) {
            reply(exchange, 200, "{\"active\":false,\"expiration\":0,\"quantity\":0}");
        } else if (app.matches() && app.group(2).equals("subscription") && method.equals("GET")) {
            reply(exchange, 200, "{\"active\":false,\"trial_expiration\":" + trialExpiration + "}");
        } else if (app.matches() && app.group(2).equals("version") && method.equals("GET")) {
            reply(exchange, 200, "{\"version\":\"" + version.replace("\\", "\\\\").replace("\"", "\\\"")
                    + "\",\"updated\":" + updated + "}");
        } else if (app.matches() && app.group(2).equals("preferences") && method.equals("GET")) {
            reply(exchange, 200, preferences.getOrDefault(app.group(1), "{}"));
        } else if (app.matches() && app.group(2).equals("preferences") && method.equals("PUT")) {
            final String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            preferences.put(app.group(1), body);
            reply(exchange, 200, body);
        } else if (app.matches() || addon.matches()) {
            reply(exchange, 405, "{\"error\":\"method not allowed\"}");
        } else {
            reply(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }
}
