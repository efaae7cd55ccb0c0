/*
 * Immutable record of one leaderboard change: a required timestamp plus optional before-and-after
 * rank and value. It is created either through a staged builder or by Jackson, which the class
 * annotation routes through the same Builder. In the staged builder, builder() returns TimeStage,
 * so time must be supplied before any optional field or build() becomes reachable. Serialization
 * omits empty optionals and keeps unknown JSON fields in additionalProperties. Equality covers the
 * five named fields but not those extras.
 */
package so.trophy.types;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

import so.trophy.core.ObjectMappers;

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = LeaderboardEvent.Builder.class)
public final class LeaderboardEvent {
    /**
     * Required; the builder rejects null here, so every instance built through time() carries a
     * timestamp.
     */
    private final OffsetDateTime time;

    /**
     * Previous and current rank and value are independent optionals; nothing here requires them to
     * appear in pairs or to differ between previous and current.
     */
    private final Optional<Integer> previousRank;

    private final Optional<Integer> rank;

    private final Optional<Integer> previousValue;

    private final Optional<Integer> value;

    private final Map<String, Object> additionalProperties;

    private LeaderboardEvent(
            OffsetDateTime time,
            Optional<Integer> previousRank,
            Optional<Integer> rank,
            Optional<Integer> previousValue,
            Optional<Integer> value,
            Map<String, Object> additionalProperties) {
        this.time = time;
        this.previousRank = previousRank;
        this.rank = rank;
        this.previousValue = previousValue;
        this.value = value;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("time")
    public OffsetDateTime getTime() {
        return time;
    }

    @JsonProperty("previousRank")
    public Optional<Integer> getPreviousRank() {
        return previousRank;
    }

    @JsonProperty("rank")
    public Optional<Integer> getRank() {
        return rank;
    }

    @JsonProperty("previousValue")
    public Optional<Integer> getPreviousValue() {
        return previousValue;
    }

    @JsonProperty("value")
    public Optional<Integer> getValue() {
        return value;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof LeaderboardEvent && equalTo((LeaderboardEvent) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Time uses OffsetDateTime.equals, which also compares the offset, so one instant written with
     * +00:00 and with +02:00 does not match; additionalProperties are not compared.
     */
    private boolean equalTo(LeaderboardEvent other) {
        return time.equals(other.time)
                && previousRank.equals(other.previousRank)
                && rank.equals(other.rank)
                && previousValue.equals(other.previousValue)
                && value.equals(other.value);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same five fields equalTo compares, so equal events hash equally.
        return Objects.hash(this.time, this.previousRank, this.rank, this.previousValue, this.value);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static TimeStage builder() {
        return new Builder();
    }

    /**
     * First stage: only time() or from() is available, which enforces the one required field at
     * compile time.
     */
    public interface TimeStage {
        _FinalStage time(@NotNull OffsetDateTime time);

        Builder from(LeaderboardEvent other);
    }

    /**
     * Reached after time(); every optional setter returns this stage, so they chain in any order
     * before build().
     */
    public interface _FinalStage {
        LeaderboardEvent build();

        _FinalStage previousRank(Optional<Integer> previousRank);

        _FinalStage previousRank(Integer previousRank);

        _FinalStage rank(Optional<Integer> rank);

        _FinalStage rank(Integer rank);

        _FinalStage previousValue(Optional<Integer> previousValue);

        _FinalStage previousValue(Integer previousValue);

        _FinalStage value(Optional<Integer> value);

        _FinalStage value(Integer value);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements TimeStage, _FinalStage {
        private OffsetDateTime time;

        /**
         * Optional fields start empty, so any that are never set end up empty in the built event
         * and are left out of serialized output.
         */
        private Optional<Integer> value = Optional.empty();

        private Optional<Integer> previousValue = Optional.empty();

        private Optional<Integer> rank = Optional.empty();

        private Optional<Integer> previousRank = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies all five named fields, going through time() so a source with null time fails
         * here; additional properties stay this builder's own.
         */
        @java.lang.Override
        public Builder from(LeaderboardEvent other) {
            time(other.getTime());
            previousRank(other.getPreviousRank());
            rank(other.getRank());
            previousValue(other.getPreviousValue());
            value(other.getValue());
            return this;
        }

        @java.lang.Override
        @JsonSetter("time")
        public _FinalStage time(@NotNull OffsetDateTime time) {
            // requireNonNull throws NullPointerException with the given message on null input;
            // Jackson uses this same setter for the time property.
            this.time = Objects.requireNonNull(time, "time must not be null");
            return this;
        }

        /**
         * Plain overload: null becomes Optional.empty(), so value(null) and
         * value(Optional.empty()) leave the same state.
         */
        @java.lang.Override
        public _FinalStage value(Integer value) {
            this.value = Optional.ofNullable(value);
            return this;
        }

        /**
         * A JSON null is skipped under Nulls.SKIP, so value keeps its previous content (empty by
         * default) instead of becoming null.
         */
        @java.lang.Override
        @JsonSetter(
                value = "value",
                nulls = Nulls.SKIP
        )
        public _FinalStage value(Optional<Integer> value) {
            this.value = value;
            return this;
        }

        @java.lang.Override
        public _FinalStage previousValue(Integer previousValue) {
            this.previousValue = Optional.ofNullable(previousValue);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "previousValue",
                nulls = Nulls.SKIP
        )
        public _FinalStage previousValue(Optional<Integer> previousValue) {
            this.previousValue = previousValue;
            return this;
        }

        @java.lang.Override
        public _FinalStage rank(Integer rank) {
            this.rank = Optional.ofNullable(rank);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "rank",
                nulls = Nulls.SKIP
        )
        public _FinalStage rank(Optional<Integer> rank) {
            this.rank = rank;
            return this;
        }

        @java.lang.Override
        public _FinalStage previousRank(Integer previousRank) {
            this.previousRank = Optional.ofNullable(previousRank);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "previousRank",
                nulls = Nulls.SKIP
        )
        public _FinalStage previousRank(Optional<Integer> previousRank) {
            this.previousRank = previousRank;
            return this;
        }

        /**
         * Passes fields in constructor order, which differs from the builder's field declaration
         * order; the event receives the builder's additionalProperties map itself.
         */
        @java.lang.Override
        public LeaderboardEvent build() {
            return new LeaderboardEvent(time, previousRank, rank, previousValue, value, additionalProperties);
        }
    }
}
