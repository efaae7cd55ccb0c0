/*
 * Runs the leaderboards client against an in-process HttpServer that records each request's raw
 * path, query and API key. Three calls cover a named run, no run, and an unknown leaderboard that
 * gets a 404. The assertions then check the decoded events, the exact requests in order, and the
 * exception's status and body.
 */
package so.trophy.resources.leaderboards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import so.trophy.TrophyApiClient;
import so.trophy.core.TrophyApiException;
import so.trophy.resources.leaderboards.requests.UsersLeaderboardsRequest;
import so.trophy.types.LeaderboardEvent;

class LeaderboardsClientTest {
    @Test
    void usersSendsPathRunAndKeyAndReadsEvents() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 lets the OS pick a free port, which is read back below through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // getRawQuery() is null when no query was sent, so the concatenation records it as
            // "null".
            seen.add(exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery()
                    + " " + exchange.getRequestHeaders().getFirst("X-API-KEY"));
            // getPath() is decoded, so the sent top%20steps matches the space here; any other key
            // gets the 404.
            boolean known = exchange.getRequestURI().getPath().startsWith("/leaderboards/top steps/");
            byte[] body = (known ? "[{\"time\":\"2026-03-01T10:00:00Z\",\"rank\":1}]" : "no such leaderboard")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            TrophyApiClient client = TrophyApiClient.builder()
                    .url("http://127.0.0.1:" + server.getAddress().getPort())
                    .apiKey("secret")
                    .build();

            List<LeaderboardEvent> events = client.leaderboards()
                    .users("top steps", "user-1", UsersLeaderboardsRequest.builder().run("2026-03").build());
            // The result is not kept; this call only adds the no-run request to seen.
            client.leaderboards().users("top steps", "user-1", UsersLeaderboardsRequest.builder().build());
            TrophyApiException missing = assertThrows(TrophyApiException.class, () -> client.leaderboards()
                    .users("other", "user-1", UsersLeaderboardsRequest.builder().build()));

            // The reply holds only time and rank, so the expected event sets only those two.
            assertEquals(
                    List.of(LeaderboardEvent.builder()
                            .time(OffsetDateTime.parse("2026-03-01T10:00:00Z"))
                            .rank(1)
                            .build()),
                    events);
            assertEquals(
                    List.of(
                            "/leaderboards/top%20steps/users/user-1?run=2026-03 secret",
                            "/leaderboards/top%20steps/users/user-1?null secret",
                            "/leaderboards/other/users/user-1?null secret"),
                    seen);
            assertEquals(404, missing.statusCode());
            assertEquals("no such leaderboard", missing.body());
        } finally {
            // Runs even when an assertion fails, so the port is freed; 0 stops without waiting.
            server.stop(0);
        }
    }
}
