/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package app.render.thread;

public interface RenderCallback {
}
