/*
 * Immutable response describing a streak driven by metric events: its length and frequency,
 * optional start, period and expiry text, and an extended flag. It implements IBaseStreakResponse
 * for the common streak getters and adds getExtended. Instances come from a staged builder, where
 * length is set, then frequency, then optional fields and build(). Jackson builds them too,
 * through the same Builder via the class annotation. Empty optionals are left out when
 * serializing, and unknown JSON fields are kept in additionalProperties.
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

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

import so.trophy.core.ObjectMappers;

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = MetricEventStreakResponse.Builder.class)
public final class MetricEventStreakResponse implements IBaseStreakResponse {
    /**
     * Primitive int, so a length that was never set is 0 rather than empty; the builder's length
     * field defaults to 0 the same way.
     */
    private final int length;

    private final StreakFrequency frequency;

    /**
     * Date-like fields are kept as raw strings; no parsing or format check happens in this class.
     */
    private final Optional<String> started;

    private final Optional<String> periodStart;

    private final Optional<String> periodEnd;

    private final Optional<String> expires;

    private final Optional<Boolean> extended;

    private final Map<String, Object> additionalProperties;

    private MetricEventStreakResponse(
            int length,
            StreakFrequency frequency,
            Optional<String> started,
            Optional<String> periodStart,
            Optional<String> periodEnd,
            Optional<String> expires,
            Optional<Boolean> extended,
            Map<String, Object> additionalProperties) {
        this.length = length;
        this.frequency = frequency;
        this.started = started;
        this.periodStart = periodStart;
        this.periodEnd = periodEnd;
        this.expires = expires;
        this.extended = extended;
        this.additionalProperties = additionalProperties;
    }

    @java.lang.Override
    @JsonProperty("length")
    public int getLength() {
        return length;
    }

    @java.lang.Override
    @JsonProperty("frequency")
    public StreakFrequency getFrequency() {
        return frequency;
    }

    /**
     * @return Date of streak start
     */
    @java.lang.Override
    @JsonProperty("started")
    public Optional<String> getStarted() {
        return started;
    }

    /**
     * @return Streak Period Start (could be a week, month, etc.)
     */
    @java.lang.Override
    @JsonProperty("periodStart")
    public Optional<String> getPeriodStart() {
        return periodStart;
    }

    /**
     * @return Streak Period End (could be a week, month, etc.)
     */
    @java.lang.Override
    @JsonProperty("periodEnd")
    public Optional<String> getPeriodEnd() {
        return periodEnd;
    }

    /**
     * @return Date of expiration
     */
    @java.lang.Override
    @JsonProperty("expires")
    public Optional<String> getExpires() {
        return expires;
    }

    @JsonProperty("extended")
    public Optional<Boolean> getExtended() {
        return extended;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof MetricEventStreakResponse && equalTo((MetricEventStreakResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares length with == since it is primitive and the rest with equals; additionalProperties
     * are excluded, so two responses differing only in extra JSON fields are equal.
     */
    private boolean equalTo(MetricEventStreakResponse other) {
        return length == other.length
                && frequency.equals(other.frequency)
                && started.equals(other.started)
                && periodStart.equals(other.periodStart)
                && periodEnd.equals(other.periodEnd)
                && expires.equals(other.expires)
                && extended.equals(other.extended);
    }

    @java.lang.Override
    public int hashCode() {
        // Covers the same seven fields as equalTo, with length boxed by Objects.hash.
        return Objects.hash(
                this.length, this.frequency, this.started, this.periodStart, this.periodEnd, this.expires, this.extended);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the builder typed as LengthStage, so hand-written code must call
     * builder().length(n).frequency(f) before any optional setter or build() compiles.
     */
    public static LengthStage builder() {
        return new Builder();
    }

    /**
     * from() returns the concrete Builder, which implements every stage, so after copying, any
     * setter (including length and frequency again) or build() may follow directly.
     */
    public interface LengthStage {
        FrequencyStage length(int length);

        Builder from(MetricEventStreakResponse other);
    }

    /**
     * Second stage: frequency is the last required field; after it only optional setters and
     * build() remain.
     */
    public interface FrequencyStage {
        _FinalStage frequency(@NotNull StreakFrequency frequency);
    }

    public interface _FinalStage {
        MetricEventStreakResponse build();

        _FinalStage started(Optional<String> started);

        _FinalStage started(String started);

        _FinalStage periodStart(Optional<String> periodStart);

        _FinalStage periodStart(String periodStart);

        _FinalStage periodEnd(Optional<String> periodEnd);

        _FinalStage periodEnd(String periodEnd);

        _FinalStage expires(Optional<String> expires);

        _FinalStage expires(String expires);

        _FinalStage extended(Optional<Boolean> extended);

        _FinalStage extended(Boolean extended);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements LengthStage, FrequencyStage, _FinalStage {
        /**
         * Required fields have only the Java zero defaults (0 and null); the optional fields below
         * start as Optional.empty().
         */
        private int length;

        private StreakFrequency frequency;

        private Optional<Boolean> extended = Optional.empty();

        private Optional<String> expires = Optional.empty();

        private Optional<String> periodEnd = Optional.empty();

        private Optional<String> periodStart = Optional.empty();

        private Optional<String> started = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies all seven named fields through the setters, so a source with null frequency makes
         * requireNonNull throw; the source's additional properties are not copied.
         */
        @java.lang.Override
        public Builder from(MetricEventStreakResponse other) {
            length(other.getLength());
            frequency(other.getFrequency());
            started(other.getStarted());
            periodStart(other.getPeriodStart());
            periodEnd(other.getPeriodEnd());
            expires(other.getExpires());
            extended(other.getExtended());
            return this;
        }

        /**
         * Any int is accepted, including 0 and negative values; no range check happens here.
         */
        @java.lang.Override
        @JsonSetter("length")
        public FrequencyStage length(int length) {
            this.length = length;
            return this;
        }

        @java.lang.Override
        @JsonSetter("frequency")
        public _FinalStage frequency(@NotNull StreakFrequency frequency) {
            // Throws NullPointerException with the message "frequency must not be null" when given
            // null.
            this.frequency = Objects.requireNonNull(frequency, "frequency must not be null");
            return this;
        }

        /**
         * Plain overload wraps with ofNullable, so extended(null) leaves the flag empty rather
         * than false.
         */
        @java.lang.Override
        public _FinalStage extended(Boolean extended) {
            this.extended = Optional.ofNullable(extended);
            return this;
        }

        /**
         * With Nulls.SKIP a JSON null for extended leaves the current value untouched, empty by
         * default.
         */
        @java.lang.Override
        @JsonSetter(
                value = "extended",
                nulls = Nulls.SKIP
        )
        public _FinalStage extended(Optional<Boolean> extended) {
            this.extended = extended;
            return this;
        }

        /**
         * <p>Date of expiration</p>
         */
        @java.lang.Override
        public _FinalStage expires(String expires) {
            // Like the other String overloads below, a null argument becomes Optional.empty().
            this.expires = Optional.ofNullable(expires);
            return this;
        }

        /**
         * <p>Date of expiration</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "expires",
                nulls = Nulls.SKIP
        )
        public _FinalStage expires(Optional<String> expires) {
            // For JSON, null is skipped; otherwise the last setter call wins, replacing any
            // earlier expires value.
            this.expires = expires;
            return this;
        }

        /**
         * <p>Streak Period End (could be a week, month, etc.)</p>
         */
        @java.lang.Override
        public _FinalStage periodEnd(String periodEnd) {
            this.periodEnd = Optional.ofNullable(periodEnd);
            return this;
        }

        /**
         * <p>Streak Period End (could be a week, month, etc.)</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "periodEnd",
                nulls = Nulls.SKIP
        )
        public _FinalStage periodEnd(Optional<String> periodEnd) {
            this.periodEnd = periodEnd;
            return this;
        }

        /**
         * <p>Streak Period Start (could be a week, month, etc.)</p>
         */
        @java.lang.Override
        public _FinalStage periodStart(String periodStart) {
            this.periodStart = Optional.ofNullable(periodStart);
            return this;
        }

        /**
         * <p>Streak Period Start (could be a week, month, etc.)</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "periodStart",
                nulls = Nulls.SKIP
        )
        public _FinalStage periodStart(Optional<String> periodStart) {
            this.periodStart = periodStart;
            return this;
        }

        /**
         * <p>Date of streak start</p>
         */
        @java.lang.Override
        public _FinalStage started(String started) {
            this.started = Optional.ofNullable(started);
            return this;
        }

        /**
         * <p>Date of streak start</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "started",
                nulls = Nulls.SKIP
        )
        public _FinalStage started(Optional<String> started) {
            this.started = started;
            return this;
        }

        /**
         * Example: builder().length(3).frequency(f).extended(true).build() yields a response whose
         * four date strings are empty, so its serialized form carries only length, frequency and
         * extended plus any additional properties; the built object holds the builder's map
         * itself.
         */
        @java.lang.Override
        public MetricEventStreakResponse build() {
            return new MetricEventStreakResponse(
                    length, frequency, started, periodStart, periodEnd, expires, extended, additionalProperties);
        }
    }
}
