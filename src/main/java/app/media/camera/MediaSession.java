/*
 * Declares the contract a concrete camera session fulfils: setters for output path, bitrate, frame
 * rate, rotation, zoom, exposure, focus, torch, flash, mute and filters; registration of listeners
 * for preview, recording, frames, progress, size, state, errors and encoding; lifecycle calls to
 * start and stop the preview and release the session; and queries such as isRecording, isPaused
 * and isPreviewing. Apart from setColor, setMirror and setLayoutListener are the only members with
 * bodies, and both do nothing, so a subclass may leave them alone; every other method must be
 * implemented.
 */
package app.media.camera;

import android.content.Context;

import f.d.a.camera.CameraController;
import f.d.a.params.RecordConfig;
import f.d.a.params.Resolution;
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
import app.callbacks.Sentinel;
import app.callbacks.SizeListener;
import app.callbacks.Stoppable;
import app.callbacks.Toggleable;
import app.callbacks.Token;
import app.media.clip.VideoFragment;
import app.media.editor.CameraWrapper;
import app.video.ErrorLogger;
import f.d.a.camera.CameraController.PreviewCallback;

import java.util.List;


/**
 * Base type of a camera preview and recording session.
 */

public abstract class MediaSession {

    public abstract void attachContext(Context context);

    public abstract Resolution getPreviewSize();

    public abstract void setSilent(boolean silent);

    public abstract void setLocked(boolean locked);

    /**
     * Does nothing by default, so sessions that do not mirror need not override it.
     */
    public void setMirror(boolean value) {
    }

    public abstract void setOutputPath(String path);

    public abstract void startPreview();

    public abstract void setPreviewListener(FlagListener listener);

    public abstract void stopPreview();

    public abstract String getCameraId();

    public abstract void setSnapshotListener(ErrorCallback listener);

    public abstract void setRecordListener(Decoder listener);

    /**
     * Takes the same Toggleable type that setSource accepts and returns the VideoFragment produced
     * for that source.
     */
    public abstract VideoFragment openSession(Toggleable source);

    public abstract void setRecorder(q.a.a.g.b_2 recorder);

    public abstract void setOutputSurface(ErrorLogger outputSurface);

    public abstract void setAutoFocus(boolean autoFocus);

    public abstract void setSpeed(float speed);

    public abstract void setContinuous(boolean continuous);

    /**
     * Takes a width and the current RecordConfig and returns whether the session accepts them;
     * supportsPreviewSize below has the same shape.
     */
    public abstract boolean supportsSize(int width, RecordConfig curConfig);

    public abstract void setSmoothing(boolean smoothing);

    public abstract void setTorch(boolean torch);

    public abstract void setHighlight(boolean highlight);

    public void setColor(boolean color) {
        throw null;
    }

    public abstract void setZoom(float zoom);

    public abstract boolean isFlashOn();

    public abstract void setCallback(FlagListener callback);

    public abstract void setFocusMode(String focusMode);

    public abstract void setExposure(float exposure);

    public abstract void setFlashEnabled(boolean flashEnabled);

    public abstract void setStabilization(boolean stabilization);

    public abstract void setDataCallback(FrameConsumer dataCallback);

    public abstract void setErrorCallback(ErrorListener errorCallback);

    /**
     * Paired with getRotation; setDisplayRotation is a separate setter and does not go through
     * this pair.
     */
    public abstract void setRotation(int rotation);

    public abstract int getRotation();

    public abstract void setSource(Toggleable source);

    public abstract void release();

    public abstract void setInfoCallback(Recorder echoingRecorder);

    public abstract void setFps(float fps);

    public abstract void setPreviewCallback(PreviewCallback previewCallback);

    public abstract void setRenderer(CameraWrapper.Renderer renderer);

    public abstract void setTag(Object tag);

    /**
     * Empty default body, so only sessions that care about layout need override it.
     */
    public void setLayoutListener(Sentinel listener) {};

    public abstract void setMute(boolean mute);

    public abstract void setStatusCallback(Stoppable callback);

    public abstract void setFilter(List<String> filter);

    public abstract boolean isStarted();

    public abstract void setProgressCallback(DataListener callback);

    public abstract void setSurfaceCallback(SizeListener callback);

    public abstract void setFrameListener(Recorder listener);

    public abstract boolean isRecording();

    public abstract boolean isMuted();

    public abstract boolean isPreviewing();

    public abstract void setStateCallback(BooleanListener callback);

    public abstract void setCameraErrorCallback(Token cameraErrorCallback);

    public abstract void setEncoderCallback(Completable callback);

    /**
     * Paired with getBitrate, which implementations should return as the value last set here.
     */
    public abstract void setBitrate(int mVideoBitrate);

    public abstract int getBitrate();

    public abstract boolean supportsPreviewSize(int width, RecordConfig curConfig);

    public abstract void setDisplayRotation(int rotation);

    public abstract boolean isPaused();

    public abstract void setHdr(boolean mEnableHDR);

    public abstract void setSourceCallback(Handle callback);

    /**
     * Sets output file, audio on or off, frame width and height, bitrate, frame rate and the
     * front-camera flag in a single call instead of through the separate setters.
     */
    public abstract void configure(String outputFile, boolean enableAudio, int width, int height, int Bitrate, int fps, boolean frontCamera);

}
