// Replacement for the app's backend, which can't be had here: the two addresses Daily_bonus calls
// (AppConfig.dailyBonusUrl, AppConfig.addPointsUrl), for the accounts given at start, kept in memory.
// Run: java -cp target/classes backend.BackendServer PORT EMAIL:PASSWORD ...
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class BackendServer {
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Integer> points = new HashMap<>();
    /** "email way date" for each bonus collected. */
    private final Set<String> collected = new HashSet<>();
    private final HttpServer server;

    /** Listens on 127.0.0.1 at the port (0: any free one) for the accounts, email to password. */
    public BackendServer(int port, Map<String, String> accounts) throws IOException {
        passwords.putAll(accounts);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/dailybonus.php", exchange -> answer(exchange, this::status));
        server.createContext("/addpoints.php", exchange -> answer(exchange, this::addPoints));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> accounts = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] account = args[i].split(":", 2);
            accounts.put(account[0], account[1]);
        }
        System.out.println("Base address: " + new BackendServer(Integer.parseInt(args[0]), accounts).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The daily bonus status: "Claim" for each bonus not yet collected today. */
    public synchronized String status(Map<String, String> form) {
        if (!signedIn(form)) {
            return error("Wrong email or password");
        }
        StringBuilder json = new StringBuilder("{\"error\":false");
        for (int i = 1; i <= 3; i++) {
            String word = collectedToday(form.get("email"), "Daily_bonus" + i) ? "Claimed" : "Claim";
            json.append(",\"d_bonus").append(i).append("\":\"").append(word).append('"');
        }
        return json.append('}').toString();
    }

    /** Adds the points to the account and records the way as collected today. */
    public synchronized String addPoints(Map<String, String> form) {
        if (!signedIn(form)) {
            return error("Wrong email or password");
        }
        String email = form.get("email");
        String way = form.get("way");
        if (collectedToday(email, way)) {
            return error("Already collected today");
        }
        int total = points.merge(email, Integer.parseInt(form.get("points")), Integer::sum);
        collected.add(today(email, way));
        return "{\"error\":false,\"message\":\"Points added\",\"points\":" + total + "}";
    }

    public synchronized int points(String email) {
        return points.getOrDefault(email, 0);
    }

    public synchronized boolean collectedToday(String email, String way) {
        return collected.contains(today(email, way));
    }

    private static String today(String email, String way) {
        return email + " " + way + " " + LocalDate.now();
    }

    private boolean signedIn(Map<String, String> form) {
        String password = passwords.get(form.get("email"));
        return password != null && password.equals(form.get("password"));
    }

    private static String error(String message) {
        return "{\"error\":true,\"message\":\"" + message + "\"}";
    }

    private static void answer(HttpExchange exchange, Function<Map<String, String>, String> handler) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int equals = field.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(field.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(field.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        String json;
        try {
            json = handler.apply(form);
        } catch (RuntimeException e) {
            json = error("Bad request");
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
