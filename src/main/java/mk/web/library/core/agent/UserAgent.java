package mk.web.library.core.agent;

/**
 * The agent string the kit's pages are loaded with.
 */
public interface UserAgent {
    String getUserAgent();
}
