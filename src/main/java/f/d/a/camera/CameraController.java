/*
 * Declares the camera operations the recorder works against: choosing and configuring a camera
 * from a RecordConfig, starting preview on a SurfaceTexture or from an int argument, focus, flash,
 * zoom and colour effect, and release. Nested callback types carry preview start, camera readiness
 * and raw frame byte arrays back to callers. CameraControllerImpl in this document implements it
 * over an AR session.
 */
package f.d.a.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.media.recorder.gl.GlTarget;
import f.d.a.params.RecordConfig;
import f.d.a.params.Resolution;

public interface CameraController {

    /**
     * These three listener types declare no methods, so code holding one must cast it to another
     * interface to call anything, as AutoFocusCaptureCallback does with FocusListener.
     */
    public interface ConfigListener{};
    public interface StateListener{};
    public interface FocusListener{};
    public static interface PreviewCallback{
        public void onStart();
        public void onCameraReady(Camera camera);
    }

    // callback to process the preview frames.
    public static interface DataCallback {
        public void onData(byte[] data);
    }
    public boolean isFrontCamera();
    public void setFlashMode(int flashmode);
    public int[] getPreviewFpsRange();
    public Resolution getPreviewSize();
    public boolean isZoomSupported();
    public int getZoom();
    public void setCameraCallback(PreviewCallback callback);
    public void setFocusListener(FocusListener listener);
    public void setFocusArea(int x, int y, Rect screenRect, boolean isfrontcamera);
    public void setFocusMode(String mode);
    public int getCameraOrientation();
    public Resolution getPictureSize();
    public void setErrorCallback(Camera.ErrorCallback callback);
    public int getDisplayRotation();
    public void setConfigListener(ConfigListener listener);
    public void autoFocus(int x, int y, Rect screenRect, boolean focusAreaSupported, Camera.AutoFocusCallback callback);
    public void setStateListener(StateListener listener);
    public void setPreviewCallback(DataCallback callback);
    public boolean isAutoFocusSupported();
    public void setColorEffect(String effect);
    public boolean isTorchOn();
    /**
     * CameraControllerImpl keeps the config given to setConfig and reads its encodeFrameRate when
     * preview starts, so there setConfig has to come before startPreviewTexture.
     */
    public boolean setConfig(int cameraId, RecordConfig config);
    public boolean checkConfig(int cameraId, RecordConfig config);
    public boolean prepare(int preferredCameraId, RecordConfig config);
    /**
     * 绑定 PreviewTexture
     *
     * @param surfaceTexture SurfaceTexture
     */
    public boolean bindPreviewTexture(SurfaceTexture surfaceTexture);
    /**
     * 开始预览
     */
    public boolean startPreviewTexture(SurfaceTexture surfaceTexture, GlTarget glTarget);
    /**
     * 开始预览
     */
    public boolean startPreview(int format);

    /**
     * 释放摄像机
     *
     * @return 0  成功释放
     */
    public int release();

}
