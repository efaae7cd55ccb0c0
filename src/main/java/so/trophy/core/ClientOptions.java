/*
 * Keeps what every resource client reads on each call, built once through the Builder, which
 * collects the base URL and headers. build() copies the headers into an unmodifiable map and makes
 * a new HttpClient, so clients given the same ClientOptions share one header set and one
 * HttpClient, and later Builder changes do not reach them.
 */
package so.trophy.core;

import java.net.http.HttpClient;
import java.util.HashMap;
import java.util.Map;

/**
 * What every resource client shares: the API's base URL, the headers sent on every call, and the
 * HttpClient the calls go through.
 */
public final class ClientOptions {
    private final String url;

    /**
     * Unmodifiable because of Map.copyOf, so putting a header through headers() throws
     * UnsupportedOperationException.
     */
    private final Map<String, String> headers;

    private final HttpClient httpClient;

    private ClientOptions(String url, Map<String, String> headers, HttpClient httpClient) {
        this.url = url;
        this.headers = headers;
        this.httpClient = httpClient;
    }

    public String url() {
        return this.url;
    }

    public Map<String, String> headers() {
        return this.headers;
    }

    public HttpClient httpClient() {
        return this.httpClient;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String url;

        private final Map<String, String> headers = new HashMap<>();

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * A repeated key replaces the earlier value, so only the last apiKey set is sent.
         */
        public Builder addHeader(String key, String value) {
            this.headers.put(key, value);
            return this;
        }

        public ClientOptions build() {
            // Map.copyOf rejects nulls, so a null header value such as a null API key fails here
            // with NullPointerException, while a null url is not checked.
            return new ClientOptions(url, Map.copyOf(headers), HttpClient.newHttpClient());
        }
    }
}
