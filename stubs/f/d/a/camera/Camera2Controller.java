// Stand-in for the Camera2 controller of the vendor camera helper SDK "glcore" (its camera package sits in the
// tree as f.d.a.camera; this class is missing there and no registry serves it): the Camera2 session state the
// focus callback works with. Plain: it opens no camera itself.
package f.d.a.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

public class Camera2Controller {
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder previewRequestBuilder;
    public CaptureRequest previewRequest;
    public CameraCaptureSession.CaptureCallback captureCallback;
    public Handler backgroundHandler;
    public Boolean flashSupported = Boolean.FALSE;
    public int state;
    public CameraController.FocusListener focusListener;
}
