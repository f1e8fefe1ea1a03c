/*
 * Video counterpart of the photo listener: an applied effect stores the camera id and front-facing
 * state and calls applyCameraMode with true on the main thread, and a toggle resets the capture
 * and the page state.
 */
package f.b.a.camera;

import com.lanredor.kaka.view.KakaCameraView;

import app.camera.ui.CameraPage;
import app.effect.callback.EffectCallback;
import app.effect.callback.RecordFinishedListener;
import app.util3.ThreadDispatcher;

public class CameraVideoListener implements EffectCallback {

    public final KakaCameraView cameraView;

    public CameraVideoListener(KakaCameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void onEffectApplied(String videoPath, int cameraId, boolean isStartRecord) {
        cameraView.firstCameraId = cameraId;
        // Taken from the recorder's frontCamera value at callback time; the isStartRecord argument
        // is not read.
        cameraView.frontFacing = cameraView.cameraRecorder.frontCamera.get();
        ThreadDispatcher.runOnMainThread(() -> {
            KakaCameraView.applyCameraMode(cameraView, true);
        });
    }

    @Override
    public void onEffectToggled(String path, boolean success) {
        cameraView.resetCapture();
        RecordFinishedListener l = cameraView.recordFinishedListener;
        if (l != null) {
            ((CameraPage) l).resetState();
        }
    }
}
