/*
 * Checks that JSON_MAPPER reads the API's types, keeps unknown fields, and writes them back
 * unchanged. Two tests each round-trip a sample string for one type. A third checks that a null
 * required field fails during reading with the builder's message.
 */
package so.trophy.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonMappingException;
import java.time.OffsetDateTime;
import java.util.Map;
import java.util.Optional;
import org.junit.jupiter.api.Test;
import so.trophy.core.ObjectMappers;

class TypesJsonTest {
    @Test
    void leaderboardEventReadsAndWritesBack() throws Exception {
        String json = "{\"time\":\"2026-03-01T11:00:00+01:00\",\"rank\":2,\"value\":40,\"note\":\"x\"}";
        LeaderboardEvent event = ObjectMappers.JSON_MAPPER.readValue(json, LeaderboardEvent.class);

        // The +01:00 offset is kept because the mapper does not adjust dates to the context time
        // zone.
        assertEquals(OffsetDateTime.parse("2026-03-01T11:00:00+01:00"), event.getTime());
        assertEquals(Optional.empty(), event.getPreviousRank());
        // note is not a known field, so it goes into the additional properties and reading does
        // not fail.
        assertEquals(Map.of("note", "x"), event.getAdditionalProperties());
        // The test expects toString to give back the input exactly, field order included.
        assertEquals(json, event.toString());
        // The built event has no note yet must be equal, so the test expects equality to leave
        // additional properties out.
        assertEquals(
                LeaderboardEvent.builder().time(event.getTime()).rank(2).value(40).build(), event);
    }

    @Test
    void streakResponseReadsFrequencyAndWritesBack() throws Exception {
        String json = "{\"length\":3,\"frequency\":\"weekly\",\"started\":\"2026-01-05\",\"extended\":true}";
        IBaseStreakResponse streak = ObjectMappers.JSON_MAPPER.readValue(json, MetricEventStreakResponse.class);

        assertEquals(3, streak.getLength());
        // "weekly" maps to WEEKLY through the @JsonValue string of StreakFrequency.
        assertEquals(StreakFrequency.WEEKLY, streak.getFrequency());
        assertEquals(Optional.of("2026-01-05"), streak.getStarted());
        assertEquals(Optional.empty(), streak.getExpires());
        assertEquals(json, streak.toString());
    }

    @Test
    void nullRequiredFieldsFailWithTheBuildersMessage() {
        JsonMappingException time = assertThrows(JsonMappingException.class, () -> ObjectMappers.JSON_MAPPER
                .readValue("{\"time\":null}", LeaderboardEvent.class));
        assertTrue(time.getMessage().contains("time must not be null"), time.getMessage());

        JsonMappingException frequency = assertThrows(JsonMappingException.class, () -> ObjectMappers.JSON_MAPPER
                .readValue("{\"length\":1,\"frequency\":null}", MetricEventStreakResponse.class));
        assertTrue(frequency.getMessage().contains("frequency must not be null"), frequency.getMessage());
    }
}
