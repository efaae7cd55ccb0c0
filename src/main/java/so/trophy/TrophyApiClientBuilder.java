package so.trophy;

import so.trophy.core.ClientOptions;

public final class TrophyApiClientBuilder {
    private final ClientOptions.Builder clientOptionsBuilder = ClientOptions.builder();

    /**
     * Sent on every call as header X-API-KEY.
     */
    public TrophyApiClientBuilder apiKey(String apiKey) {
        this.clientOptionsBuilder.addHeader("X-API-KEY", apiKey);
        return this;
    }

    /**
     * The API's base URL. There is no built-in default.
     */
    public TrophyApiClientBuilder url(String url) {
        this.clientOptionsBuilder.url(url);
        return this;
    }

    public TrophyApiClient build() {
        return new TrophyApiClient(clientOptionsBuilder.build());
    }
}
