/*
 * Builds a GET for one leaderboard and user from the shared base URL and sends it through the
 * shared HttpClient with every configured header. A 2xx JSON body is decoded into LeaderboardEvent
 * objects. Any other status becomes TrophyApiException with the status and raw body. Transport
 * failures and interrupts are rethrown wrapped in RuntimeException.
 */
package so.trophy.resources.leaderboards;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;

import so.trophy.core.ClientOptions;
import so.trophy.core.ObjectMappers;
import so.trophy.core.TrophyApiException;
import so.trophy.resources.leaderboards.requests.UsersLeaderboardsRequest;
import so.trophy.types.LeaderboardEvent;

public class LeaderboardsClient {
    protected final ClientOptions clientOptions;

    public LeaderboardsClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    /**
     * The changes recorded for one user on leaderboard key, in the run the request names, or in
     * the latest run when it names none.
     */
    public List<LeaderboardEvent> users(String key, String userId, UsersLeaderboardsRequest request) {
        // Both path segments are percent-encoded, e.g. key "top steps" becomes top%20steps. The
        // ?run= query is added only when getRun() holds a value, and nothing is appended
        // otherwise.
        String url = clientOptions.url() + "/leaderboards/" + encode(key) + "/users/" + encode(userId)
                + request.getRun().map(run -> "?run=" + encode(run)).orElse("");
        HttpRequest.Builder httpRequest = HttpRequest.newBuilder(URI.create(url)).GET();
        clientOptions.headers().forEach(httpRequest::header);
        try {
            HttpResponse<String> response =
                    clientOptions.httpClient().send(httpRequest.build(), HttpResponse.BodyHandlers.ofString());
            // Integer division keeps the hundreds digit: 200 to 299 give 2 and pass, while 404
            // gives 4 and throws.
            if (response.statusCode() / 100 != 2) {
                throw new TrophyApiException(response.statusCode(), response.body());
            }
            return ObjectMappers.JSON_MAPPER.readValue(response.body(), new TypeReference<List<LeaderboardEvent>>() {});
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * URLEncoder also encodes / and ?, so a key cannot add path segments. A literal + is already
     * %2B before the replace, so only the spaces are changed.
     */
    private static String encode(String value) {
        // URLEncoder writes a space as '+', which a path segment would keep literally.
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
