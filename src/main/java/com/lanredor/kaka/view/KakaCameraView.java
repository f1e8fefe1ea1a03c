/*
 * Manages a camera frame that captures two photos or two videos, shows them as two swappable
 * thumbnails or in a two-player video view, and passes the result to a CameraPage. setupRecorder
 * builds the RecordController. It must run before the capture, beauty, flash and reset methods,
 * because they read cameraRecorder directly. A capture starts with the countdown, then
 * finishCapture calls takePhoto or recordVideo. Their callbacks fill the file, camera-id and face
 * pairs, hide the surface view, restart the recorder and report to the page. Every swap reverses
 * these pairs together, so their first and second elements stay matched.
 */
package com.lanredor.kaka.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import app.util2.Utils;
import f.b.a.camera.CameraRecordHost;
import f.b.a.camera.PhotoPreviewListener;
import f.b.a.camera.VideoPreviewListener;
import f.b.a.camera.CountdownAnimationListener;
import app.camera.ui.CameraPage;
import app.camera.ui.CameraViewListener;
import app.camera.ui.PreviewListener;
import app.camera.ui.RecordController;
import app.camera.ui.ResultListener;
import app.effect.callback.EffectCallback;
import app.effect.callback.RecordFinishedListener;
import app.video.storage.StorageDirs;
import app.filter2.FilterListener;
import mediaengine.render.FilterPipeline;
import app.util6.StringUtils;
import app.media.CameraDevice;
import app.mediacore.camera.CameraHolder;
import app.mediacore.camera.CameraSession;
import mediaengine.CameraSource;
import rx.android.schedulers.AndroidSchedulers;
import app.util3.ActivityUtils;
import app.util3.AppLog;
import app.util3.AsyncTaskUtils;
import app.util3.FileUtils2;
import app.util3.ThreadDispatcher;
import app.video.CameraEngineImpl;
import app.util.KakaUtils;
import app.widget.dialog.progress.ProgressDialogs;
import lib.drag.view.sticky.StickyViewHelper;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.camera.MMRecorderParams;
import com.lanredor.kaka.business.camera.sticker.FaceTipView;
import com.lanredor.kaka.view.aspectlayout.AspectFrameLayout;
import com.lanredor.kaka.widgets.v.VDraweeView;

