/*
 * Contract for a source that exposes an output object and can be released.
 */
package app.render.thread;

public interface RenderSource {

    void release();

    Object getOutput();
}
