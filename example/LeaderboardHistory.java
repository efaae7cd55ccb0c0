// Prints a user's recorded changes on a leaderboard.
// Run: java -cp "target/classes:target/dependency/*" example/LeaderboardHistory.java URL API_KEY LEADERBOARD USER [RUN]

import so.trophy.TrophyApiClient;
import so.trophy.core.TrophyApiException;
import so.trophy.resources.leaderboards.requests.UsersLeaderboardsRequest;
import so.trophy.types.LeaderboardEvent;

/**
 * The first four arguments must be present; a missing one throws ArrayIndexOutOfBoundsException
 * before any request.
 */
public class LeaderboardHistory {
    public static void main(String[] args) {
        TrophyApiClient client = TrophyApiClient.builder().url(args[0]).apiKey(args[1]).build();
        // With only four arguments, null is passed as the run.
        UsersLeaderboardsRequest request =
                UsersLeaderboardsRequest.builder().run(args.length > 4 ? args[4] : null).build();
        try {
            // The whole list arrives in one GET before the loop starts.
            for (LeaderboardEvent event : client.leaderboards().users(args[2], args[3], request)) {
                System.out.println(event);
            }
        } catch (TrophyApiException e) {
            System.out.println("Error " + e.statusCode() + ": " + e.body());
            // Only TrophyApiException is caught; I/O failures and interrupts reach here wrapped in
            // RuntimeException and are not caught.
            System.exit(1);
        }
    }
}
