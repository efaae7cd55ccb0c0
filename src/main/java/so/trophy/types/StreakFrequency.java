package so.trophy.types;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The period a streak is counted in, written and read in JSON as "daily", "weekly" or "monthly".
 */
public enum StreakFrequency {
    DAILY("daily"),

    WEEKLY("weekly"),

    MONTHLY("monthly");

    private final String value;

    StreakFrequency(String value) {
        this.value = value;
    }

    @JsonValue
    @java.lang.Override
    public String toString() {
        return this.value;
    }
}
