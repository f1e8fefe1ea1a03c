/*
 * Drives a camera capture screen: it builds camera and encoder settings, starts the preview once
 * the SurfaceView reports a usable surface, and tears the engine down when that surface is
 * destroyed. The SurfaceHolder callbacks run the sequence: surfaceCreated raises awaitingSurface,
 * the first surfaceChanged hands the holder and size to the CameraEngineImpl in recorder and posts
 * startPreview, and surfaceDestroyed runs release3. Photos, timed recordings, zoom, camera
 * switching and beauty presets all act on that one engine, so initRecorder must run before any of
 * them. cutVideo re-encodes a recorded file through the VideoEditor held in Registry and reports
 * the outcome through a Kotlin continuation.
 */
package app.camera.ui;

import android.app.Activity;
import app.util2.Utils;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import app.video.AudioSync;
import app.sdk.model.ModelLoader;

import com.lanredor.kaka.business.camera.KakaCameraAct;
import com.lanredor.kaka.business.camera.MMRecorderParams;
import com.lanredor.kaka.business.torrilio.BasePhotoPreviewDialog;
import com.core.glcore.util.FacerigHelper;
import com.core.glcore.util.FileUtil;
import com.galravan.mdlog.MDLog;
import com.talvetra.mmdns.MomoMainThreadExecutor;
import com.talvetra.moment.mediautils.AudioSpeedControlPlayer;
import com.talvetra.moment.mediautils.VideoDataRetrieverBySoft;
import com.mm.mediasdk.bridge.EngineCommonBridge;
import com.mm.mediasdk.utils.NetUtil;
import com.dorviria.mcamera.mask.AdditionalInfo;
import com.dorviria.mcamera.mask.LightningEngineFilter;
import com.dorviria.mcamera.mask.MaskModel;
import com.dorviria.mcamera.mask.StickerAdjustFilter;
import com.dorviria.mcamera.mask.StickerBlendFilter;
import com.dorviria.mcamera.mask.detect.DetectManager;
import com.welnotec.videoprocessor.VideoProcessor;

import app.util3.ActivityUtils;
import app.util3.ImageUtil;
import app.util3.ThreadDispatcher;
import app.util.KakaUtils;
import app.util.listener.DelegatingProgressListener;
import app.settings.SettingsStore;
import app.video.CameraEngineImpl;
import app.video.VideoEditor;
import app.effect.list.TipController;
import app.effect.callback.EffectCallback;
import app.torrilio.TorrilioCallback;
import app.media.CameraDevice;
import app.media.timeline.EditTimeline;
import app.media.timeline.VideoCut;
import app.media.editor.CameraWrapper;
import app.media.editor.EditProcess;
import app.media.editor.RecorderController;
import app.media.clip.VideoFragment;
import app.callbacks.ErrorCallback;
import app.filter2.Effect;
import app.ui.home.camera.record.RecordCallback;
import app.filter2.Filter;
import app.filter2.FilterListener;
import app.filter.build.FilterPipeline;
import mediaengine.CameraSource;
import app.filter.download.AudioPlayer;
import app.filter.download.CompletionHandler;
import app.filter.download.ErrorHandler;
import app.filter.download.RecordingTimer;
import app.filter.download.Registry;
import app.filter.download.ResetHandler;
import app.cartoon.model.DownloadItem;
import app.cartoon.video.CartoonVideoProcessor;
import app.log3.AppLog;
import app.thread.MainHandler;
import app.toast.ToastShower;
import f.d.a.camera.CameraController;
import f.d.a.params.RecordConfig;
import f.d.a.params.Resolution;
import app.stats.RecordDataStats;
import app.ui.util.ScreenSizes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.subjects.BehaviorSubject;

/**
 * Face-detection callbacks from the engine's sticker listener feed faceDetected, faceTriggered and
 * the tip shown by faceTracker; this object is also the tracker's TipCallback.
 */
public class RecordController implements MomentCallback, SurfaceHolder.Callback, TipController.TipCallback {
    public MMRecorderParams params;
    public int selectedMode = 0;
    /**
     * Saved flipMode of the active pipeline settings, or -1 when none is saved; updateFilterIndex
     * fills it during release3 and startPreview writes it back into the rebuilt settings.
     */
    public int filterIndex = -1;
    public RecordConfig cameraParams;
    public FilterListener recorder;
    public Activity activity;
    public SurfaceView previewView;
    public int screenWidth;
    /**
     * True from the first surfaceChanged after a surfaceCreated until surfaceDestroyed;
     * startPreview returns at once while it is false.
     */
    public boolean surfaceValid = false;
    public TorrilioCallback dialogCallback;
    /**
     * Set by surfaceCreated and cleared by the first surfaceChanged, so later size changes on the
     * same surface do not restart the preview.
     */
    public boolean awaitingSurface = false;
    /**
     * Two sets of pipeline settings: frontSettings is rebuilt from cameraParams on each
     * startPreview, while backSettings is built once with fixed values; useFrontCamera picks
     * backSettings when true.
     */
    public FilterPipeline frontSettings, backSettings;
    /**
     * Preview size defaults capped at 1125x1500; on a 1080-pixel-wide screen this gives 1080x1440.
     * surfaceChanged replaces both with the surface size, and onSaveResult compresses photos to
     * them.
     */
    public int previewWidth = Math.min(ActivityUtils.getScreenWidth(), 1125);
    public int previewHeight = Math.min(ActivityUtils.getScreenWidth() * 4 / 3, 1500);
    /**
     * Volatile so that the face listener sees the value written by startRecording without a lock.
     */
    public volatile boolean continuousShooting;
    /**
     * The latest face-present flag from the engine's face listener.
     */
    public final AtomicBoolean faceDetected = new AtomicBoolean(false);
    /**
     * Set when a face appears while continuousShooting is on; startRecording clears it at the
     * start of each recording.
     */
    public final AtomicBoolean faceTriggered = new AtomicBoolean(false);
    public final TipController faceTracker = new TipController();
    /**
     * Chooses which pipeline settings startPreview prepares with: true selects backSettings, false
     * selects frontSettings.
     */
    public boolean useFrontCamera;
    /**
     * Whether the engine records from the front camera; switchCamera keeps it current.
     */
    public final AtomicBoolean frontCamera = new AtomicBoolean(false);
    /**
     * The last preview frame handed to this controller, if any.
     */
    public final AtomicReference<Bitmap> frameRef = new AtomicReference<>();
    /**
     * The engine's frame source and render pipeline, and the preview callback this controller
     * gives them back after a capture (none unless set).
     */
    public CameraSource cameraSource;
    public mediaengine.render.FilterPipeline filterPipeline;
    public CameraController.PreviewCallback previewCallback;
    /**
     * Where a recording is; the camera page returns it to idle when the screen pauses.
     */
    public final RecordStates stateHolder = new RecordStates();
    /**
     * Starts at the idle marker of stateHolder.
     */
    public Object currentState = stateHolder.idleState;

