/*
 * Prepares face-detection settings for each frame and runs frame processing through a model
 * processor that is loaded lazily. configureParams fills the frame holder and parameter selector
 * from a camera frame. detectFace then starts a background model load when exactly two model paths
 * are set, and processes the frame with whichever processor is currently installed. The processor
 * reference and releaseCount are shared between the caller and the loader thread under the
 * object's monitor, so a release during a load makes the loader discard its result. Load failures
 * are reported once to the result listener, and release reports again if a failure was recorded
 * while no load is running or has succeeded.
 */
package app.audio.codec;

import com.galravan.mdlog.MDLog;
import com.welnotec.MMFrame;
import com.welnotec.beauty.BeautyProcessor;
import com.welnotec.videoprocessor.VideoParams;
import com.welnotec.videoprocessor.VideoProcessor;

import app.callbacks.ResultCallback;
import thread.ThreadUtils;
import app.vision.FrameHolder;
import app.vision.MMCVFrameInfo;
import app.vision.ParamsSelector;
import f.d.a.params.ResParameter;

import java.nio.ByteBuffer;
import java.util.List;
import app.vision.CvDeviceUtils;

public class FaceDetectProcessor {
    public boolean reloadPending;
    public boolean loadFailed = false;
    public long loadFailTime = 0;

    public List<String> modelPaths = null;
    public VideoProcessor videoProcessor = null;
    /**
     * Incremented on each release; the loader compares it before and after LoadModel to detect a
     * release that happened in between.
     */
    private int releaseCount = 0;

    public FaceDetectProcessor(){}

    public void release()
    {
        // loadFailTime is nonzero only after a failed load, and loading is false unless a load is
        // running or has succeeded. This branch therefore reports a persistent failure with the
        // time since the first one.
        if(listener != null && !loading && loadFailTime != 0) {
            String msg = "Load face Detect mode always failed !!! CostTime:"+ (System.currentTimeMillis() - loadFailTime);
            listener.onResult(1010, msg);
            MDLog.e("ImageProcess",msg);
        }

        // Sharing the monitor with the loader means a load finishing at the same time sees the
        // changed count and frees its own processor instead of installing it.
        synchronized (this) {
            releaseCount++;
            if(videoProcessor != null) {
                videoProcessor.Release();
                videoProcessor = null;
            }
        }
        if(beautyProcessor != null) {
            beautyProcessor.Release();
            beautyProcessor = null;
        }
        if (listener != null) {
            listener = null;
        }
        MDLog.i("ImageProcess","FaceDetectProcessor release !!!");
    }

    public ResultCallback listener = null;
    public BeautyProcessor beautyProcessor = null;

    /**
     * Volatile because the caller thread sets it and the loader thread clears it. It stays true
     * after a successful load, so no further load is started.
     */
    public volatile boolean loading = false;
    public int faceAlignmentVersion = 0;
    public void configureParams(ResParameter resParameter, byte[] data,
                                FrameHolder frameHolder, ParamsSelector paramsSelector, int restore_degree,
                                boolean fliped_show, int warp_type, float warp_level1, float warp_level2, boolean expression_switch,
                                boolean eye_classify_switch, boolean zeroWarpLevel2, boolean asynchronous_face_detect,
                                boolean mouth_sg, int max_faces) {
         // The frame points at the caller's array without copying it; step equals width, so rows
         // are taken as packed with no padding.
         MMFrame mmFrame = frameHolder.mmFrame;
        mmFrame.format_ = 17;
        mmFrame.width_ = resParameter.width;
        mmFrame.height_ = resParameter.height;
        mmFrame.data_ptr_ = ByteBuffer.wrap(data).array();//NV21格式
        mmFrame.data_len_ = data.length;
        mmFrame.step_ = resParameter.width;

        // Example: orientation 270 and restore_degree 180 give 450 % 360 = 90.
        int rotateDegree = (resParameter.orientation + restore_degree)%360;
        paramsSelector.baseParams.rotate_degree_ = rotateDegree;

        paramsSelector.videoParams.pose_estimation_type_ = 1;
        paramsSelector.baseParams.restore_degree_ = restore_degree;
        paramsSelector.baseParams.fliped_show_ = fliped_show;
        paramsSelector.faceParams.asynchronous_face_detect_ = true;
        paramsSelector.videoParams.beauty_switch_ = false;
        paramsSelector.videoParams.skin_switch_ = false;
        paramsSelector.videoParams.warp_type_ = warp_type;
        paramsSelector.videoParams.warp_level1_ = warp_level1;
        paramsSelector.videoParams.face_alignment_version_ = faceAlignmentVersion;
        if(zeroWarpLevel2) {
            paramsSelector.videoParams.warp_level2_ = 0.0f;
        } else {
            paramsSelector.videoParams.warp_level2_ = warp_level2;
        }
        paramsSelector.videoParams.expression_switch_ = expression_switch;
        paramsSelector.videoParams.eye_classify_switch_ = eye_classify_switch;
        paramsSelector.faceParams.fov_ = 45;
        paramsSelector.faceParams.zFar_ = 2000;
        paramsSelector.faceParams.zNear_ = 0.01;
        paramsSelector.videoParams.face_warp_gradual_switch_ = false;

        //最大检测人脸数目
        paramsSelector.faceParams.max_faces_ = max_faces;
        // On low-end devices, tracking redetects every 15 frames instead of 8. Without
        // asynchronous detection, the processor also skips frames.
        if (CvDeviceUtils.isLowEndDevice()) {
            paramsSelector.faceParams.npd_accelerate_ = true;

            //隔帧检测：0表示每帧检测，2表示每隔两帧检测一次
            final int video_processor_frame_skip = asynchronous_face_detect ? 0 : 2;
            paramsSelector.videoParams.video_processor_frame_skip_ = video_processor_frame_skip;
            paramsSelector.faceParams.frame_interval_ = 15;//人脸追踪时每隔多少帧检测一次
        } else {
            paramsSelector.faceParams.frame_interval_ = 8;//人脸追踪时每隔多少帧检测一次
        }
        if(warp_type == 103 || warp_type == 104) {
            paramsSelector.faceParams.use_npd_ = false;
        }
        paramsSelector.videoParams.mouth_sg = mouth_sg && asynchronous_face_detect;//口型变形开关
    }

