package gl.render;

import app.render.thread.RenderReadyCheck;

/**
 * Renderer whose frames are withheld while an optional readiness gate reports not ready; with no
 * gate set it draws every frame.
 */
public class GatedRenderer extends BaseRenderer {
    public RenderReadyCheck gate = null;


    @Override
    public void drawFrame() {
        if ((gate != null && !gate.isReady())) {
            // skip the frame until the gate is ready
            return;
        } else {
            super.drawFrame();
        }
    }

}
