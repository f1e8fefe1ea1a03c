// Stand-in for the camera preview/record session of the vendor media recorder SDK, which no registry serves. Plain:
// no camera or GL work; it keeps every setting and callback it is given, preview and recording are flags, and a
// session opened on a source records into the output path as one clip. Camera errors go to errorListener, shifted by
// errorOffset.
package app.media.camera;

import android.content.Context;

import java.util.List;

import app.callbacks.BooleanListener;
import app.callbacks.Completable;
import app.callbacks.DataListener;
import app.callbacks.Decoder;
import app.callbacks.ErrorCallback;
import app.callbacks.ErrorListener;
import app.callbacks.FlagListener;
import app.callbacks.FrameConsumer;
import app.callbacks.Handle;
import app.callbacks.Recorder;
import app.callbacks.SizeListener;
import app.callbacks.Stoppable;
import app.callbacks.Toggleable;
import app.callbacks.Token;
import app.media.clip.VideoFragment;
import app.media.editor.CameraWrapper;
import app.video.ErrorLogger;
import f.d.a.camera.CameraController;
import f.d.a.params.RecordConfig;
import f.d.a.params.ResParameter;
import f.d.a.params.Resolution;

public class CameraPreviewManager extends MediaSession {
    public final ResParameter params;
    public final Object owner;
    public Context context;
    public boolean silent, locked, continuous, smoothing, torch, highlight, flashEnabled, stabilization, mute, hdr;
    public boolean autoFocus, mirror;
    public boolean previewing, recording, paused;
    public String outputPath;
    public String focusMode;
    public String cameraId = "0";
    public float speed = 1f, zoom, exposure, fps;
    public int rotation, displayRotation, bitrate;
    public Object tag;
    public List<String> filters;
    public q.a.a.g.b_2 recorderFilter;
    public ErrorLogger outputSurface;
    public FlagListener previewListener, callback;
    public ErrorCallback snapshotListener;
    public Decoder recordListener;
    public FrameConsumer dataCallback;
    public ErrorListener errorListener;
    public int errorOffset;
    public boolean failed;
    public Toggleable source;
    public Recorder infoCallback, frameListener;
    public CameraController.PreviewCallback previewCallback;
    public CameraWrapper.Renderer renderer;
    public Stoppable statusCallback;
    public DataListener progressCallback;
    public SizeListener surfaceCallback;
    public BooleanListener stateCallback;
    public Token cameraErrorCallback;
    public Completable encoderCallback;
    public Handle sourceCallback;

    public CameraPreviewManager(ResParameter params, Object owner) {
        this.params = params;
        this.owner = owner;
    }

    @Override public void attachContext(Context context) { this.context = context; }
    @Override public Resolution getPreviewSize() { return new Resolution(params.maxWidth, params.maxHeight); }
    @Override public void setSilent(boolean silent) { this.silent = silent; }
    @Override public void setLocked(boolean locked) { this.locked = locked; }
    @Override public void setOutputPath(String path) { this.outputPath = path; }

    @Override
    public void startPreview() {
        previewing = true;
        if (previewCallback != null) {
            previewCallback.onStart();
        }
        if (previewListener != null) {
            previewListener.onFlag(true);
        }
    }

    @Override public void setPreviewListener(FlagListener listener) { this.previewListener = listener; }

    @Override
    public void stopPreview() {
        previewing = false;
        if (previewListener != null) {
            previewListener.onFlag(false);
        }
    }

    public void startCamera() { startPreview(); }

    public void stopCamera() { stopPreview(); }

    /** Tells the error listener of a camera failure: code shifted by errorOffset, the message or the platform's error. */
    public static void reportError(CameraPreviewManager manager, String message, int code, int detail) {
        if (manager.errorListener != null) {
            manager.errorListener.onError(code + manager.errorOffset, message != null ? message : "camera error " + detail);
        }
    }

    @Override public String getCameraId() { return cameraId; }
    @Override public void setSnapshotListener(ErrorCallback listener) { this.snapshotListener = listener; }
    @Override public void setRecordListener(Decoder listener) { this.recordListener = listener; }

    /** Records the source into the output path; the clip is that path. */
    @Override
    public VideoFragment openSession(Toggleable source) {
        this.source = source;
        if (outputPath == null) {
            return null;
        }
        VideoFragment fragment = new VideoFragment();
        fragment.setVideoPath(outputPath);
        fragment.setSpeed(speed);
        return fragment;
    }