    public void detectFace(FrameHolder frameHolder,
                           ParamsSelector paramsSelector,
                           MMCVFrameInfo frameInfo, int usePoolIndex) {
        // A load starts only when none is running or has succeeded. The current frame is still
        // processed below with any existing processor.
        if(modelPaths != null && modelPaths.size()==2 && !loading) {
            loading = true;
            ThreadUtils.execute(2, new Runnable() {
                @Override
                public void run() {
                    VideoProcessor processor;
                    int startCount;
                    // Takes the processor out of the field, or frees it if a reload is pending,
                    // and records releaseCount. Frames skip detection while LoadModel runs.
                    synchronized (FaceDetectProcessor.this) {
                    if(reloadPending) {
                        if(videoProcessor != null) {
                            videoProcessor.Release();
                            videoProcessor = null;
                            reloadPending = false;
                        }
                    }
                        processor = videoProcessor;
                        videoProcessor = null;
                        startCount = releaseCount;
                    }
                    // A fresh processor is created when none existed or the old one was freed for
                    // a reload.
                    if(processor == null){
                        processor = new VideoProcessor();
                    }

                    boolean loaded = processor.LoadModel(modelPaths.get(0), modelPaths.get(1));
                    synchronized (FaceDetectProcessor.this) {
                        // A changed count means release ran during the load, so this processor is
                        // freed and not installed.
                        if(startCount != releaseCount) {
                            processor.Release();
                            loading = false;
                            return;
                        }
                        // Installed even when LoadModel failed, so a retry reuses this instance.
                        videoProcessor = processor;
                    }
                    if(loaded) {
                    } else {
                        // Clearing loading lets the next detectFace call retry; loadFailed limits
                        // the listener callback to the first failure.
                        loading = false;
                        if(listener != null && !loadFailed) {
                            loadFailed = true;
                            loadFailTime = System.currentTimeMillis();
                            listener.onResult(1009, "Load face Detect mode failed !!!");
                        }
                        MDLog.e("ImageProcess","Load face Detect mode failed !!!");
                    }
                }
            });
        }

        VideoProcessor processor;
        // The field is read under the lock and is null while a load is in progress, so frames then
        // pass through without detection.
        synchronized (this) {
            processor = videoProcessor;
        }
        if(processor != null) {
            frameInfo.applyCropRect(paramsSelector.baseParams);
            // Face arrays are filled only when ProcessFrame returns true.
            if (processor.ProcessFrame(
                    frameHolder.mmFrame,
                    (VideoParams) paramsSelector.getActiveParams(),
                    frameInfo.videoInfo)) {
                frameInfo.fillFaceArrays(usePoolIndex);
            }
        }
    }
}
