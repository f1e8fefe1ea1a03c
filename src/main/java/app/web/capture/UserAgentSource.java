package app.web.capture;

/**
 * Gives the agent string for web views the kit makes ahead of time.
 */
public interface UserAgentSource {
    /**
     * Returns the agent string set on each web view made ahead of time.
     */
    String getUserAgent();
}