    /**
     * Holds the idle marker; stateHolder and currentState compare against that one shared
     * instance.
     */
    public static final class RecordStates {
        public final Object idleState = "idle";
    }

    /**
     * Registering this object as the tracker's listener routes the tip callbacks of faceTracker
     * back to this controller.
     */
    public RecordController(Activity act, SurfaceView surface, MMRecorderParams params) {
        this.activity = act;
        this.previewView = surface;
        this.params = params;
        faceTracker.listener = this;
    }

    /**
     * Re-encodes videoPath into "<prefix>_r.mp4" in the video cache dir and reports through the
     * continuation built on FileResultCallback. Missing or undecodable input, and any throwable
     * during setup, resume the continuation with a failure instead of throwing. Any existing
     * Registry.current is stopped and released first, because only one editor lives in Registry at
     * a time.
     */
    public static void cutVideo(RecordController controller, String videoPath, BehaviorSubject recordPublish) {
        // The output file is created up front if it is missing; a failed creation is ignored and
        // left for the editor to handle when it writes there.
        File recordFile = new File(KakaUtils.getCacheDirPath(), Utils.appendTimeStamp(new StringBuilder(), "_r.mp4"));
        final String saveFilePath = recordFile.getAbsolutePath();
        if (!recordFile.exists()) {
            try {
                recordFile.createNewFile();
            } catch (IOException ignored) {

            }
        }
        RecordConfig config = controller.cameraParams;
        // The bitrate is kept in whole MiB per second, so any remainder is dropped: 10,000,000
        // becomes 9 here and 9,437,184 after the shift back. Requires cameraParams to be set, as
        // initRecorder does.
        int videoBitrate = config.videoBitrate >> 20;
        int videoFrameRate = config.encodeFrameRate;

        FileResultCallback callback = new FileResultCallback(controller, videoPath, recordPublish);

        // The continuation wraps the callback; every outcome below (missing file, broken video,
        // thrown error, or the editor's handlers) ends in resumeWith on this one object.
        kotlinx.coroutines.CancellableContinuationImpl continuation = new kotlinx.coroutines.CancellableContinuationImpl<>(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(callback), 1);
        continuation.initCancellability();
        // A null or empty path counts as a missing file and fails immediately without touching the
        // editor.
        File targetFile = !TextUtils.isEmpty(videoPath) ? new File(videoPath) : null;
        if (targetFile == null || !targetFile.exists()) {
            continuation.resumeWith(kotlin.ResultKt.createFailure(new Exception("file not found")));
        } else {
            VideoDataRetrieverBySoft videoDataRetrieverBySoft = new VideoDataRetrieverBySoft();
            try {
                // An init failure is reported as a broken video; the finally block still releases
                // the retriever on this path.
                if (!videoDataRetrieverBySoft.init(videoPath)) {
                    continuation.resumeWith(kotlin.ResultKt.createFailure(new Exception("video is broken")));
                } else {
                    // Any previous editor has its effect cleared and is released before the new
                    // one is stored.
                    Filter editor2 = Registry.current;
                    if (editor2 != null) {
                        ((VideoEditor) editor2).updateEffect(null, null, 0L, false);
                    }
                    editor2 = Registry.current;
                    if (editor2 != null) {
                        ((VideoEditor) editor2).release2();
                    }
                    Registry.current = null;
                    //创建一个合成视频管理类对象
                    Registry.current = new VideoEditor();
                    ArrayList<VideoCut> cuts = new ArrayList<>();
                    //获得视频时长
                    long duration = videoDataRetrieverBySoft.getDuration() / 1000;
                    cuts.add(new VideoCut(videoPath, 0L, duration, false));
                    // The timeline holds the same full clip twice, from 0 to the duration,
                    // differing only in the last flag.
                    cuts.add(new VideoCut(videoPath, 0L, duration, true));
                    int outVideoBitrate = videoBitrate << 20;
                    // The output never exceeds the source frame rate: a 30 fps source with a 20
                    // fps encode setting yields 20.
                    int outVideoFrameRate = Math.min(videoDataRetrieverBySoft.getFrameRate(), videoFrameRate);
                    DownloadItem item = new DownloadItem();
                    item.key = videoPath;
                    item.progress = 0;
                    item.status = 0;
                    EditTimeline timeline = new EditTimeline();
                    timeline.setVideoCuts(cuts);
                    item.source = timeline;
                    editor2 = Registry.current;
                    if (editor2 != null) {
                        ((VideoEditor) editor2).mediaProcess.setNeedMultiAudio(false);
                    }
                    editor2 = Registry.current;
                    if (editor2 != null) {
                        ((VideoEditor) editor2).setUseBgChanger(false);
                    }
                    editor2 = Registry.current;
                    if (editor2 != null) {
                        ((VideoEditor) editor2).setOutMediaVideoInfo(videoDataRetrieverBySoft.getWidth(), videoDataRetrieverBySoft.getHeight(), outVideoFrameRate, outVideoBitrate);
                    }
                    editor2 = Registry.current;
                    if (editor2 != null) {
                        ((VideoEditor) editor2).prepare2(item);
                    }
                    File outFile = new File(saveFilePath);
                    editor2 = Registry.current;
                    if (editor2 != null) {
                        // Errors from the editor go to the continuation through ErrorHandler; the
                        // listener fields are written under listenerLock.
                        ErrorHandler errorHandler = new ErrorHandler(continuation);
                        EditProcess process = ((VideoEditor) editor2).mediaProcess;
                        synchronized (process.listenerLock) {
                            process.eventListener = errorHandler;
                        }
                    }
                    editor2 = Registry.current;
                    if (editor2 != null) {
                        // Progress reaches CompletionHandler through a DelegatingProgressListener
                        // stored in volumeControl; CompletionHandler gets the input path, bitrate,
                        // frame rate and output path.
                        CompletionHandler completionHandler = new CompletionHandler(continuation, videoPath, videoBitrate, videoFrameRate, saveFilePath);
                        EditProcess process = ((VideoEditor) editor2).mediaProcess;
                        DelegatingProgressListener progressListener = new DelegatingProgressListener(completionHandler);
                        synchronized (process.listenerLock) {
                            process.volumeControl = progressListener;
                        }
                    }

                    // The cancellation handler is attached after both listeners are in place and
                    // before makeVideo starts the encode.
                    continuation.invokeOnCancellation(ResetHandler.INSTANCE);
                    editor2 = Registry.current;
                    if (editor2 != null) {
                        ((VideoEditor) editor2).makeVideo(outFile.getAbsolutePath());
                    }
                }
            } catch (Throwable throwable) {
                // Catches any Throwable during setup, logs it and fails the continuation, so
                // cutVideo itself does not throw for these errors.
                AppLog.getInstance().printError(throwable);
                continuation.resumeWith(kotlin.ResultKt.createFailure(throwable));
            } finally {
                //释放资源
                videoDataRetrieverBySoft.release();
            }
        }

        // fetches the continuation's result
        continuation.getResult();
    }

