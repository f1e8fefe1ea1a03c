package app.request;

/**
 * Where a kind of web kit request goes; runtimeUrl, when set, replaces the URL asked for.
 */
public class RequestConfig {
    /**
     * When null, the request keeps the URL it was made with.
     */
    public String runtimeUrl;
}
