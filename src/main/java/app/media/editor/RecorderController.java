/*
 * Configures and drives a camera recording session. Callbacks and options are first kept in public
 * fields. Then prepare copies a RecordConfig into a ResParameter, creates the session once, hands
 * it the stored callbacks and options, attaches the context and checks that the camera id supports
 * the config. The setters for preview callback, audio source and data listener update both the
 * field and any live session, so they work before or after prepare. Most steps share one lock, and
 * release detaches and frees the session and then clears the stored callbacks.
 */
package app.media.editor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.galravan.mdlog.MDLog;

import app.callbacks.BooleanListener;
import app.callbacks.Completable;
import app.callbacks.Decoder;
import app.callbacks.ErrorCallback;
import app.callbacks.ErrorListener;
import app.callbacks.FlagListener;
import app.callbacks.FrameConsumer;
import app.callbacks.Handle;
import app.callbacks.Recorder;
import app.callbacks.Sentinel;
import app.callbacks.Stoppable;
import app.callbacks.Toggleable;
import f.d.a.camera.CameraController;
import app.media.camera.CameraPreviewManager;
import app.media.camera.MediaSession;
import f.d.a.params.RecordConfig;
import f.d.a.params.ResParameter;
import app.video.ErrorLogger;
import app.video.RecordingHandle;
import app.util2.Utils;

