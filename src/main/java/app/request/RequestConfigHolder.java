package app.request;

/**
 * The request settings of the web kit: MK_LOG_REQUEST for its log uploads (none by default).
 */
public final class RequestConfigHolder {
    /**
     * Null until something sets it. Because it is static and mutable, one assignment changes every
     * log upload.
     */
    public static RequestConfig MK_LOG_REQUEST;

    private RequestConfigHolder() {
    }
}
