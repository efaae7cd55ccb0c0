/*
 * Read side of a streak: length and frequency are required, and the four date strings are
 * Optional.
 */
package so.trophy.types;

import java.util.Optional;

public interface IBaseStreakResponse {
    int getLength();

    StreakFrequency getFrequency();

    Optional<String> getStarted();

    Optional<String> getPeriodStart();

    Optional<String> getPeriodEnd();

    Optional<String> getExpires();
}
