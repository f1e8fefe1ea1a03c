/*
 * Adapts CameraController to an AR session. The constructor fetches or creates one ArSession per
 * render in the shared EngineRegistry map. startPreviewTexture resumes that session, records its
 * frame size and starts a CameraDataCallThread, and release stops the thread and pauses the
 * session. startPreview, startPreviewTexture and release all hold the object lock, so starting and
 * releasing do not interleave.
 */
package f.d.a.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.core.glcore.util.CameraDataCallThread;
import com.dorviria.xeengine.IXEngine;
import com.dorviria.xeengine.lightningrender.ILightningRender;
import com.dorviria.xengine.ar.ARCameraImpl;

import java.util.Map;

import engine.core.ArModule;
import engine.core.ArSession;
import engine.core.EngineRegistry;
import com.media.recorder.gl.GlTarget;
import f.d.a.params.RecordConfig;
import f.d.a.params.Resolution;

public class CameraControllerImpl implements CameraController {
    /**
     * Volatile so reads outside the lock see a release; set by release and cleared only when
     * startPreviewTexture finds a session.
     */
    public volatile boolean released = false;
    public ArSession cameraImpl;
    /**
     * Frame dimensions captured when preview starts; null before that, so getPreviewSize returns
     * null.
     */
    public ArSession.FrameData previewSize;
    public CameraDataCallThread dataThread;
    public RecordConfig config;
    public CameraController.ConfigListener listener;

    public CameraControllerImpl(ILightningRender lightning) {
        ArModule module = ArModule.Holder.INSTANCE;
        Map<IXEngine, ArSession> cameras = EngineRegistry.cameras;
        ArSession session;
        // Reuse the camera already bound to this render, creating it on first use.
        synchronized (cameras) {
            session = cameras.get(lightning);
            if (session == null) {
                try {
                    session = new ARCameraImpl(lightning);
                } catch (RuntimeException e) {
                    session = null;
                }
            }
            if (session != null) {
                cameras.put(lightning, session);
            }
        }
        cameraImpl = session;
    }

    @Override
    public boolean isZoomSupported() {
        return false;
    }

    @Override
    public synchronized boolean startPreview(int cameraID) {
        // Refuses when released, when there is no session, or when the id is -1; otherwise the
        // result of the session's handleFrame is returned.
        if (!this.released && this.cameraImpl != null && cameraID != -1) {
            return cameraImpl.handleFrame(cameraID, null);
        }
        return false;
    }

    @Override
    public boolean isFrontCamera() {
        return false;
    }

    @Override
    public int[] getPreviewFpsRange() {
        return null;
    }

    @Override
    public void setFlashMode(int mode) {

    }

    @Override
    public void setFocusMode(String focusmode) {

    }

    @Override
    public void setErrorCallback(Camera.ErrorCallback errorCallback) {

    }

    @Override
    public void setStateListener(StateListener listener) {

    }

    @Override
    public int getDisplayRotation() {
        return 0;
    }

    @Override
    public void setColorEffect(String effect) {

    }

    @Override
    public boolean prepare(int preferredCameraId, RecordConfig config) {
        return false;
    }

    @Override
    public boolean setConfig(int cameraId, RecordConfig config) {
        // Stores the config whatever the id and reports true.
        this.config = config;
        return true;
    }

    @Override
    public void setConfigListener(ConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void autoFocus(int x, int y, Rect bounds, boolean smart, Camera.AutoFocusCallback callback) {

    }

    @Override
    public int getZoom() {
        return 0;
    }

    @Override
    public void setCameraCallback(PreviewCallback callback) {

    }

    @Override
    public void setFocusListener(FocusListener listener) {

    }

    @Override
    public void setFocusArea(int x, int y, Rect bounds, boolean smart) {

    }

    @Override
    public Resolution getPreviewSize() {
        ArSession.FrameData frame = previewSize;
        return frame == null ? null : new Resolution(frame.width, frame.height);
    }

    @Override
    public Resolution getPictureSize() {
        return null;
    }

    @Override
    public synchronized boolean startPreviewTexture(SurfaceTexture surfaceTexture, GlTarget target) {
        ArSession session = this.cameraImpl;
        if (session != null) {
            session.resume();
            previewSize = session.getFrame();
            this.released = false;
            if (dataThread == null) {
                // Reads config, so setConfig must have run first or this throws
                // NullPointerException; the thread is built once and kept until release destroys
                // it.
                dataThread = new CameraDataCallThread("CameraDataCallThread", config.encodeFrameRate, listener);
            }
            dataThread.start();
        }
        return true;
    }

    @Override
    public void setPreviewCallback(DataCallback callback) {

    }

    @Override
    public boolean checkConfig(int cameraId, RecordConfig config) {
        return true;
    }

    @Override
    public boolean bindPreviewTexture(SurfaceTexture surfaceTexture) {
        // Same as startPreviewTexture with no GL target; its result is dropped and true is
        // returned.
        startPreviewTexture(surfaceTexture, null);
        return true;
    }

    @Override
    public boolean isTorchOn() {
        return false;
    }

    @Override
    public boolean isAutoFocusSupported() {
        return false;
    }

    @Override
    public int release() {
        // Inside one lock: mark released, destroy and clear the data thread, drop the listener,
        // then pause and drop the session.
        synchronized (this) {
            this.released = true;
            if (dataThread != null) {
                dataThread.destroyThread();
                dataThread = null;
            }
            listener = null;
            if (this.cameraImpl != null) {
                this.cameraImpl.pause();
                // The session stays in EngineRegistry.cameras, so a new controller for the same
                // render gets it back, while this one cannot start again because cameraImpl is now
                // null.
                this.cameraImpl = null;
            }
        }
        return 0;
    }

    @Override
    public int getCameraOrientation() {
        return 0;
    }
}
