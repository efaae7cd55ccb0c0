/*
 * Entry point that hands out one client per API resource area: achievements, metrics, users,
 * streaks, points and leaderboards. All of these clients share the single ClientOptions given at
 * construction. Each resource client is created inside a lambda passed to Suppliers.memoize, so
 * the constructor itself builds none of them. Construction happens when the matching accessor
 * calls get(). Callers get an instance either from this constructor or from builder().
 */
package so.trophy;

import java.util.function.Supplier;

import so.trophy.core.ClientOptions;
import so.trophy.core.Suppliers;
import so.trophy.resources.achievements.AchievementsClient;
import so.trophy.resources.leaderboards.LeaderboardsClient;
import so.trophy.resources.metrics.MetricsClient;
import so.trophy.resources.points.PointsClient;
import so.trophy.resources.streaks.StreaksClient;
import so.trophy.resources.users.UsersClient;

public class TrophyApiClient {
    protected final ClientOptions clientOptions;

    protected final Supplier<AchievementsClient> achievementsClient;

    protected final Supplier<MetricsClient> metricsClient;

    protected final Supplier<UsersClient> usersClient;

    protected final Supplier<StreaksClient> streaksClient;

    protected final Supplier<PointsClient> pointsClient;

    protected final Supplier<LeaderboardsClient> leaderboardsClient;

    /**
     * Every lambda captures this same options object, so all resource clients see one instance;
     * nothing here checks it for null.
     */
    public TrophyApiClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.achievementsClient = Suppliers.memoize(() -> new AchievementsClient(clientOptions));
        this.metricsClient = Suppliers.memoize(() -> new MetricsClient(clientOptions));
        this.usersClient = Suppliers.memoize(() -> new UsersClient(clientOptions));
        this.streaksClient = Suppliers.memoize(() -> new StreaksClient(clientOptions));
        this.pointsClient = Suppliers.memoize(() -> new PointsClient(clientOptions));
        this.leaderboardsClient = Suppliers.memoize(() -> new LeaderboardsClient(clientOptions));
    }

    /**
     * Each accessor only forwards to its supplier's get(); the first call for a resource is what
     * runs that resource client's constructor with the shared options.
     */
    public AchievementsClient achievements() {
        return this.achievementsClient.get();
    }

    public MetricsClient metrics() {
        return this.metricsClient.get();
    }

    public UsersClient users() {
        return this.usersClient.get();
    }

    public StreaksClient streaks() {
        return this.streaksClient.get();
    }

    public PointsClient points() {
        return this.pointsClient.get();
    }

    public LeaderboardsClient leaderboards() {
        return this.leaderboardsClient.get();
    }

    public static TrophyApiClientBuilder builder() {
        return new TrophyApiClientBuilder();
    }
}
