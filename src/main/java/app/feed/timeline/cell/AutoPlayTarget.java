/*
 * A single-method contract for something that can release its playback resources.
 */
package app.feed.timeline.cell;

public interface AutoPlayTarget {
    void release();
}