    /**
     * Builds the configuration lazily on first use and returns the same instance afterwards.
     */
    public final RecordConfig getCameraParams() {
        if (cameraParams == null) {
            cameraParams = createParams();
        }
        return cameraParams;
    }


    private RecordConfig createParams() {
        // Zero means the screen width has not yet been read.
        if (screenWidth == 0) {
            screenWidth = ScreenSizes.getScreenWidth();
        }
        // Starts from the library defaults; only the fields set below change, and videoBitrate
        // keeps its default for previews narrower than 640.
        RecordConfig p = RecordConfig.createDefault();
        p.pictureSize = getCaptureSize();
        p.flipMode = params.flipMode;
        p.flashEnabled = true;
        p.audioFormat = 1;
        p.audioProfile = 1;
        p.encodeFrameRate = params.frameRate;
        p.setMode(params.captureMode);
        p.previewSize = getPreviewSize();
        p.flashSupported = true;
        // An explicit bitrate in params.videoBitrate wins. Otherwise the bitrate is chosen from the width of
        // the preview size, or of the size selected for the 4:3 ratio, with 8, 7 or 6 Mbit/s for
        // widths of at least 1280, 960 or 640. Below 640 the default from createDefault stays.
        if (params.videoBitrate > 0) {
            p.videoBitrate = params.videoBitrate;
        } else {
            Resolution preview = p.previewSize;
            // Worked example: previewSizeCode 1 gives 960x540; if selectPreviewSize returns null
            // that size stays, and a width of 960 picks 7 << 20 = 7,340,032.
            Resolution videoFinal = ScreenSizes.selectPreviewSize(activity.getApplicationContext(), preview, 0, 1.3333334f);
            if (videoFinal != null) {
                preview = videoFinal;
            }
            if (preview.width >= 1280) {
                p.videoBitrate = 8 << 20;
            } else if (preview.width >= 960) {
                p.videoBitrate = 7 << 20;
            } else if (preview.width >= 640) {
                p.videoBitrate = 6 << 20;
            }
        }
        return p;
    }

    /**
     * Maps params.previewSizeCode to a preview size. 0 gives 1280x720, 1 gives 960x540, 3 gives 1920x1080, and 2
     * or any unknown value gives 640x480.
     */
    public final Resolution getPreviewSize() {
        switch (params.previewSizeCode) {
            case 0:
                return new Resolution(1280, 720);
            case 1:
                return new Resolution(960, 540);
            case 3:
                return new Resolution(1920, 1080);
            case 2:
                break;
        }
        return new Resolution(640, 480);
    }

