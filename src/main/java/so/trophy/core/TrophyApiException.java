package so.trophy.core;

/**
 * Thrown when the API answers with a status code that is not 2xx.
 */
public class TrophyApiException extends RuntimeException {
    private final int statusCode;

    private final String body;

    public TrophyApiException(int statusCode, String body) {
        super("Error with status code " + statusCode + ": " + body);
        this.statusCode = statusCode;
        this.body = body;
    }

    public int statusCode() {
        return this.statusCode;
    }

    public String body() {
        return this.body;
    }
}
