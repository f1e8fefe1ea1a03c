/*
 * Render source hook whose release moves the process's clock state forward, setting nextFrame to
 * one past frameCount under the clock lock. It provides no output object.
 */
package app.media.editor;

import app.render.thread.RenderSource;

public class RenderFrameHook implements RenderSource {

    public final EditProcess editProcess;


    public RenderFrameHook(EditProcess process) {
        this.editProcess = process;
    }

    @Override
    public void release() {
        if (null != editProcess.clockState) {
            synchronized (editProcess.clockState.lock) {
                // For example, frameCount 9 gives nextFrame 10.
                editProcess.clockState.nextFrame = editProcess.clockState.frameCount + 1;
            }
        }
    }

    @Override
    public Object getOutput() {
        return null;
    }
}