    /**
     * Capture size from the screen, by captureMode: 0 is a square of the screen width, 1 is 4:3
     * capped at screen height, and any other mode is the full screen.
     */
    public Resolution getCaptureSize() {
        int width = ScreenSizes.getScreenWidth();
        int height = ScreenSizes.getDisplayMetrics().heightPixels;
        switch (params.captureMode) {
            case 0:
                return new Resolution(width, width);
            case 1:
                // A 1080-wide screen gives 1440 when the screen is at least 1440 tall; on a
                // 1080x1400 screen the height is capped to 1400.
                int picHeight = (int) Math.min((float) width / 3 * 4, height);
                return new Resolution(width, picHeight);
            default:
                return new Resolution(width, height);
        }
    }

    /**
     * Steps zoom one level: up when goUp is set and the zoom is below the maximum, otherwise down
     * when it is above zero.
     */
    public void adjustZoom(boolean goUp) {
        RecorderController controller = ((CameraEngineImpl) recorder).recorderController;
        CameraWrapper wrapper;
        CameraDevice camera;
        // Zoom is only touched when the whole engine, controller, wrapper and camera chain exists
        // and the camera reports zoom support.
        boolean supported = controller != null && (wrapper = controller.cameraWrapper) != null
                && (camera = wrapper.camera) != null && camera.isZoomSupported();
        if (supported) {
            // The chain is read again before each camera call, and a missing link yields 0 for the
            // maximum or current zoom.
            controller = ((CameraEngineImpl) recorder).recorderController;
            int max = controller != null && (wrapper = controller.cameraWrapper) != null
                    && (camera = wrapper.camera) != null ? camera.getMaxZoom() : 0;
            controller = ((CameraEngineImpl) recorder).recorderController;
            int cur = controller != null && (wrapper = controller.cameraWrapper) != null
                    && (camera = wrapper.camera) != null ? camera.getZoom() : 0;
            // The result stays within 0 and max as long as the current zoom starts inside that
            // range.
            if (goUp && cur < max) cur++;
            else if (cur > 0) cur--;
            controller = ((CameraEngineImpl) recorder).recorderController;
            // The support check repeats before setZoom, so no zoom is set on a camera reporting no
            // support.
            if (controller != null && (wrapper = controller.cameraWrapper) != null
                    && (camera = wrapper.camera) != null && camera.isZoomSupported()) {
                camera.setZoom(cur);
            }
        }
    }

    /**
     * Must run before startPreview, zoom, capture or recording, since each of them casts recorder
     * to CameraEngineImpl.
     */
    public void initRecorder() {
        // Building the configuration here ensures cameraParams is non-null for cutVideo and
        // onSaveResult.
        getCameraParams();
        recorder = new CameraEngineImpl();
        // Keeps direct references to the engine's frame source and render pipeline.
        cameraSource = ((CameraEngineImpl) recorder).cameraSource;
        filterPipeline = ((CameraEngineImpl) recorder).pipeline;
        // From here on the surface callbacks drive the preview: surfaceCreated, then
        // surfaceChanged, then a posted startPreview.
        previewView.getHolder().addCallback(this);
        ((CameraEngineImpl) recorder).stickerStateListener = new StickerBlendFilter.StickerStateChangeListener() {
            // Time of the last handled face event, for the 800 ms throttle below.
            public long lastFaceTime = 0;

            @Override
            public void faceDetected(boolean hasFace) {
                // The face flags update on every call; only the tip handling below is throttled.
                faceDetected.set(hasFace);
                // A face seen during a recording leaves faceTriggered set until the next
                // startRecording clears it.
                if (continuousShooting && hasFace) faceTriggered.set(true);
                final long now = System.currentTimeMillis();
                // Tip work runs at most once per 800 ms: after an event at 1000 ms, one at 1500 ms
                // is skipped and one at 1900 ms is handled.
                if (now - lastFaceTime > 800) {
                    lastFaceTime = now;
                    final TipController tracker = faceTracker;
                    // No tip work happens while the tracker is already showing a tip.
                    if (!tracker.tipShown) {
                        // forceHide mirrors whether a face is present.
                        tracker.forceHide = hasFace;
                        boolean faceTrack = false;
                        // Reads the tip for the current camera facing under the tracker's lock,
                        // because additionalInfo is shared with the tracker.
                        synchronized (tracker) {
                            if (tracker.additionalInfo != null) {
                                AdditionalInfo.TipInfo tip;
                                if (tracker.isFrontCamera()) {
                                    tip = tracker.additionalInfo.getFrontTip();
                                } else {
                                    tip = tracker.additionalInfo.getBackTip();
                                }
                                if (tip != null) {
                                    faceTrack = tip.isFaceTrack();
                                }
                            }
                        }
                        // The refresh is posted only when the current facing's tip asks for face
                        // tracking.
                        if (faceTrack) {
                            synchronized (tracker) {
                                // post the tip update to the main thread, tagged with the tracker's hash
                                Object token = tracker.hashCode();
                                Runnable runnable = () -> TipController.refreshTip(tracker);
                                Object tag = token instanceof Number || token instanceof CharSequence
                                        ? token.toString().intern() : token;
                                Message message = Message.obtain(MainHandler.getHandler(), runnable);
                                message.obj = tag;
                                MainHandler.getHandler().sendMessage(message);
                            }
                        }
                    }
                }
            }

            // The remaining sticker events are accepted and ignored.
            @Override
            public void playStateChanged(int handle, boolean playing) {
            }

            @Override
            public void distortionStateChanged(boolean reg, float yLeftTop, float yRightTop, float yLeftBottom, float yRightBottom) {
            }

            @Override
            public void stickerGestureTypeChanged(String path, boolean trigger) {
            }

            @Override
            public void stickerStateChanged(int i, int i2) {
            }
        };
    }