    @Override public void setRecorder(q.a.a.g.b_2 recorder) { this.recorderFilter = recorder; }
    @Override public void setOutputSurface(ErrorLogger outputSurface) { this.outputSurface = outputSurface; }
    @Override public void setAutoFocus(boolean autoFocus) { this.autoFocus = autoFocus; }
    @Override public void setSpeed(float speed) { this.speed = speed; }
    @Override public void setContinuous(boolean continuous) { this.continuous = continuous; }

    /** Any positive size fits the plain frames. */
    @Override
    public boolean supportsSize(int width, RecordConfig curConfig) {
        return curConfig != null && curConfig.pictureSize != null && curConfig.pictureSize.width > 0;
    }

    @Override public void setSmoothing(boolean smoothing) { this.smoothing = smoothing; }
    @Override public void setTorch(boolean torch) { this.torch = torch; }
    @Override public void setHighlight(boolean highlight) { this.highlight = highlight; }
    @Override public void setColor(boolean color) { }
    @Override public void setZoom(float zoom) { this.zoom = zoom; }
    @Override public boolean isFlashOn() { return torch; }
    @Override public void setCallback(FlagListener callback) { this.callback = callback; }
    @Override public void setFocusMode(String focusMode) { this.focusMode = focusMode; }
    @Override public void setExposure(float exposure) { this.exposure = exposure; }
    @Override public void setFlashEnabled(boolean flashEnabled) { this.flashEnabled = flashEnabled; }
    @Override public void setStabilization(boolean stabilization) { this.stabilization = stabilization; }
    @Override public void setDataCallback(FrameConsumer dataCallback) { this.dataCallback = dataCallback; }
    @Override public void setErrorCallback(ErrorListener errorCallback) { this.errorListener = errorCallback; }
    @Override public void setRotation(int rotation) { this.rotation = rotation; }
    @Override public int getRotation() { return rotation; }
    @Override public void setSource(Toggleable source) { this.source = source; }

    @Override
    public void release() {
        previewing = false;
        recording = false;
    }

    @Override public void setInfoCallback(Recorder echoingRecorder) { this.infoCallback = echoingRecorder; }
    @Override public void setFps(float fps) { this.fps = fps; }
    @Override public void setPreviewCallback(CameraController.PreviewCallback previewCallback) { this.previewCallback = previewCallback; }
    @Override public void setRenderer(CameraWrapper.Renderer renderer) { this.renderer = renderer; }
    @Override public void setTag(Object tag) { this.tag = tag; }
    @Override public void setMute(boolean mute) { this.mute = mute; }
    @Override public void setStatusCallback(Stoppable callback) { this.statusCallback = callback; }
    @Override public void setFilter(List<String> filter) { this.filters = filter; }
    @Override public boolean isStarted() { return previewing; }
    @Override public void setProgressCallback(DataListener callback) { this.progressCallback = callback; }
    @Override public void setSurfaceCallback(SizeListener callback) { this.surfaceCallback = callback; }
    @Override public void setFrameListener(Recorder listener) { this.frameListener = listener; }
    @Override public boolean isRecording() { return recording; }
    @Override public boolean isMuted() { return mute; }
    @Override public boolean isPreviewing() { return previewing; }
    @Override public void setStateCallback(BooleanListener callback) { this.stateCallback = callback; }
    @Override public void setCameraErrorCallback(Token cameraErrorCallback) { this.cameraErrorCallback = cameraErrorCallback; }
    @Override public void setEncoderCallback(Completable callback) { this.encoderCallback = callback; }
    @Override public void setBitrate(int mVideoBitrate) { this.bitrate = mVideoBitrate; }
    @Override public int getBitrate() { return bitrate; }
    @Override public boolean supportsPreviewSize(int width, RecordConfig curConfig) { return supportsSize(width, curConfig); }
    @Override public void setDisplayRotation(int rotation) { this.displayRotation = rotation; }
    @Override public boolean isPaused() { return paused; }
    @Override public void setHdr(boolean mEnableHDR) { this.hdr = mEnableHDR; }
    @Override public void setSourceCallback(Handle callback) { this.sourceCallback = callback; }

    @Override
    public void configure(String outputFile, boolean enableAudio, int width, int height, int bitrate, int fps, boolean frontCamera) {
        this.outputPath = outputFile;
        this.mute = !enableAudio;
        this.bitrate = bitrate;
        this.fps = fps;
        this.cameraId = frontCamera ? "1" : "0";
    }
}
