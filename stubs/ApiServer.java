// A stand-in for the API server, which can't be had here: it serves only
// GET /leaderboards/{key}/users/{userId}[?run=RUN] on 127.0.0.1, from a CSV file.
// Run: java stubs/ApiServer.java PORT API_KEY DATA.csv
// The CSV's header: leaderboard,run,user,time,previousRank,rank,previousValue,value (an empty cell is absent).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.StringJoiner;
import java.util.stream.Collectors;

public class ApiServer {
    static final String[] COLUMNS = {"leaderboard", "run", "user", "time", "previousRank", "rank", "previousValue", "value"};

    public static void main(String[] args) throws IOException {
        String apiKey = args[1];
        List<String[]> rows = Files.readAllLines(Path.of(args[2])).stream()
                .skip(1)
                .filter(line -> !line.isBlank())
                .map(line -> line.split(",", -1))
                .collect(Collectors.toList());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            if (!apiKey.equals(exchange.getRequestHeaders().getFirst("X-API-KEY"))) {
                send(exchange, 401, "{\"error\":\"invalid API key\"}");
                return;
            }
            String[] path = exchange.getRequestURI().getRawPath().split("/");
            if (path.length != 5 || !path[1].equals("leaderboards") || !path[3].equals("users")) {
                send(exchange, 404, "{\"error\":\"not found\"}");
                return;
            }
            String key = decode(path[2]);
            String user = decode(path[4]);
            List<String[]> board = rows.stream().filter(row -> row[0].equals(key)).collect(Collectors.toList());
            Optional<String> run = query(exchange, "run")
                    .or(() -> board.stream().map(row -> row[1]).max(ApiServer::compareRuns));
            List<String[]> inRun = board.stream()
                    .filter(row -> run.isPresent() && row[1].equals(run.get()))
                    .collect(Collectors.toList());
            if (inRun.isEmpty()) {
                send(exchange, 404, "{\"error\":\"no leaderboard " + key + (run.isPresent() ? " in run " + run.get() : "") + "\"}");
                return;
            }
            StringJoiner events = new StringJoiner(",", "[", "]");
            inRun.stream()
                    .filter(row -> row[2].equals(user))
                    .sorted(Comparator.comparing(row -> OffsetDateTime.parse(row[3]).toInstant()))
                    .forEach(row -> events.add(toJson(row)));
            send(exchange, 200, events.toString());
        });
        server.start();
        System.out.println("Stand-in API server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    // Runs compare as numbers when both are numbers, else as text.
    static int compareRuns(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    // One event: the row's non-empty cells from time on, time as a string and the rest as numbers.
    static String toJson(String[] row) {
        StringJoiner fields = new StringJoiner(",", "{", "}");
        for (int i = 3; i < COLUMNS.length; i++) {
            if (!row[i].isEmpty()) {
                fields.add("\"" + COLUMNS[i] + "\":" + (i == 3 ? "\"" + row[i] + "\"" : row[i]));
            }
        }
        return fields.toString();
    }

    static Optional<String> query(HttpExchange exchange, String name) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return Optional.empty();
        for (String pair : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && decode(parts[0]).equals(name)) return Optional.of(decode(parts[1]));
        }
        return Optional.empty();
    }

    static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