    /**
     * True only when an engine exists and its recorder controller is either null or reports the
     * front camera; false when there is no engine at all.
     */
    public boolean isReleased() {
        boolean released = false;
        if (recorder != null) {
            RecorderController controller = ((CameraEngineImpl) recorder).recorderController;
            if (controller == null || controller.isFrontCamera()) {
                released = true;
            }
        }
        return released;
    }

    /**
     * Result handler for processVideo: code 0 is success. Any other code reads e's message, so e
     * must be non-null in that case.
     */
    public void onSaveResult(String path, ResultListener callback, int code, Exception e) {
        File saved = null;
        if (code == 0) {
            // The saved photo is compressed to the current preview size; a null result means no
            // success callback at all.
            saved = ImageUtil.compressToFile(path, previewWidth, previewHeight);
            if (callback != null && saved != null) {
                callback.onResult(saved.getAbsolutePath(), cameraParams.flipMode, false);
            }
        } else if (callback != null) {
            // On failure the callback gets only the exception message and false.
            callback.onFlag(e.getMessage(), false);
        }
    }

    /**
     * Copies flipMode from whichever settings startPreview used, backSettings when useFrontCamera
     * is true, so that the next startPreview can restore it.
     */
    public final void updateFilterIndex() {
        if (useFrontCamera) {
            if (backSettings != null) filterIndex = backSettings.source.flipMode;
        } else {
            if (frontSettings != null) filterIndex = frontSettings.source.flipMode;
        }
    }

