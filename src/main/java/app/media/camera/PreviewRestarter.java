/*
 * Reapplies the manager's stored resolution parameters, camera index and record config to its
 * media state, pushes the matching preview size, display rotation and camera details to the
 * renderer, then restarts the camera with the saved start flags.
 */
package app.media.camera;

import f.d.a.camera.CameraController;
import f.d.a.params.Resolution;

public class PreviewRestarter implements Runnable {

    public final CameraPreviewManager owner;

    public PreviewRestarter(CameraPreviewManager manager) {
        owner = manager;
    }

    @Override
    public void run() {
        // Without a media state or resolution parameters there is nothing to reapply, so the task
        // does nothing.
        if (owner.mediaState != null && owner.resParameter != null) {
            owner.mediaState.setParameter(owner.resParameter);
            owner.mediaState.setConfig(owner.cameraIndex, owner.recordConfig);
            owner.renderer.setPreviewSize(new Resolution(owner.resParameter.getOutputWidth(), owner.resParameter.getOutputHeight()));
            owner.renderer.setDisplayOrientation(owner.computeRotation());
            CameraController camera = owner.mediaState.getCamera();
            if (camera != null) {
                // The camera's orientation and torch state (1 when on, 0 when off) go into
                // renderer parameters 7 and 6, the same slots ResetCameraTask fills.
                owner.renderer.setParameter(7, camera.getOrientation());
                owner.renderer.setParameter(6, camera.isTorchOn()?1:0);
            }
            // Cropping is turned on only when the output size is not used directly.
            owner.renderer.settings.cropEnabled = !owner.resParameter.useOutputSize;
            owner.mediaState.startCamera(owner.startFlags);
        }
    }
}
