/*
 * A CameraSession event listener that keeps a reference to its CameraPreviewManager and declares
 * no methods itself.
 */
package app.media.camera;

import app.device.capture.camera.CameraSession;

public class CameraEventAdapter implements CameraSession.EventListener {

    public final CameraPreviewManager owner;

    public CameraEventAdapter(CameraPreviewManager manager) {
        owner = manager;
    }

}
