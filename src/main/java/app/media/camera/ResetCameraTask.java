/*
 * Reconfigures a running camera for a new resolution sent through a handler message. The message
 * object is an array holding the target Resolution and a Startable callback; the task writes the
 * size into the manager's resolution parameters and record config, resets the existing camera
 * controller, recomputes sizes, updates the renderer, size listener and image processor, then
 * restarts the camera. A missing media state or a failed restart is reported through reportFailure
 * with code -303, and the callback is stored only after a successful start.
 */
package app.media.camera;

import android.os.Message;

import com.galravan.mdlog.MDLog;

import f.d.a.camera.CameraController;
import f.d.a.params.Resolution;
import app.callbacks.Startable;
import app.audio.codec.MediaState;

public class ResetCameraTask implements Runnable {

    public final CameraPreviewManager.MainHandler owner;
    public final Message message;

    public ResetCameraTask(CameraPreviewManager.MainHandler handler, Message msg) {
        owner = handler;
        message = msg;
    }

    @Override
    public void run() {
        // Index 0 must hold a Resolution and index 1 a Startable; a null array or null resolution
        // skips the whole task silently.
        Object[] outside = (Object[])message.obj;
        CameraPreviewManager outer = owner.outer;
        if (outside != null && outside[0] != null) {
            Resolution resolution = (Resolution)outside[0];
            Startable callback = (Startable)outside[1];
            // With no media state nothing can be reset, so the failure is reported as code -303
            // and no state is changed.
            if (outer.mediaState == null) {
                owner.outer.reportFailure(null, -303, 0);
            } else {
                int targetWidth = resolution.width;
                int targetHeight = resolution.height;
                MDLog.d("media", "targetWidth = " + targetWidth + " targetHeight = " + targetHeight);
                long beginTime = System.currentTimeMillis();
                // Target size is written to both resParameter and recordConfig before the reset,
                // so the camera controller sees the new resolution.
                outer.resParameter.targetWidth = targetWidth;
                outer.resParameter.targetHeight = targetHeight;
                outer.recordConfig.resolution = resolution;
                MediaState mediaState = outer.mediaState;
                int cameraIndex = outer.cameraIndex;
                MDLog.i("Camera", "CameraMediaSourceManager resetCamera !!!");
                CameraController currentCamera = mediaState.camera;
                // The listener is set again after resetCamera, and only when a controller exists;
                // without one the rest still runs on the stored parameters.
                if (currentCamera != null) {
                    currentCamera.resetCamera(cameraIndex, outer.recordConfig);
                    mediaState.camera.setListener(mediaState.cameraListener);
                }
                MDLog.d("media", "Reset camera cost time " + (System.currentTimeMillis() - beginTime) + " ms");
                long startTime = System.currentTimeMillis();
                outer.outWidth = outer.resParameter.targetWidth;
                outer.outHeight = outer.resParameter.targetHeight;
                // Runs after outWidth and outHeight are updated and before the renderer reads
                // frame and output sizes from resParameter, so those reads use the new target.
                outer.updateSize();
                outer.renderer.setFrameSize(outer.frameName, new Resolution(outer.resParameter.frameWidth, outer.resParameter.frameHeight));
                outer.renderer.setPreviewSize(new Resolution(outer.resParameter.getOutputWidth(), outer.resParameter.getOutputHeight()));
                outer.renderer.setDisplayOrientation(outer.computeRotation());
                CameraController camera = outer.mediaState.getCamera();
                if (camera != null) {
                    outer.renderer.setParameter(7, camera.getOrientation());
                    outer.renderer.setParameter(6, camera.isTorchOn()?1:0);
                }

                // The listener receives the manager's preview width and height, not the target
                // values set above.
                if (outer.sizeListener != null) {
                    outer.sizeListener.onSizeChanged(outer.previewWidth, outer.previewHeight);
                }

                outer.frameArea = outer.resParameter.getFrameArea();
                if (outer.imageProcessor != null && outer.mediaState.getCamera() != null) {
                    int orientation = outer.resParameter.orientation;
                    // When resParameter.orientation is 0 the camera orientation is passed;
                    // otherwise 270 minus it, so an orientation of 90 gives 180. The final 17 is
                    // passed as given.
                    outer.imageProcessor.setImageParams(outer.resParameter.targetWidth, outer.resParameter.targetHeight, orientation == 0 ? outer.mediaState.getCamera().getOrientation() : 270 - orientation, outer.mediaState.getCamera().getOrientation(), outer.mediaState.getCamera().isTorchOn(), 17);
                }

                // A false result from startCamera is reported as -303, the same code as a missing
                // media state.
                if (!outer.mediaState.startCamera(outer.startFlags)) {
                    owner.outer.reportFailure(null, -303, 0);
                } else {
                    MDLog.d("media", "StartPreview  camera cost " + (System.currentTimeMillis() - startTime) + " ms");
                    if (outer.renderer != null) {
                        outer.pendingBuffers.clear();
                    }

                    // Stored only on success, so a failed restart leaves the previous callback in
                    // place.
                    outer.startable = callback;
                }
            }
        }
    }
}