    /**
     * Called from surfaceDestroyed. The engine is released first, then every link it holds to
     * global state is cut: network listener, face rig handler, shared audio player, stats and
     * detector.
     */
    public void release3() {
        // This runs before anything is torn down, so the saved index comes from the settings the
        // preview was using.
        updateFilterIndex();
        if (recorder != null) {
            ((CameraEngineImpl) recorder).release();
            CameraEngineImpl engine = (CameraEngineImpl) recorder;
            // The listener is removed from the static NetUtil list so the list no longer
            // references this engine.
            NetUtil.NetStateListener netListener = engine.netStateListener;
            if (NetUtil.listeners.contains(netListener)) {
                NetUtil.listeners.remove(netListener);
            }
            StickerAdjustFilter adjustFilter = engine.adjustFilter;
            if (adjustFilter != null) {
                adjustFilter.setFinishListener(null);
            }
            if (engine.filterChain != null) {
                engine.filterChain = null;
            }
            // Clears the face-rig holder, unregisters the global handler and marks the loader
            // uninitialized.
            ModelLoader faceRigLoader = engine.faceRigLoader;
            if (faceRigLoader != null) {
                faceRigLoader.holder = null;
                FacerigHelper.unregisterFaceRigHandler();
                faceRigLoader.initialized = false;
            }
            long syncTime = AudioSync.syncTime;
            if (syncTime == syncTime || syncTime == Long.MIN_VALUE) {
                if (AudioSync.player != null) {
                    AudioPlayer player = AudioSync.player;
                    AudioSpeedControlPlayer mediaPlayer = player.player;
                    // The shared player is paused and released only while it is playing;
                    // AudioSync.playing is cleared either way.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        player.pause();
                        player.player.release();
                    }
                    AudioSync.playing = false;
                }
                AudioSync.source = null;
            }
            // Shared audio state is reset regardless of the branch above.
            AudioSync.reset();
            engine.effectList.clear();
            engine.stickerLoaded = false;
            RecordDataStats.getInstance().clearRecoderDataDotInfo();
            // The detector is a process-wide singleton, so this releases it for every user.
            DetectManager.getInstance().release();
            // The bridge's video processor is released and both references are nulled, so a
            // repeated call finds nothing left to release.
            EngineCommonBridge bridge = engine.engineBridge;
            if (bridge != null) {
                CartoonVideoProcessor processor = bridge.processor;
                if (processor != null) {
                    VideoProcessor videoProcessor = processor.videoProcessor;
                    if (videoProcessor != null) {
                        videoProcessor.Release();
                    }
                    bridge.processor = null;
                }
                engine.engineBridge = null;
            }
        }
    }

    /**
     * Applies one of three fixed beauty presets to the engine; startPreview passes the stored
     * "beauty_mode" setting, default 0. Other mode values and a null recorder change nothing.
     */
    public void applyBeautyPreset(int mode) {
        if (recorder != null) {
            // Mode 0 sets every makeup and beauty value listed here to 0; mode 1 turns makeup off
            // and uses light values, and mode 2 uses stronger values with makeup on.
            if (mode == 0) {
                // Makeup needs lightningFilter and is skipped when it is null, while
                // setBeautyParam calls still go to the engine.
                if (((CameraEngineImpl) recorder).lightningFilter != null) ((CameraEngineImpl) recorder).lightningFilter.setMakeupIntensity("makeup_all", 0f);
                if (((CameraEngineImpl) recorder).lightningFilter != null) ((CameraEngineImpl) recorder).lightningFilter.setMakeupIntensity("makeup_lut", 0f);
                ((CameraEngineImpl) recorder).setBeautyParam("forehead", 0f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("lip_thickness", 0f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("jaw_shape", 0f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("skin_whitening", 0f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("skin_smooth", 0f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("thin_face", 0f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("big_eye", 0f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("skin_sharpen", 0f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("face_width", 0f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("cheekbone_width", 0f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("nose_size", 0f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("mouth_size", 0f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("teeth_whiten", 0f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("remove_pouch", 0f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("remove_nasolabial_floads", 0f, true);
            } else if (mode == 1) {
                ((CameraEngineImpl) recorder).setBeautyParam("forehead", 0f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("lip_thickness", 0f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("jaw_shape", 0f, true);
                if (((CameraEngineImpl) recorder).lightningFilter != null) ((CameraEngineImpl) recorder).lightningFilter.setMakeupIntensity("makeup_all", 0f);
                if (((CameraEngineImpl) recorder).lightningFilter != null) ((CameraEngineImpl) recorder).lightningFilter.setMakeupIntensity("makeup_lut", 0f);
                ((CameraEngineImpl) recorder).setBeautyParam("skin_whitening", 0.2f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("skin_smooth", 0.2f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("thin_face", 0.1f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("big_eye", 0.25f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("skin_sharpen", 0.15f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("face_width", 0.3f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("cheekbone_width", 0.2f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("nose_size", 0.35f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("mouth_size", 0.05f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("teeth_whiten", 0.15f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("remove_pouch", 0.4f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("remove_nasolabial_floads", 0.6f, true);
            } else if (mode == 2) {
                ((CameraEngineImpl) recorder).setBeautyParam("skin_whitening", 0.3f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("skin_smooth", 0.58f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("thin_face", 0.3f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("big_eye", 0.35f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("skin_sharpen", 0.25f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("forehead", 0.25f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("cheekbone_width", 0.2f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("nose_size", 0.35f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("remove_pouch", 0.55f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("remove_nasolabial_floads", 1f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("teeth_whiten", 0.2f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("mouth_size", 0.3f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("lip_thickness", 0.2f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("face_width", 0.1f, true);
                ((CameraEngineImpl) recorder).setBeautyParam("jaw_shape", 0.2f, true);
                // Only mode 2 turns makeup on, at 0.4 overall and 0.1 for the lookup.
                if (((CameraEngineImpl) recorder).lightningFilter != null) ((CameraEngineImpl) recorder).lightningFilter.setMakeupIntensity("makeup_all", 0.4f);
                if (((CameraEngineImpl) recorder).lightningFilter != null) ((CameraEngineImpl) recorder).lightningFilter.setMakeupIntensity("makeup_lut", 0.1f);
            }
        }
    }

    /**
     * Prepares the engine with the chosen pipeline settings, then starts the camera preview; runs
     * on the main thread when posted by surfaceChanged. If prepare fails, it shows a camera error
     * and closes the dialog or the camera activity.
     */
    public void startPreview() {
        // Without a valid surface nothing happens; the next first surfaceChanged posts this again.
        if (!surfaceValid) {
            return;
        }
        boolean ready = false;
        if (activity != null) {
            RecordConfig mParams = getCameraParams();
            FilterPipeline.PipelineBuilder builder = new FilterPipeline.PipelineBuilder(mParams);
            // The front settings use autofocus with stabilization off.
            builder.source.autoFocus = true;
            builder.source.stabilization = false;
            frontSettings = builder.build();
            // The back settings are built only once and reused, so only filterIndex changes them
            // later.
            if (backSettings == null) {
                RecordConfig config = RecordConfig.createDefault();
                config.flipMode = params.flipMode;
                // Fixed back configuration: 10 << 20 = 10,485,760 bit/s, 20 fps encode, mode 1,
                // with the same size for video and preview.
                config.videoBitrate = 10 << 20;
                Resolution size = getPreviewSize();
                config.setVideoSize(size);
                config.audioFormat = 1;
                config.encodeFrameRate = 20;
                config.setMode(1);
                config.previewSize = size;
                config.flashEnabled = true;
                config.pictureSize = getCaptureSize();
                config.audioChannels = 0;
                config.audioProfile = 1;
                FilterPipeline.PipelineBuilder builder2 = new FilterPipeline.PipelineBuilder(config);
                builder2.source.autoFocus = true;
                backSettings = builder2.build();
            }
            // Restores the flipMode saved by release3 into the settings about to be used.
            if (filterIndex != -1) {
                if (useFrontCamera) backSettings.source.flipMode = filterIndex;
                else frontSettings.source.flipMode = filterIndex;
            }
            try {
                // The engine is prepared with backSettings when useFrontCamera is true, otherwise
                // with frontSettings.
                ready = ((CameraEngineImpl) recorder).prepare(activity, useFrontCamera ? backSettings : frontSettings);
                // Set skin whiten V2 version
                if (((CameraEngineImpl) recorder).lightningFilter != null) ((CameraEngineImpl) recorder).lightningFilter.setSkinWhiteVersion(2);
                // 美白V3亚参数版本
                if (((CameraEngineImpl) recorder).lightningFilter != null) ((CameraEngineImpl) recorder).lightningFilter.setWhitenV3SubVersion(1);
                // Set skin smooth V2 version
                if (((CameraEngineImpl) recorder).lightningFilter != null) ((CameraEngineImpl) recorder).lightningFilter.setSkinSmoothVersion(2);
                // Makeup resources are loaded from the app's makeup directory once the filter
                // exists.
                String path = KakaUtils.getMakeupDir();
                if (((CameraEngineImpl) recorder).lightningFilter != null)
                    ((CameraEngineImpl) recorder).lightningFilter.addMakeup(path);
            } catch (Exception e) {
                // Any exception from prepare or filter setup counts as not ready and leads to the
                // error path below.
                e.printStackTrace();
                ready = false;
            }
        }
        // After a successful prepare, the stored beauty preset is applied before the preview
        // starts.
        if (ready) {
            applyBeautyPreset(SettingsStore.getUserInt("beauty_mode", 0));
            CameraEngineImpl engine = (CameraEngineImpl) recorder;
            MDLog.i("VideoRecord", "startPreview");
            // The two checks below only log: the preview does not start without a holder from
            // surfaceChanged, or when it is already running.
            if (engine.previewHolder == null) {
                MDLog.e("VideoRecord", "\u8c03\u7528startPreview\u524d\u8bf7\u5148\u8c03\u7528setPreviewDisplay");
            } else if (engine.previewing) {
                MDLog.e("VideoRecord", "\u8bf7\u907f\u514d\u91cd\u590dstartPreview");
            } else {
                // A missing recorder controller is rebuilt by preparing again from the engine's
                // saved config and activity; without them the method logs and returns.
                if (engine.recorderController == null) {
                    RecordConfig engineConfig = engine.recordConfig;
                    if (engineConfig == null) {
                        MDLog.e("VideoRecord",
                                "\u8c03\u7528startPreview\u4e4b\u524d\u9700\u8981\u5148\u8fdb\u884cprepare\u7684\u8c03\u7528");
                        return;
                    }
                    Activity engineActivity = engine.activity;
                    if (engineActivity == null) {
                        MDLog.e("VideoRecord",
                                "\u8c03\u7528startPreview\u4e4b\u524d\u9700\u8981\u5148\u8fdb\u884cprepare\u7684\u8c03\u7528");
                        return;
                    }
                    engine.prepare(engineActivity, new FilterPipeline.PipelineBuilder(engineConfig).build());
                }
                try {
                    // Mask and lookup filter are applied again after the preview starts, the
                    // lookup with intensity 0.
                    engine.recorderController.startPreview();
                    MaskModel mask = engine.maskModel;
                    if (mask != null) {
                        engine.applyMask(mask, false);
                    }
                    if (engine.filterChain != null) {
                        engine.filterChain.applyLookup(engine.currentFilter, 0.0F);
                    }
                    // Marked as previewing only after the preview started without throwing; a
                    // throw is logged and leaves the flag false.
                    engine.previewing = true;
                    try {
                        // A failure to set the record path is ignored, so the preview still counts
                        // as running.
                        engine.recorderController.setRecordPath(engine.savePath);
                    } catch (Exception ignored) {
                    }
                } catch (Throwable t) {
                    MDLog.printErrStackTrace("VideoRecord", t);
                }
            }
        } else if (dialogCallback != null) {
            Exception ex = new Exception("prepare faild");
            // The exception built above goes nowhere; the error toast is posted to the main thread
            // and the dialog is dismissed.
            BasePhotoPreviewDialog dialog = (BasePhotoPreviewDialog) dialogCallback;
            ThreadDispatcher.runOnMainThread(KakaUtils::showCameraError);
            dialog.dismissDialog(true);
        } else {
            // Without a dialog, the activity is finished only when it is the camera activity.
            Activity finalActivity = activity;
            ThreadDispatcher.runOnMainThread(KakaUtils::showCameraError);
            if (finalActivity instanceof KakaCameraAct) {
                finalActivity.finish();
            }
        }
    }

    /**
     * Starts a recording to savePath after removing the last recorded fragment, resumes or starts
     * the background music, and runs a RecordingTimer that reports through RecordCallback.
     */
    public void startRecording(String savePath, final EffectCallback callback, final BehaviorSubject<String> recordPublish) {
        // Marks the recording for the face listener and clears any face trigger left from the
        // previous recording.
        continuousShooting = true;
        faceTriggered.set(false);
        CameraEngineImpl engine = (CameraEngineImpl) recorder;
        engine.savePath = savePath;
        if (engine.recorderController != null) engine.recorderController.setPath(savePath);
        CameraEngineImpl engine2 = (CameraEngineImpl) recorder;
        engine2.continuousEnabled = true;
        // The last fragment is removed under the controller's lock, and its file is deleted when
        // it has a path.
        RecorderController segments = engine2.recorderController;
        if (segments != null) {
            // drop the last recorded segment and its file
            synchronized (segments) {
                LinkedList<VideoFragment> fragments = segments.fragments;
                if (fragments != null && fragments.size() != 0) {
                    String videoPath = segments.fragments.getLast().getVideoPath();
                    segments.fragments.removeLast();
                    if (videoPath == null) {
                        MDLog.e("RecoderUtils", "The video path of videoFragments is null !!!");
                    } else {
                        FileUtil.deleteFile(new File(videoPath));
                    }
                }
            }
        }
        // The timer is given 60 as both its first and last long argument, with a 1000 ms step.
        final int duration = 60;

        // RecordCallback gets this controller, the path, the subject and the effect callback, and
        // the timer reports to it.
        Effect mContinuousShootingListener = new RecordCallback(this, savePath, recordPublish, callback);
        CameraEngineImpl ins = ((CameraEngineImpl) recorder);
        if (!ins.continuousEnabled) {
            ToastShower.show("连拍模式未开启");
        }
        ins.savePath = savePath;
        // The path is also stored globally in Registry.tag.
        Registry.tag = savePath;
        if (ins.recorderController != null) {
            ins.recorderController.setPath(ins.savePath);
            ins.logEvent("startRecording");
            RecorderController controller = ins.recorderController;
            // The data listener is cleared under the controller's lock before recording is flagged
            // on.
            synchronized (controller) {
                controller.setRecordDataListener(null);
            }
            ins.recording = true;
            // Music is handled only when the engine has an audio source; any error is logged and
            // recording goes on.
            if (ins.audioSource != null) {
                // The music plays at normal speed on both playback paths.
                float speed = 1.0F;
                try {
                    // The engine's current position is the point the music seeks to or starts
                    // from.
                    int pos = ins.currentPosition();
                    // If the music already started, it seeks to that position and resumes unless
                    // paused; otherwise the first start begins at that position with the engine's
                    // offset.
                    if (ins.audioStarted) {
                        if (pos >= 0 && AudioSync.player != null) {
                            AudioPlayer player = AudioSync.player;
                            player.seekTarget = pos;
                            if (pos >= 0) {
                                player.player.seekPlayTime(pos);
                            }
                        }
                        AudioSync.syncTime = AudioSync.syncTime;
                        if (AudioSync.player != null && !AudioSync.paused) {
                            AudioPlayer player = AudioSync.player;
                            if (!player.isPlaying()) {
                                player.player.setPlaySpeed(speed);
                                player.player.start();
                            }
                            AudioSync.playing = true;
                        }
                    } else {
                        ins.audioStarted = true;
                        AudioSync.start(ins.audioSource, pos, ins.audioOffset, speed);
                    }
                } catch (Exception error) {
                    MDLog.printErrStackTrace("VideoRecord", error);
                }
            }
        }
        // The timer starts even when the engine has no recorder controller.
        new RecordingTimer(mContinuousShootingListener, ins, (long) duration, 1000L, (long) duration).start();
    }

    /**
     * Switches between the front and back camera and reports through callback: onStart after a
     * normal pass, including when the switch was skipped, and onStop if an exception is thrown.
     */
    public void switchCamera(final PreviewListener callback) {
        try {
            CameraEngineImpl engine = (CameraEngineImpl) recorder;
            RecorderController controller = engine.recorderController;
            // No switch without a controller and an activity, or while a switch is already
            // running.
            if (controller != null && engine.activity != null && !engine.switching) {
                // Switching from the back camera needs at least two cameras; otherwise a toast is
                // shown instead.
                if (!controller.isFrontCamera() && Camera.getNumberOfCameras() < 2) {
                    ToastShower.show("此手机不支持前置摄像头");
                } else {
                    controller.switchCamera(engine.activity);
                    // frontCamera follows the facing the controller reports after the switch.
                    frontCamera.set(controller.isFrontCamera());
                }
            }

            if (callback != null) callback.onStart();

        } catch (Exception e) {
            if (callback != null) callback.onStop();
        }
    }

    /**
     * Takes a photo into path and reports through onSaveResult; with no engine, controller,
     * wrapper or camera, nothing is taken and callback never fires.
     */
    public void processVideo(String path, ResultListener callback) {
        if (recorder == null) return;
        final String finalPath = path;
        final ResultListener finalCallback = callback;
        // Wraps path and callback so the engine's error-code callback lands in onSaveResult.
        ErrorCallback callback2 = (code, error) -> onSaveResult(finalPath, finalCallback, code, error);
        CameraEngineImpl engine = (CameraEngineImpl) recorder;
        RecorderController controller = engine.recorderController;
        if (controller != null) {
            try {
                // The picture callback is set before takePhoto so the result has somewhere to go.
                engine.pictureCallback = callback2;
                CameraWrapper wrapper = controller.cameraWrapper;
                if (wrapper != null) {
                    CameraDevice camera = wrapper.camera;
                    if (camera != null) {
                        camera.takePhoto(path, false, 0, 0, 0, 0, true);
                    }
                }
            } catch (Exception e) {
                MDLog.printErrStackTrace("SDK_VIDEO_SDK", e);
            }
        }
    }

    /**
     * Handles only the first change after surfaceCreated: it gives the holder and size to the
     * engine, then posts startPreview.
     */
    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
        if (awaitingSurface) {
            surfaceValid = true;
            CameraEngineImpl engine = (CameraEngineImpl) recorder;
            // The holder is stored on the engine even without a controller; startPreview checks it
            // before starting.
            engine.previewHolder = holder;
            MDLog.i("VideoRecord", "setPreviewDisplay delegate:%s holder: %s", engine.recorderController, holder);
            if (engine.recorderController != null) {
                engine.recorderController.setPreviewDisplay(holder);
            }
            // The surface size becomes the preview size used by onSaveResult to compress photos.
            previewWidth = width;
            previewHeight = height;
            CameraEngineImpl engine2 = (CameraEngineImpl) recorder;
            engine2.surfaceWidth = width;
            engine2.surfaceHeight = height;
            // Without a controller, the size is kept as pending on the engine.
            if (engine2.recorderController != null) {
                engine2.recorderController.setPreviewSize(width, height);
            } else {
                engine2.pendingWidth = width;
                engine2.pendingHeight = height;
            }
            // Cleared so that later size changes on this surface do not post another startPreview.
            awaitingSurface = false;
            // The preview starts in a posted task on the main thread, after this callback returns.
            MomoMainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    startPreview();
                }
            });
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Arms surfaceChanged to start the preview on the first size report.
        awaitingSurface = true;
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Marks the surface invalid first, so a startPreview still queued returns at once.
        surfaceValid = false;
        // Releasing here ties the engine's lifetime to the surface; a new surface needs
        // startPreview again, which surfaceChanged posts.
        release3();
    }
}
