/*
 * Releases an auto-focus lock when a capture completes: one request carrying the cancel trigger is
 * sent, the controller's state goes back to 0, and the repeating preview request is restored, all
 * through the Camera2Controller's shared builder, session and background handler.
 */
package f.d.a.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;

import com.galravan.mdlog.MDLog;

import com.live.media.stream.ErrorListener;

public class AutoFocusCaptureCallback extends CameraCaptureSession.CaptureCallback{
    
    public AutoFocusCaptureCallback(Camera2Controller camera){
        this.camera = camera;
    }

    public final Camera2Controller camera;
    
    @Override
    public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
        Camera2Controller camera = this.camera;
        try {
            // 2: cancel the current auto-focus trigger
            camera.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 2);
            camera.flashSupported.booleanValue();
            camera.captureSession.capture(camera.previewRequestBuilder.build(), camera.captureCallback, camera.backgroundHandler);
            camera.state = 0;
            // setRepeatingRequest replaces the running repeated request, so preview resumes from
            // camera.previewRequest after the single cancel capture.
            camera.captureSession.setRepeatingRequest(camera.previewRequest, camera.captureCallback, camera.backgroundHandler);
        } catch (CameraAccessException e) {
            MDLog.e("Camera",
                    new StringBuilder("Cancel Camera2 lock auto focus mode error!").append(e.getMessage()).toString());
            // After logging, the failure goes to the focus listener with code 4005; any non-null
            // focus listener must also implement ErrorListener, or the cast throws
            // ClassCastException.
            CameraController.FocusListener focusListener = camera.focusListener;
            if (focusListener != null) {
                String message = new StringBuilder("Cancel Camera2 lock auto focus mode error!").append(e.getMessage()).toString();
                ((ErrorListener) focusListener).onError(4005, message);
            }
        }
    }
}
