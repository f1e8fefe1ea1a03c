/*
 * Marker interface with no members, so implementers add nothing.
 */
package thread;

public interface ThreadTask {
}