import java.io.File;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class KakaCameraView extends AspectFrameLayout {
    /**
     * Static and shared by every instance; startCountdown sets it back to 3 on each call and
     * derives the animation's repeat count from it.
     */
    public static int countdownSeconds = 3;  // 倒计时秒数
    //是否支持双面连拍
    public static boolean continuousShootingEnabled = KakaUtils.hasMultipleCameras();

    public boolean isInitialized;
    public CameraSurfaceView surfaceView;
    public CameraVideoView videoView;
    public TextView countdownText;
    public VDraweeView firstThumbnail, secondThumbnail;
    /**
     * startCountdown sets isVideoMode, and finishCapture and restartAnimation read it to choose
     * between recordVideo and takePhoto.
     */
    public boolean isVideoMode, isSwitching = false;
    public RecordFinishedListener recordFinishedListener;
    public CameraRecordHost photoFinishedListener;
    public RecordController cameraRecorder;
    public File firstPhotoFile, firstVideoFile, secondPhotoFile, secondVideoFile;
    /**
     * Ordered result pairs. getFilePair returns the video pair while the video view is visible and
     * the pair exists, otherwise the photo pair.
     */
    public Pair<File, File> photoFilePair, videoFilePair;
    /**
     * Holds camera ids in the same order as the current file pair; each swap reverses it along
     * with the file pair.
     */
    public Pair<Integer, Integer> devicePair;
    /**
     * Built as (frontFacing, flashActive) at capture, then reversed together with the file pair on
     * each swap.
     */
    public Pair<Boolean, Boolean> facePair;
    public PreviewListener photoPreviewListener, videoPreviewListener;
    /**
     * flashActive is taken from the recorder's faceDetected flag for photos and its faceTriggered
     * flag for videos, not from the flash setting.
     */
    public boolean frontFacing, flashActive;
    public int firstCameraId, secondCameraId;
    /**
     * Created on first use by the recording callback and reused for later recordings.
     */
    public Dialog loadingDialog;
    public String pendingBeautyId, beautyId;
    /**
     * recordVideo zips pendingRecordSubject with recordSignalSubject, so pendingRecordSubject must
     * be non-null by the time a recording result arrives.
     */
    public BehaviorSubject<String> pendingRecordSubject;
    public BehaviorSubject<String> recordSignalSubject;
    /**
     * Volatile because it is read by stopContinuousShooting and cleared from main-thread
     * callbacks. While it is true, stopContinuousShooting returns early.
     */
    public volatile boolean isCapturing = false,isFinishing = false;
    public CameraAutoSwitchListener autoSwitchListener;
    /**
     * 0 when the sticky second thumbnail last settled to the left, 1 when it settled to the right.
     * It is read only while the thumbnails are visible.
     */
    public int windowPosition = 0;
    /**
     * The sticker applied to the preview, or null; a capture remembers it as its beauty id.
     */
    public String stickerPath;
    /**
     * The preview frame at the moment of the last photo tap, if the recorder had one.
     */
    public Bitmap capturedFrame;
    /**
     * Set when a pause stopped the countdown, so it starts again on resume.
     */
    public boolean animationPaused;

    /**
     * Each of the three constructors ends in initViews, so the child views exist however the view
     * is created.
     */
    public KakaCameraView(Context context) {
        super(context);
        initViews();
    }

    public KakaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public KakaCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the layout into this view and looks up its children. The recorder is not built
     * here; that waits for setupRecorder.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.app_layout_camera_view, this);

        surfaceView = findViewById(R.id.cameraSurfaceView);
        videoView = findViewById(R.id.cameraVideoView);

        // When the video view reports a window switch while it is visible and a video pair exists,
        // the video, device and face pairs are reversed together. This keeps their elements
        // matched to one another.
        videoView.setOnWindowSwitchListener(() -> {
            if (ActivityUtils.isVisible(videoView)) {
                if (videoFilePair != null) {
                    File temp = videoFilePair.second;
                    videoFilePair = new Pair<>(temp, videoFilePair.first);
                    Integer itemp = devicePair.second;
                    devicePair = new Pair<>(itemp, devicePair.first);
                    Boolean btp = facePair.second;
                    facePair = new Pair<>(btp, facePair.first);
                }
            }
        });
        // Stays hidden until the recording result is ready; the recordVideo subscriber makes it
        // visible.
        videoView.setVisibility(View.GONE);

        firstThumbnail = findViewById(R.id.cameraFirstThumbnail);
        secondThumbnail = findViewById(R.id.cameraSecondThumbnail);
        countdownText = findViewById(R.id.cameraCountdownText);

        // The second thumbnail is made draggable along the X axis. The direction listener below
        // records which side it settled on.
        StickyViewHelper stickyHelper = new StickyViewHelper<>(secondThumbnail,
                StickyViewHelper.StickyMode.STICKY_X, true, null, null);
        // Only LEFT and RIGHT change windowPosition; any other direction leaves the previous
        // value.
        stickyHelper.directionListener = (view, direction) -> {
            if (direction == StickyViewHelper.StickyDirection.LEFT) {
                windowPosition = 0;
            } else if (direction == StickyViewHelper.StickyDirection.RIGHT) {
                windowPosition = 1;
            }
        };
        stickyHelper.attach();
    }
    public void setOnWindowSwitchListener(WindowSwitchListener listener) {

    }
    /**
     * Returns at once if a recorder already exists, so only the first call's faceTipView is used.
     * It builds time-stamped output paths for a video under ProcessVideo and an image under
     * ProcessImage.
     */
    public void setupRecorder(FaceTipView faceTipView) {
        if (cameraRecorder != null) {
            return;
        }
        Activity activity = KakaUtils.toActivity(getContext());
        CameraSurfaceView recorderView = surfaceView;
        File mfile = StorageDirs.ensureDir("ProcessVideo");
        String postfix = Utils.appendTimeStamp(new StringBuilder(), ".mp4");
        File videoFile = new File(mfile, postfix);
        String outputVideoPath = videoFile.toString();

        File imageFile = new File(StorageDirs.appRoot, "ProcessImage");
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        postfix = Utils.appendTimeStamp(new StringBuilder(), "_process.jpg");
        File imageFile2 = new File(imageFile, postfix);
        String outputImagePath = imageFile2.toString();
        // The resolution code comes from the screen height. It is passed to MMRecorderParams along
        // with the two output paths; the other arguments are fixed.
        int resolution = getResolution();
        MMRecorderParams cameraParamsProvider = new MMRecorderParams(
                outputImagePath, outputVideoPath,
                0, resolution,
                0, 20, 2 * 1000,
                60 * 1000,
                1,
                false, false, null, null,
                0, 2,
                0, 0, 0, true, false, null
        );

        cameraRecorder = new RecordController(activity, recorderView, cameraParamsProvider);
        // The surface view is shown and bound to the recorder before initRecorder runs.
        surfaceView.setVisibility(VISIBLE);
        surfaceView.setCameraHelper(cameraRecorder);

        // initRecorder must run before faceTracker is reached, and before the photo/video preview
        // listeners are built on this recorder.
        cameraRecorder.initRecorder();
        cameraRecorder.faceTracker.tipView = faceTipView;

        // Both preview listeners hold this view; applyCameraMode passes one of them to
        // switchCamera.
        photoPreviewListener = new PhotoPreviewListener(this);
        videoPreviewListener = new VideoPreviewListener(this);

        // 给预览view设置点击事件
        firstThumbnail.setOnClickListener(v -> swapPreviews());
        secondThumbnail.setOnClickListener(v -> swapPreviews());
    }

    public void setOnCameraAutoSwitchListener(CameraAutoSwitchListener listener) {
        this.autoSwitchListener = listener;
    }

    /**
     * Maps screen height to a resolution code using thresholds checked from smallest up. For
     * example, 480 gives 2, 540 gives 1, 720 gives 0, and 1080 gives 3.
     */
    private int getResolution() {
        int screenHeight = ActivityUtils.getScreenHeight();
        int videoResolution;
        if (screenHeight <= 480) {
            videoResolution = 2;
        } else if (screenHeight <= 540) {
            videoResolution = 1;
        } else if (screenHeight <= 720) {
            videoResolution = 0;
        } else {
            videoResolution = 3;
        }
        return videoResolution;
    }

    public void setOnTakePhotoFinished(CameraRecordHost listener) {
        photoFinishedListener = listener;
    }

    public void setOnRecordFinished(RecordFinishedListener listener) {
        recordFinishedListener = listener;
    }

    /**
     * Needs a recorder that is a CameraEngineImpl with a camera holder; otherwise nothing changes.
     * Flash support is read inside try, and any Throwable counts as unsupported, which also leaves
     * everything unchanged. Values 1 and 2 map to "on" and "auto"; any other value maps to "off".
     */
    public void setFlashMode(int flashMode) {
        FilterListener recorder = cameraRecorder.recorder;
        if (recorder != null) {
            CameraHolder cameraHolder = ((CameraEngineImpl) recorder).cameraHolder;
            if (cameraHolder != null) {
                boolean autoFlashSupported = false;
                boolean flashSupported;
                try {
                    CameraSession session = cameraHolder.session;
                    if (session != null) {
                        CameraDevice device = session.device;
                        if (device != null) {
                            flashSupported = device.isFlashSupported();
                        } else {
                            flashSupported = false;
                        }
                    } else {
                        flashSupported = false;
                    }
                } catch (Throwable t) {
                    flashSupported = false;
                }
                if (flashSupported) {
                    String mode = "off";
                    // Mode 2 also requires auto-flash support. Without it, no mode is written.
                    if (flashMode == 2) {
                        CameraSession session = cameraHolder.session;
                        if (session != null) {
                            CameraDevice device = session.device;
                            if (device != null) {
                                autoFlashSupported = device.isAutoFlashSupported();
                            }
                        }
                        if (autoFlashSupported) {
                            if (flashMode != 1) {
                                if (flashMode == 2) {
                                    mode = "auto";
                                }
                            } else {
                                mode = "on";
                            }
                            CameraSession autoSession = cameraHolder.session;
                            if (autoSession != null) {
                                autoSession.flashMode = mode;
                                CameraDevice device = autoSession.device;
                                if (device != null) {
                                    device.setFlashMode(mode);
                                }
                            }
                        }
                    } else {
                        // For example, flashMode 1 lands here as "on", and flashMode 0 stays
                        // "off". The mode string is written to both the session and the device.
                        if (flashMode != 1) {
                            if (flashMode == 2) {
                                mode = "auto";
                            }
                        } else {
                            mode = "on";
                        }
                        CameraSession session = cameraHolder.session;
                        if (session != null) {
                            session.flashMode = mode;
                            CameraDevice device = session.device;
                            if (device != null) {
                                device.setFlashMode(mode);
                            }
                        }
                    }
                }
            }
        }
    }

    //启动倒计时
    public static void startCountdown(KakaCameraView cameraView, boolean isVideo) {
        // Static, and takes the view as a parameter. The chosen mode is stored first so
        // finishCapture can act on it later.
        cameraView.isVideoMode = isVideo;
        if (cameraView.autoSwitchListener != null) {
            // The switch tip is hidden for the countdown. This cast assumes the listener is always
            // a CameraViewListener.
            LinearLayout tipLayout = ((CameraViewListener) cameraView.autoSwitchListener).view.optionsLayout;
            tipLayout.setVisibility(View.INVISIBLE);
        }

        // A repeat count of countdownSeconds - 1 (here 2) gives three 1000 ms scale runs, which is
        // three seconds in total.
        countdownSeconds = 3;
        cameraView.countdownText.setText(String.valueOf(countdownSeconds));
        cameraView.countdownText.setVisibility(VISIBLE);

        // 创建缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.5f, 1.5f, // X轴初始和终止缩放倍数
                0.5f, 1.5f, // Y轴初始和终止缩放倍数
                Animation.RELATIVE_TO_SELF, 0.5f, // 缩放的中心点X坐标为控件宽度的50%
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnimation.setRepeatCount(countdownSeconds - 1); // 每1秒重复一次
        scaleAnimation.setDuration(1000); // 动画持续时间为1秒
        // 创建动画监听器
        Animation.AnimationListener animationListener = new CountdownAnimationListener(cameraView, isVideo);
        scaleAnimation.setAnimationListener(animationListener); // 设置动画监听器

        // 开始动画
        cameraView.countdownText.startAnimation(scaleAnimation);
    }

    //完成拍摄
    public void finishCapture() {
        // Hides the countdown digit before the capture starts.
        countdownText.setVisibility(GONE);
        if (isVideoMode) {
            recordVideo();
        } else {
            takePhoto();
        }
    }

    /**
     * Starts the countdown again for the capture it was counting down to.
     */
    public void restartAnimation() {
        startCountdown(this, isVideoMode);
    }

    /**
     * Forwards to the recorder, so setupRecorder must have run first.
     */
    public void setBeautyMode(int beautyMode) {
        cameraRecorder.applyBeautyPreset(beautyMode);
    }

    /**
     * A pending beauty id replaces beautyId only when it is non-empty; an empty one keeps the
     * previous id. The photo is saved under the pictures directory with a time-stamped "_s.jpg"
     * name.
     */
    public final void takePhoto() {
        if (!StringUtils.isEmpty(pendingBeautyId)) {
            beautyId = pendingBeautyId;
        }
        String picsDir = KakaUtils.getPicsDir();
        String postfix = Utils.appendTimeStamp(new StringBuilder(), "_s.jpg");
        File file = new File(picsDir, postfix);
        // The face flag and facePair are taken before processing starts, so they describe the
        // moment of the tap.
        flashActive = cameraRecorder.faceDetected.get();
        facePair = new Pair<>(frontFacing, flashActive);
        cameraRecorder.processVideo(file.getAbsolutePath(), new ResultListener() {
            @Override
            public void onResult(final String savePath, int cameraId, boolean v) {
                // Camera ids are stored before the result is posted. Everything that touches views
                // then runs inside runOnMainThread.
                secondCameraId = cameraId;
                devicePair = new Pair<>(firstCameraId, secondCameraId);
                ThreadDispatcher.runOnMainThread(() -> {
                    AppLog.logInfo("testCamera2", "second savePath:" + savePath);
                    secondPhotoFile = new File(savePath);
                    secondThumbnail.setImageURI(Uri.fromFile(new File(savePath)));
                    secondThumbnail.setVisibility(View.VISIBLE);
                    firstThumbnail.setVisibility(View.VISIBLE);

                    // Pairs the incoming second photo with firstPhotoFile as it currently stands.
                    photoFilePair = new Pair<>(firstPhotoFile, secondPhotoFile);

                    // Both thumbnails were just made visible, so swapPreviews acts here. For
                    // example, the pair (A, B) becomes (B, A), firstThumbnail shows B, and the
                    // device and face pairs reverse too.
                    if (!cameraRecorder.isReleased()) {
                        refreshPreviews(KakaCameraView.this);
                    }

                    hideSurfaceView(KakaCameraView.this);
                    resumePreview();
                    isCapturing = false;

                    ((CameraPage) photoFinishedListener).showVideoResult(
                            firstPhotoFile, firstCameraId,
                            secondPhotoFile, secondCameraId, frontFacing, flashActive);
                });
            }

            @Override
            public void onFlag(String savePath, boolean v) {
                // On this outcome the capture state is cleared, and the page, if one is set, is
                // told to reset its preview.
                resetCapture();
                if (photoFinishedListener != null) {
                    ((CameraPage) photoFinishedListener).resetPreview();
                }
            }
        });
    }

    /**
     * Follows the same beauty-id rule as takePhoto. A fresh signal subject is created for each
     * recording and passed to startRecording as its last argument.
     */
    public final void recordVideo() {
        if (!StringUtils.isEmpty(pendingBeautyId)) {
            beautyId = pendingBeautyId;
        }
        String picsDir = KakaUtils.getPicsDir();
        String postfix = Utils.appendTimeStamp(new StringBuilder(), "_s.mp4");
        File file = new File(picsDir, postfix);

        recordSignalSubject = BehaviorSubject.create();

        cameraRecorder.startRecording(file.getAbsolutePath(), new EffectCallback() {
            @Override
            public void onEffectApplied(String outputPath, int cameraId, boolean v) {
                // The ids and face pair are stored as soon as the effect is applied; only the
                // dialog is posted to the main thread.
                secondCameraId = cameraId;
                devicePair = new Pair<>(firstCameraId, secondCameraId);
                flashActive = cameraRecorder.faceTriggered.get();
                facePair = new Pair<>(frontFacing, flashActive);
                ThreadDispatcher.runOnMainThread(() -> showLoadingDialog());

                // zip emits only once both subjects have a value, pairing pendingRecordSubject's
                // path as first with recordSignalSubject's path as second. BehaviorSubject replays
                // its latest value, so a path emitted before this subscription still counts.
                Observable.zip(pendingRecordSubject, recordSignalSubject, android.util.Pair::new)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pair -> {
                            dismissLoadingDialog(KakaCameraView.this);
                            firstVideoFile = new File(pair.first);
                            secondVideoFile = new File(pair.second);
                            videoFilePair = new Pair<>(firstVideoFile, secondVideoFile);
                            videoView.setVideoUrls(pair.first, pair.second);
                            videoView.setVisibility(VISIBLE);
                            // The video view is shown in every case, but its windows are switched
                            // only while the recorder is not released.
                            if (!cameraRecorder.isReleased()) {
                                videoView.switchVideos();
                            }

                            hidePreviews(KakaCameraView.this);
                            hideSurfaceView(KakaCameraView.this);
                            resumePreview();
                            isCapturing = false;
                            if (recordFinishedListener != null) {
                                ((CameraPage) recordFinishedListener).showVideoResult(
                                        firstVideoFile, firstCameraId, secondVideoFile, secondCameraId,
                                        frontFacing, flashActive);
                            }
                        });
            }
            @Override
            public void onEffectToggled(String clearMedia, boolean v) {
                // On this outcome the capture state is cleared, and the page, if one is set, has
                // its state reset.
                resetCapture();
                if (recordFinishedListener != null) {
                    ((CameraPage) recordFinishedListener).resetState();
                }
            }

            // The dialog is created once with the host activity and then shown again on later
            // recordings.
            public void showLoadingDialog() {
                if (loadingDialog == null) {
                    Activity activity = KakaUtils.toActivity(getContext());
                    loadingDialog = ProgressDialogs.create(
                            activity, "请等待…", "");
                }
                loadingDialog.show();
            }
        }, recordSignalSubject);
    }

    /**
     * Calls release3 on the recorder, and does nothing before setupRecorder.
     */
    public void resumePreview() {
        if (cameraRecorder != null) {
            cameraRecorder.release3();
        }
    }

    /**
     * Clears both flags and tears down both players: stop and reset run only if a player is
     * playing, while release always runs. Any exception is printed and the reset continues.
     */
    public void resetCapture() {
        isCapturing = false;
        isFinishing = false;
        videoView.setVisibility(GONE);
        try {
            if (videoView.mainPlayer != null) {
                if (videoView.mainPlayer.isPlaying()) {
                    videoView.mainPlayer.stop();
                    videoView.mainPlayer.reset();
                }
                videoView.mainPlayer.release();
            }
            if (videoView.miniPlayer != null) {
                if (videoView.miniPlayer.isPlaying()) {
                    videoView.miniPlayer.stop();
                    videoView.miniPlayer.reset();
                }
                videoView.miniPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        firstThumbnail.setVisibility(GONE);
        secondThumbnail.setVisibility(GONE);
        // Gives the recorder's preview callback back to both the camera source and the filter
        // pipeline input, where each exists.
        CameraSource cameraSource = cameraRecorder.cameraSource;
        if (cameraSource != null) {
            cameraSource.previewCallback = cameraRecorder.previewCallback;
        }
        FilterPipeline filterPipeline = cameraRecorder.filterPipeline;
        if (filterPipeline != null) {
            filterPipeline.input.previewCallback = cameraRecorder.previewCallback;
        }
        if (surfaceView != null) {
            surfaceView.setVisibility(VISIBLE);
        }
        //将之前拍摄的照片删除掉
        AsyncTaskUtils.execute(() -> {
            //删除掉之前拍摄的照片和视频
            if (firstPhotoFile != null) {
                FileUtils2.deleteFile(firstPhotoFile.getAbsolutePath());
            }
            if (secondPhotoFile != null) {
                FileUtils2.deleteFile(secondPhotoFile.getAbsolutePath());
            }
            if (firstVideoFile != null) {
                FileUtils2.deleteFile(firstVideoFile.getAbsolutePath());
            }
            if (secondVideoFile != null) {
                FileUtils2.deleteFile(secondVideoFile.getAbsolutePath());
            }
        }, false);
    }

    /**
     * Calls startPreview on the recorder, and does nothing before setupRecorder.
     */
    public void pausePreview() {
        if (cameraRecorder != null) {
            cameraRecorder.startPreview();
        }
    }

    /**
     * Sets the recorder's useFrontCamera flag and the engine's continuousEnabled flag to the same
     * value. The engine cast requires a CameraEngineImpl.
     */
    public void setContinuousShootingMode(boolean isContinuousShooting) {
        if (cameraRecorder != null) {
            cameraRecorder.useFrontCamera = isContinuousShooting;
            ((CameraEngineImpl) cameraRecorder.recorder).continuousEnabled = isContinuousShooting;
        }
    }

    public void stopContinuousShooting() {
        // Does nothing when continuousShootingEnabled is false, when there is no recorder, or
        // while a capture is in progress.
        if (continuousShootingEnabled && cameraRecorder != null) {
            if(isCapturing){
                return;
            }
            RecordController cameraRecorder = this.cameraRecorder;
            if (cameraRecorder.recorder != null) {
                //中断前后置摄像头切换
                cameraRecorder.switchCamera(null);
                // switchCamera is given no preview listener, and the face tracker is reset.
                cameraRecorder.faceTracker.reset();
            }
        }
    }

    public String getBeautyId() {
        return beautyId;
    }

    /**
     * May return null when no capture has produced a pair yet.
     */
    public Pair<File, File> getFilePair() {
        return ActivityUtils.isVisible(videoView)
                && videoFilePair != null ?
                videoFilePair : photoFilePair;
    }

    public Pair<Integer, Integer> getDevicePair() {
        return devicePair;
    }

    public Pair<Boolean, Boolean> getFacePair() {
        return facePair;
    }

    /**
     * Any exception from dismiss is swallowed, so a dialog whose window is already gone does not
     * crash the callback.
     */
    public static void dismissLoadingDialog(KakaCameraView kakaCameraView) {
        if (kakaCameraView.loadingDialog != null) {
            try {
                kakaCameraView.loadingDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Unlike hideSurfaceView, this reads surfaceView without a null check.
     */
    public static void hidePreviews(KakaCameraView kakaCameraView) {
        kakaCameraView.firstThumbnail.setVisibility(GONE);
        kakaCameraView.secondThumbnail.setVisibility(GONE);
        kakaCameraView.surfaceView.setVisibility(GONE);
    }

    public static void hideSurfaceView(KakaCameraView kakaCameraView) {
        if (kakaCameraView.surfaceView != null) {
            kakaCameraView.surfaceView.setVisibility(GONE);
        }
    }

    public static void refreshPreviews(KakaCameraView kakaCameraView) {
        kakaCameraView.swapPreviews();
    }

    /**
     * Acts only when both thumbnails are visible and a photo pair exists. It shows the second file
     * in the first thumbnail and reverses the file, device and face pairs together. takePhoto sets
     * devicePair and facePair before photoFilePair, so they are non-null here.
     */
    public final void swapPreviews() {
        if (ActivityUtils.isVisible(firstThumbnail)
                && ActivityUtils.isVisible(secondThumbnail)) {
            if (photoFilePair != null) {

                Uri uri = Uri.fromFile(photoFilePair.second);
                firstThumbnail.setImageURI(uri);
                uri = Uri.fromFile(photoFilePair.first);
                secondThumbnail.setImageURI(uri);

                File temp = photoFilePair.second;
                photoFilePair = new Pair<>(temp, photoFilePair.first);

                Integer itemp = devicePair.second;
                devicePair = new Pair<>(itemp, devicePair.first);

                Boolean btp = facePair.second;
                facePair = new Pair<>(btp, facePair.first);
            }
        }
    }

    /**
     * While the thumbnails are visible, the sticky side is returned; otherwise the video view's
     * own position is returned.
     */
    public int getWindowPosition() {
        if (firstThumbnail.getVisibility() == VISIBLE) {
            return windowPosition;
        }
        return videoView.getWindowPosition();
    }

    public static void applyCameraMode(KakaCameraView cameraView, boolean switchMode) {
        // Assumes a CameraViewListener was set; with none, this cast yields null and the next
        // line throws.
        CameraViewListener switchHandler = (CameraViewListener) cameraView.autoSwitchListener;
        // When the face tip is shown, the flash icon appears and stickers are hidden; otherwise
        // the reverse.
        if (switchHandler.view.isFaceTipShown()) {
            switchHandler.view.flashIcon.setVisibility(VISIBLE);
            switchHandler.view.controlView.setStickerShow(false);
        } else {
            switchHandler.view.flashIcon.setVisibility(GONE);
            switchHandler.view.controlView.setStickerShow(true);
        }
        // The ongoing switch is stopped first, then restarted with the video preview listener
        // when switchMode is true and the photo preview listener when it is false.
        cameraView.stopContinuousShooting();
        cameraView.cameraRecorder.switchCamera(switchMode
                ? cameraView.videoPreviewListener : cameraView.photoPreviewListener);
    }

    /**
     * Has no methods. startCountdown and applyCameraMode cast it to CameraViewListener to reach
     * its view.
     */
    public interface CameraAutoSwitchListener {
    }

    /**
     * A single callback with no arguments. The setter in this class ignores the listener it is
     * given.
     */
    public interface WindowSwitchListener {
        void onWindowSwitch();
    }
}