import app.media.clip.VideoFragment;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class RecorderController implements Sentinel {

    /**
     * These fields take effect only when prepare passes them to the session. Several reach setters
     * whose names differ from theirs.
     */
    public FlagListener outConfig = null;
    public Toggleable audioInfo = null;
    public ErrorLogger graphics = null;
    public BooleanListener frameProvider = null;
    public ErrorCallback videoConfig = null;
    public Recorder audioListener = null;
    public Decoder timeListener = null;
    public Completable effectRunner = null;
    public Recorder logListener = null;
    public Stoppable renderErrorHandler = null;
    public ErrorListener errorCallback = null;
    public RecordingHandle stateHolder = null;
    /**
     * Passed to setFlashEnabled in prepare.
     */
    public boolean useSoft = false;
    /**
     * Passed to setMirror in prepare.
     */
    public boolean flag = false;
    /**
     * Passed to setZoom in prepare.
     */
    public float volume = 0f;
    /**
     * Used only as the argument to setBitrate in prepare.
     */
    public int fps = 104;//帧率
    public int width = 0;//宽
    public int height = 0;//高
    public List<String> paths;
    public boolean isAspectRatio = false;
    public boolean keepSize = false;
    /**
     * Passed to setFocusMode in prepare, and only when non-null.
     */
    public String outputPath = null;
    /**
     * Passed to setHdr in prepare.
     */
    public boolean useAudio = false;
    /**
     * Passed to setStabilization only when true, so false never reaches the session.
     */
    public boolean forceOn;
    /**
     * Passed to setSpeed in prepare.
     */
    public float ratio;
    public CameraWrapper.Renderer filterConfig = null;
    public RecordConfig params;
    public CameraController.PreviewCallback callbackRef;
    public WeakReference<SurfaceHolder> surfaceRef;
    /**
     * Guards the session and the callback fields. prepare, release and the session setters all
     * take it.
     */
    public final Object lock = new Object();
    /**
     * Null until the first createRecorder call, and null again after release.
     */
    public MediaSession recorder;

    public FrameConsumer recordConfig;
    /**
     * Reused across prepare calls; copyParams overwrites its fields each time.
     */
    public ResParameter recordParams = new ResParameter();
    /**
     * Builds a CameraPreviewManager only when no session exists. A later call keeps the first
     * session and ignores the new params.
     */
    public void createRecorder(ResParameter params) {

        if (null == recorder) {
            recorder = new CameraPreviewManager(params,null);
            MDLog.i("RecoderUtils", params.toString()+ " isAR = "+isAspectRatio);
        }
    }

    /**
     * Returns false when supportsSize rejects the camera id and config, or when it throws. In both
     * cases the session stays created and fully configured.
     */
    public boolean prepare(Context context, int cameraId,RecordConfig output) {
        synchronized (lock) {

            params = output;

            copyParams(output);

            // Set after copyParams, which leaves keepSize alone, and before createRecorder reads
            // recordParams.
            recordParams.keepSize = keepSize;
            createRecorder(recordParams);

            // The controller registers itself as layout listener, and release removes it before
            // freeing the session.
            recorder.setLayoutListener(this);

            recorder.setCallback(outConfig);

            recorder.setSource(audioInfo);

            recorder.setPreviewCallback(callbackRef);

            recorder.setDataCallback(recordConfig);

            recorder.setOutputSurface(graphics);

            recorder.setErrorCallback(errorCallback);

            recorder.setFlashEnabled(useSoft);

            recorder.setSpeed(ratio);

            recorder.setZoom(volume);

            recorder.setBitrate(fps);

            recorder.setMirror(flag);

            // Registers an empty Handle as the source callback.
            recorder.setSourceCallback(new Handle() {
            });

            recorder.setStateCallback(frameProvider);

            recorder.setSnapshotListener(videoConfig);

            recorder.setInfoCallback(audioListener);

            recorder.setRecordListener(timeListener);

            recorder.setEncoderCallback(effectRunner);

            recorder.setFrameListener(logListener);

            recorder.setStatusCallback(renderErrorHandler);

            if(outputPath != null) {
                recorder.setFocusMode(outputPath);
            }

            //不开启自动聚焦
            recorder.setAutoFocus(false);

            // Progress and surface callbacks are set to null on every prepare.
            recorder.setProgressCallback(null);

            recorder.setHdr(useAudio);

            recorder.setRenderer(filterConfig);

            recorder.setSurfaceCallback(null);

            if(paths != null) {
                recorder.setFilter(paths);
            }
            if(forceOn) {
                recorder.setStabilization(forceOn);
            }

            // The context is attached after all callbacks are set, just before the size check.
            recorder.attachContext(context);


            try {
                if(!recorder.supportsSize(cameraId,output)) {
                    MDLog.i("RecoderUtils", "Recoder prepare failed !!!");
                    return false;
                }
            } catch (Exception e) {
                MDLog.e("RecoderUtils","Record prepare failed ! ",e);
                return false;
            }

            MDLog.i("RecoderUtils", "Recoder prepare success !!!");
            return true;
        }
    }


    /**
     * Copies config fields one by one into recordParams. Several targets are named unlike their
     * sources, for example audioFormat goes to audioChannelCount and cameraFacing to rotation, so
     * follow the assignments.
     */
    public final void copyParams(RecordConfig output) {
        recordParams.maxWidth = output.pictureSize.width;
        recordParams.maxHeight = output.pictureSize.height;

        recordParams.bitRate = output.videoBitrate;
        recordParams.frameRate = output.encodeFrameRate;
        recordParams.orientation = output.rotation;
        recordParams.keyFrameIntervalSec = output.keyFrameInterval;
        recordParams.fps = output.previewFrameRate;
        recordParams.minFrameRate = output.audioChannels;
        recordParams.audioProfile = output.audioProfile;
        recordParams.rotation = output.cameraFacing;
        recordParams.aspectRatio = output.aspectRatio;

        recordParams.flashEnabled = output.flashEnabled;
        recordParams.audioSampleRateHz = output.audioSampleRate;
        recordParams.audioChannelCount = output.audioFormat;
        recordParams.audioBufferSize = output.audioBufferSize;
        recordParams.flashMode = output.exposureCompensation;

        recordParams.hasAudio = output.hasAudio;
        recordParams.hdr = output.recordingEnabled;
        recordParams.nightMode = output.debug;
        recordParams.useOutputSize = output.flashSupported;
        recordParams.enabled = output.hasVideo;

    }

    /**
     * Detaches the layout listener, releases and drops the session, clears the surface reference
     * and the handler, then calls resetState. Because the session is already null by then,
     * resetState only clears fields.
     */
    public void release() {
        synchronized (lock) {
            if (null != recorder) {
                recorder.setLayoutListener(null);
                recorder.release();
                recorder = null;
            }
            if (null != surfaceRef) {
                surfaceRef.clear();
            }
            if (null != handler) {
                handler = null;
            }
            resetState();
        }
    }


    /**
     * Stores the preview callback for the next prepare and, if a session exists, applies it now.
     */
    public void setCallback(CameraController.PreviewCallback cb) {
        synchronized (lock) {
            callbackRef = cb;
            if (null != recorder) {
                recorder.setPreviewCallback(cb);
            }
        }
    }

    public void setAudioInfo(Toggleable when) {
        synchronized (lock) {
            audioInfo = when;
            if (null != recorder) {
                recorder.setSource(when);
            }
        }
    }

    /**
     * Clears the callback, audio source, output surface, preview callback and data listener on the
     * controller and on any live session. setAudioInfo and setCallback take the lock again
     * themselves, which Java's reentrant monitors allow.
     */
    public final void resetState() {

        synchronized (lock) {
            outConfig = null;
            if (null != recorder) {
                recorder.setCallback(null);
            }
        }

        setAudioInfo(null);
        graphics = null;
        if (null != recorder) {
            recorder.setOutputSurface(null);
        }

        setCallback(null);

        synchronized (lock) {
            recordConfig = null;
            if (null != recorder) {
                recorder.setDataCallback(null);
            }
        }
    }

    /**
     * False for null or empty paths; otherwise the result of Utils.fileExists.
     */
    public final boolean isValidPath(final String path) {
        return TextUtils.isEmpty(path) ? false : Utils.fileExists(path);
    }

    /**
     * Bound to the main looper; release sets it to null.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The camera the session records from, and the clips recorded so far (oldest first).
     */
    public CameraWrapper cameraWrapper;
    public LinkedList<VideoFragment> fragments = new LinkedList<>();

    /**
     * Where the next recording goes; also handed to the session as its output.
     */
    public void setRecordPath(String path) {
        // The path goes to the session and to the camera wrapper, whichever exist.
        synchronized (lock) {
            if (null != recorder) {
                recorder.setOutputPath(path);
            }
            if (null != cameraWrapper) {
                cameraWrapper.setRecordPath(path);
            }
        }
    }

    public void setPath(String path) {
        // Same as setRecordPath.
        setRecordPath(path);
    }

    /**
     * Ends the recording into the record path; its clip is added to fragments.
     */
    public void stopRecord() {
        synchronized (lock) {
            if (null != cameraWrapper) {
                cameraWrapper.stopRecord();
            }
        }
    }

    public void startPreview() {
        synchronized (lock) {
            if (null != recorder) {
                recorder.startPreview();
            }
        }
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
        synchronized (lock) {
            // Only a weak reference is kept, and release clears it.
            surfaceRef = new WeakReference<>(holder);
        }
    }

    public void setPreviewSize(int width, int height) {
        // Stored without the lock and without passing the size to a session.
        this.width = width;
        this.height = height;
    }

    public void setRecordDataListener(FrameConsumer listener) {
        synchronized (lock) {
            // Stored for the next prepare and applied now to a live session.
            recordConfig = listener;
            if (null != recorder) {
                recorder.setDataCallback(listener);
            }
        }
    }

    public boolean isFrontCamera() {
        // False when no camera wrapper is set.
        return null != cameraWrapper && cameraWrapper.isFrontCamera();
    }

    /**
     * Turns the session to the other camera; a device with one camera keeps it.
     */
    public void switchCamera(Context context) {
        synchronized (lock) {
            if (null != cameraWrapper) {
                cameraWrapper.switchCamera();
            }
        }
    }

}
