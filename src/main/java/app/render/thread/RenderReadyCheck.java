package app.render.thread;

/**
 * Lets callers poll whether the render thread can take work.
 */
public interface RenderReadyCheck {

    /**
     * Returns whether the render thread is ready.
     */
    boolean isReady();
}
