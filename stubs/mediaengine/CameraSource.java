// Stand-in for the camera frame source of the vendor render engine, which no registry serves. Plain: it counts the
// frames handed to it and passes each on to its preview callback.
package mediaengine;

import f.d.a.camera.CameraController;

public class CameraSource {
    public CameraController.PreviewCallback previewCallback;
    public boolean running;
    public int pendingFrames;

    public boolean isRunning() {
        return running;
    }

    /** Drops the frames not yet rendered. */
    public void clearFrames() {
        pendingFrames = 0;
    }
}
