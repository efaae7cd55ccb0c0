/*
 * Request parameters for a users-leaderboards call, holding one optional run value plus any extra
 * JSON properties. Instances are immutable and are built either in code through builder() or by
 * Jackson, which the class-level annotation routes through Builder. Serialization omits run when
 * it is empty, and equality and hashing look only at run.
 */
package so.trophy.resources.leaderboards.requests;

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

import so.trophy.core.ObjectMappers;

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = UsersLeaderboardsRequest.Builder.class)
public final class UsersLeaderboardsRequest {
    private final Optional<String> run;

    /**
     * Extra properties gathered by the builder's any-setter and written back out flat by the
     * any-getter; this is the builder's own map, not a copy.
     */
    private final Map<String, Object> additionalProperties;

    private UsersLeaderboardsRequest(Optional<String> run, Map<String, Object> additionalProperties) {
        this.run = run;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("run")
    public Optional<String> getRun() {
        return run;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof UsersLeaderboardsRequest && equalTo((UsersLeaderboardsRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares only run, so two requests that differ solely in additional properties are equal;
     * hashCode uses the same single field so the two stay consistent.
     */
    private boolean equalTo(UsersLeaderboardsRequest other) {
        return run.equals(other.run);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.run);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private Optional<String> run = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies run only; additional properties of the source are not carried over into this
         * builder.
         */
        public Builder from(UsersLeaderboardsRequest other) {
            run(other.getRun());
            return this;
        }

        /**
         * Under Nulls.SKIP a JSON null for run is skipped, leaving run at Optional.empty() rather
         * than null.
         */
        @JsonSetter(
                value = "run",
                nulls = Nulls.SKIP
        )
        public Builder run(Optional<String> run) {
            this.run = run;
            return this;
        }

        /**
         * A null argument becomes Optional.empty() through ofNullable, matching
         * run(Optional.empty()).
         */
        public Builder run(String run) {
            this.run = Optional.ofNullable(run);
            return this;
        }

        public UsersLeaderboardsRequest build() {
            return new UsersLeaderboardsRequest(run, additionalProperties);
        }
    }
}
