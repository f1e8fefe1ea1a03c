/*
 * TargetRenderer callback holding its render thread; the type-3 add-target case creates one for
 * each new target renderer.
 */
package app.render.thread;

import app.gl.TargetRenderer;

public class RenderTargetCallback implements TargetRenderer.Callback {

    public final ExifSource renderThread;

    public RenderTargetCallback(ExifSource renderThread) {
        this.renderThread = renderThread;
    }
}
