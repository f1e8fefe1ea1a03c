// Stand-in for part of the MK hybrid web kit (mk.web.library), which no registry serves; it does the work named below.
package mk.web.library.core.agent;

/**
 * The agent string the kit's pages are loaded with.
 */
public interface UserAgent {
    String getUserAgent();
}
