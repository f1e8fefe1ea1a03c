/*
 * Per-frame image analysis driven by process(), which callers configure through public flags and
 * fields between frames. Each call first hands throttled frame copies to the ImageDetectProcess
 * worker, then decodes the frame and returns null unless segmentation, body warp, hairDye or hand
 * segmentation is on. Otherwise it fills one MMCVFrameInfo and runs the enabled stages in a fixed
 * order: the locked face/segmentation block, TietieHeartHelper, hand segmentation, then body
 * landmarks and warp. Three locks are used: the worker's monitor, this object (shared with
 * release()) and obj (shared between face detection and release()).
 */
package app.audio.codec;

import android.graphics.ImageFormat;

import app.media.editor.MediaEditor;
import app.video.EffectToken;
import app.callbacks.DataListener;
import app.callbacks.Decoder;
import app.callbacks.Handle;
import app.callbacks.ResultCallback;
import app.callbacks.Token;
import thread.ThreadUtils;
import app.vision.FrameHolder;
import app.vision.MMCVFrameInfo;
import app.vision.ParamsSelector;
import app.vision.VideoFaceInfo;
import f.d.a.params.ResParameter;

import com.core.glcore.util.BeautyScoreHelper;
import com.core.glcore.util.BodyLandData;
import com.core.glcore.util.BodyLandHelper;
import com.core.glcore.util.FacerigHelper;
import com.core.glcore.util.HandSegmentHelper;
import com.core.glcore.util.SegmentHelper;
import com.core.glcore.util.TietieHeartHelper;
import com.galravan.mdlog.MDLog;
import com.welnotec.bodylandmark.BodyLandmarkParams;
import com.welnotec.bodylandmark.BodyLandmarkPostInfo;
import com.welnotec.facerecog4pet.FaceRecog4Pet;
import com.welnotec.facerecog4pet.FaceRecog4PetInfo;
import com.welnotec.handsg.HandsgInfo;
import com.welnotec.videoprocessor.VideoParams;

import java.nio.ByteBuffer;

/**
 * Runs the per-frame image processing pipeline: face detection and
 * recognition, segmentation, beauty scoring, body landmarks and body warp,
 * hand segmentation and tietie hearts. Shares state with
 * {@link ImageDetectProcess} and {@link BodyWarpProcessor}.
 */
public class ImageProcessManager {
    /**
     * Worker that receives throttled frame copies from process(); its monitor also guards the
     * geometry fields that setImageParams writes.
     */
    public ImageDetectProcess imageDetectProcess;
    /**
     * The params, and the frame holder below, are shared by every frame of the segment pipeline
     * and are only touched inside process()'s lock on this.
     */
    public ParamsSelector arcParams;
    public FaceDetectProcessor beautyFaceDetectProcess;
    public FrameHolder mmcvFrame;
    /**
     * When set, it decodes each raw frame into the base MMCVFrameInfo; when it is null, process()
     * builds an empty info only if a stage needs one.
     */
    public Decoder mmcvDecoder;
    /**
     * Must be a MediaEditor.Listener, because process() casts it.
     */
    public Handle imageDetectResultHandle;
    /**
     * Must be an EffectToken when set, because process() casts it to read the makeup level.
     */
    public Token mmcvTokenRes;
    public BodyWarpProcessor bodyWarpProcessor = null;
    public Boolean bodyWarpFlag = false;
    /**
     * A one-shot request for a pet-recognition feature: runFaceRecog works only while this is
     * true, and clears it once a feature is delivered.
     */
    public boolean faceRecogNew = false;
    /**
     * Selects pet recognition instead of regular face detection in the segment block, and makes
     * process() clear extraMatrixQ and extraMatrixR afterwards.
     */
    public boolean faceRecogFlag = false;
    public FaceRecog4Pet faceRecog4Pet = null;
    /**
     * Copy of the frame used by the background body-landmark job; it grows when too small and is
     * never shrunk.
     */
    public byte[] bodyLandImage;
    /**
     * True while no body-landmark job is running; runBodyWarp clears it before submitting a job
     * and the job sets it back, so at most one job is in flight.
     */
    public boolean bodyLandFlag = true;
    /**
     * Landmark results reused across frames; the warp reads whatever the last finished job left
     * here, and the field stays null until the first job runs.
     */
    public BodyLandmarkPostInfo bodyLandmarkPostInfo;
    public String tokenCache = null;
    public String tokenCache2 = null;
    public boolean tCut = false;
    public boolean ageFlag = false;
    public DataListener faceRecogListener = null;
    /**
     * Lock pairing detectFace with release(), so the detector cannot be released and nulled in the
     * middle of a detection call.
     */
    public Object obj = new Object();
    public boolean lutRealFlag = false;
    public float smoothRatio = 0;
    public float whitenRadio = 0;
    public int filterMode = 1;

    /**
     * Milliseconds spent in the last process() call, including calls that return early.
     */
    public long lastProcessTime = 0;

    public boolean segmentFlag = false;
    /**
     * Replaced on every process() call; the segment block, runBodyWarp and the background landmark
     * job read width, height and orientation from here.
     */
    public ResParameter cameraParams;
    public float bodyWidth = 0.0f;
    /**
     * Passed with bodyWidth and legsLength to BodyWarpProcessor.configParams on every warp frame.
     */
    public float headRatio = 0.55f;
    public float legsLength = 0.0f;
    public boolean isFrontCamera = false;
    /**
     * Manual rotation from the last frame; it is used directly when orientation is 0, otherwise
     * the rotation is 270 minus orientation.
     */
    public int rotateDegree = 0;
    public boolean handSegFlag;
    public ResultCallback mediaCallBack = null;
    public boolean collageFlag;
    /**
     * These flags are volatile so a write from another thread is seen by the next process() call,
     * which passes them to configureParams.
     */
    public volatile boolean burstFlag = false;
    public volatile int burstTimesFlag = 1;
    public volatile int burstTimesStoreFlag = 1;
    public boolean hairDye;

    /**
     * Creates the face detector, the detect worker and the shared frame holder and params;
     * bodyWarpProcessor and faceRecog4Pet stay null until assigned or first needed.
     */
    public ImageProcessManager(ResParameter param) {
        cameraParams = param;
        beautyFaceDetectProcess = new FaceDetectProcessor();
        imageDetectProcess = new ImageDetectProcess();
        mmcvFrame = new FrameHolder();
        arcParams = new ParamsSelector(1);
        arcParams.baseParams.business_type_ = 1;
    }

    /**
     * Returns null when none of the four stage flags is set, otherwise the filled frame info;
     * parameters must be non-null whenever any flag is set, because its fields are read directly.
     */
    public MMCVFrameInfo process(byte[] data, ResParameter parameters, int manually, boolean isFront) {
        long start = System.currentTimeMillis();
        cameraParams = parameters;
        rotateDegree = manually;
        isFrontCamera = isFront;
        ImageDetectProcess imageDetectProcess = this.imageDetectProcess;
        if (null != imageDetectProcess) {
            synchronized (imageDetectProcess) {
                boolean copied = false;
                // The message-1 copy happens only while dataRecycle exists and saves remain. count
                // throttles it: a copy at 0 resets count to 20, then 20 frames each decrement it,
                // so one frame in every 21 is copied.
                if (null != imageDetectProcess.dataRecycle && imageDetectProcess.remainingSaves > 0) {
                    if (imageDetectProcess.count == 0) {
                        // The buffer is reallocated only when the frame length changes, for
                        // example on a resolution switch; otherwise it is reused.
                        if (null == imageDetectProcess.frameBuffer || imageDetectProcess.frameBuffer.capacity() != data.length) {
                            imageDetectProcess.frameBuffer = ByteBuffer.allocate(data.length);
                        }
                        // Rewinding before put makes the copy start at index 0, and rewinding
                        // after it lets the reader start from the beginning.
                        imageDetectProcess.frameBuffer.rewind();
                        imageDetectProcess.frameBuffer.put(data);
                        imageDetectProcess.frameBuffer.rewind();

                        // The message carries only a code; the frame travels in frameBuffer, which
                        // this lock protects while it is written.
                        imageDetectProcess.handler.sendMessage(imageDetectProcess.handler.obtainMessage(1));
                        imageDetectProcess.count = 20;
                        copied = true;
                    } else {
                        imageDetectProcess.count--;
                    }
                }

                if (null != imageDetectProcess.barenessDetect) {
                    // The same countdown with a reset of 22, so one frame in every 23 is sent as
                    // message 2.
                    if (imageDetectProcess.countBareness == 0) {
                        // the buffer may already hold this frame from the encoder branch
                        if (!copied) {
                            if (null == imageDetectProcess.frameBuffer || imageDetectProcess.frameBuffer.capacity() != data.length) {
                                imageDetectProcess.frameBuffer = ByteBuffer.allocate(data.length);
                            }
                            imageDetectProcess.frameBuffer.rewind();
                            imageDetectProcess.frameBuffer.put(data);
                            imageDetectProcess.frameBuffer.rewind();
                        }
                        // Message 2 uses the same frameBuffer as message 1, so when both fire on
                        // the same frame they see one copy.
                        imageDetectProcess.handler.sendMessage(imageDetectProcess.handler.obtainMessage(2));
                        imageDetectProcess.countBareness = 22;
                    } else {
                        imageDetectProcess.countBareness--;
                    }
                }
            }
        }

        Decoder mmcvDecoder = this.mmcvDecoder;
        MMCVFrameInfo mmcvInfo = null;
        if (null != mmcvDecoder) {
            mmcvInfo = mmcvDecoder.decode(data);
            if (null != mmcvInfo) {
                mmcvInfo.fillFaceArrays(0);
            }
        }

        // nothing enabled that needs per-frame results
        if (!segmentFlag && !bodyWarpFlag && !hairDye && !handSegFlag) {
            lastProcessTime = System.currentTimeMillis() - start;
            // Returning here also skips runBodyWarp, so no body-landmark job starts while all four
            // flags are off.
            return null;
        }

        // With no decoder, or no decoded result, an empty info is created so the later stages have
        // somewhere to write.
        if (null == mmcvInfo) {
            mmcvInfo = new MMCVFrameInfo();
        }
        mmcvInfo.width = parameters.width;
        mmcvInfo.height = parameters.height;
        // Example: orientation 90 gives 270 - 90 = 180, and orientation 0 falls back to the manual
        // angle, such as 90; restoreDegree always keeps the manual angle.
        if (parameters.orientation == 0) {
            mmcvInfo.rotateDegree = manually;
        } else {
            mmcvInfo.rotateDegree = 270 - parameters.orientation;
        }
        mmcvInfo.restoreDegree = manually;
        mmcvInfo.rawData = data;
        // Camera state is stored in these info fields: initialized holds isFront, which hand
        // segmentation later reads as its flip flag; cropX and cropY hold the camera id and
        // facing; cropWidth holds the zoom truncated to int (2.7 becomes 2); cropHeight holds
        // autoFocus as 1 or 0.
        mmcvInfo.initialized = isFront;
        mmcvInfo.cropX = parameters.cameraId;
        mmcvInfo.cropY = parameters.facing;
        mmcvInfo.cropWidth = (int) parameters.zoom;
        mmcvInfo.cropHeight = parameters.autoFocus ? 1 : 0;

        if (segmentFlag) {
            FrameHolder mmcvFrame = this.mmcvFrame;
            ParamsSelector arcParams = this.arcParams;
            // Locked on this so release(), which is synchronized, cannot free components while
            // this block runs.
            synchronized (this) {
                if (imageDetectResultHandle != null) {
                    MediaEditor.Listener listener = (MediaEditor.Listener) imageDetectResultHandle;
                    listener.owner.effectHolder.effect = listener.source.effect;
                }
                // SegmentHelper's static state is set here and read back by runSegment and the
                // beauty score, so this step must come before them.
                if (cameraParams != null) {
                    SegmentHelper.setWidth(cameraParams.width);
                    SegmentHelper.setHeight(cameraParams.height);
                    SegmentHelper.setRotateDegree(cameraParams.orientation == 0 ? rotateDegree : (270 - cameraParams.orientation));
                    SegmentHelper.setRestoreDegree(rotateDegree);
                    SegmentHelper.setIsFrontCamera(isFrontCamera);
                }
                if (null != beautyFaceDetectProcess) {
                    // The makeup flag is true only when the token and its effect info both exist
                    // and either the makeup level is active or collageFlag is set; collageFlag
                    // with no token gives false.
                    beautyFaceDetectProcess.configureParams(cameraParams, data, mmcvFrame, arcParams, rotateDegree, isFrontCamera, filterMode, smoothRatio, whitenRadio, tCut, ageFlag, lutRealFlag, (null != mmcvTokenRes && null != ((EffectToken) mmcvTokenRes).getEffectInfo() && (((EffectToken) mmcvTokenRes).getEffectInfo().getMakeupLevel().isEffectActive() || collageFlag)), burstFlag, burstTimesFlag);
                }
                boolean animojiFacerigWorks = FacerigHelper.getUseAnimojiFaceRig();
                // When the animoji face rig is on and returns video info, that info replaces the
                // decoded videoInfo and the face arrays are refilled from it.
                if (animojiFacerigWorks) {
                    VideoFaceInfo videoFaceInfo = FacerigHelper.process(mmcvFrame, arcParams, mmcvInfo);
                    if (null != videoFaceInfo) {
                        mmcvInfo.videoFaceInfo = videoFaceInfo;
                        if (null != videoFaceInfo.videoInfo) {
                            mmcvInfo.videoInfo = videoFaceInfo.videoInfo;
                            mmcvInfo.fillFaceArrays(0);
                        }
                    }
                }
                // Set on the shared params every frame, before detection or recognition reads
                // them.
                arcParams.videoParams.face_alignment_version_ = 2;
                if (faceRecogFlag) {
                    runFaceRecog(mmcvFrame, arcParams);
                } else {
                    synchronized (obj) {
                        if (null != beautyFaceDetectProcess) {
                            beautyFaceDetectProcess.detectFace(mmcvFrame, arcParams, mmcvInfo, filterMode);
                        }
                    }
                }
                // Segmentation runs only when the params' hdr flag is set, and its result replaces
                // mmcvInfo.extraData.
                if (cameraParams.hdr) {
                    runSegment(mmcvInfo, mmcvFrame);
                }
                if (cameraParams.nightMode) {
                    // Uses the rotation that was stored in SegmentHelper above.
                    BeautyScoreHelper.detectBeautyScore(mmcvFrame, mmcvInfo, SegmentHelper.getRotateDegree());
                }
                if (faceRecogFlag) {
                    mmcvInfo.extraMatrixQ = null;
                    mmcvInfo.extraMatrixR = null;
                }
            }
        }
        // Runs outside the lock on this; the helper's result is stored back into the same info.
        if (hairDye) {
            TietieHeartHelper tietieHeartHelper = TietieHeartHelper.getInstance();
            tietieHeartHelper.setTtHeartInfo(mmcvInfo, tietieHeartHelper.process(mmcvInfo));
        }
        if (handSegFlag) {
            // Without cameraParams the whole hand stage is skipped.
            if (cameraParams != null) {
                HandSegmentHelper.setWidth(cameraParams.width);
                HandSegmentHelper.setHeight(cameraParams.height);
                HandSegmentHelper.setRotateDegree(cameraParams.orientation == 0 ? rotateDegree : (270 - cameraParams.orientation));
                HandSegmentHelper.setRestoreDegree(rotateDegree);

                // Hand segmentation fills a new FrameHolder of its own rather than the shared
                // mmcvFrame.
                FrameHolder mmcvFrame = new FrameHolder();
                FrameHolder mmcvFrame2 = mmcvFrame;
                // NV21 with a step equal to the width: the luma row stride is the width, and
                // data_len_ is the raw frame's length.
                mmcvFrame2.mmFrame.format_ = ImageFormat.NV21;
                mmcvFrame2.mmFrame.data_len_ = (mmcvFrame2.mmFrame.data_ptr_ = mmcvInfo.rawData).length;
                mmcvFrame2.mmFrame.width_ = mmcvInfo.width;
                mmcvFrame2.mmFrame.height_ = mmcvInfo.height;
                mmcvFrame2.mmFrame.step_ = mmcvInfo.width;
                ParamsSelector arcParams = new ParamsSelector(7);
                // The flip comes from initialized, which process() set to isFront.
                arcParams.baseParams.fliped_show_ = mmcvInfo.initialized;
                arcParams.baseParams.rotate_degree_ = HandSegmentHelper.getRotateDegree();
                arcParams.baseParams.restore_degree_ = HandSegmentHelper.getRestoreDegree();
                HandsgInfo hi = HandSegmentHelper.process(mmcvFrame, arcParams, mmcvInfo);
                // Results are dispatched only when the helper returns info.
                if (null != hi) {
                    HandSegmentHelper.dispatchSegmentInfo(hi, mmcvInfo);
                }
            }
        }

        // Called on every call that does not return early, even with bodyWarpFlag off, so it also
        // clears bodyWarpInfo and may start a landmark job.
        runBodyWarp(data, mmcvInfo);
        lastProcessTime = System.currentTimeMillis() - start;
        return mmcvInfo;
    }

    /**
     * Writes frame geometry for the detect worker under its monitor, the same lock process() holds
     * while copying frames; once release() has nulled the worker, it neither writes nor logs.
     */
    public void setImageParams(int width, int height, int rotateDegree, int restorDegree, boolean isFront, int imageFormate) {
        ImageDetectProcess imageDetectProcess = this.imageDetectProcess;
        if (null != imageDetectProcess) {
            synchronized (imageDetectProcess) {
                imageDetectProcess.rotateDegree = rotateDegree;
                imageDetectProcess.restoreDegree = restorDegree;
                imageDetectProcess.flipped = isFront;
                imageDetectProcess.frameHeight = height;
                imageDetectProcess.frameWidth = width;
                imageDetectProcess.pixelFormat = imageFormate;
            }
            MDLog.i("ImageProcess", "width = " + width + " height = " + height + " rotateDegree = " + rotateDegree + " restorDegree = " + restorDegree + " isFront = " + isFront + " imageFormate = " + imageFormate);
        }
    }

    /**
     * Fills the given holder with the frame as NV21 and runs segmentation with flip and rotation
     * taken from SegmentHelper's static state, which process() must set first; a fresh
     * ParamsSelector(4) is built on each call.
     */
    public final void runSegment(MMCVFrameInfo mmcvInfo, FrameHolder mmcvFrame) {
        if (mmcvInfo != null && mmcvInfo.rawData != null) {
            ParamsSelector arcParams = new ParamsSelector(4);
            mmcvFrame.mmFrame.format_ = ImageFormat.NV21;
            mmcvFrame.mmFrame.data_len_ = (mmcvFrame.mmFrame.data_ptr_ = mmcvInfo.rawData).length;
            mmcvFrame.mmFrame.width_ = mmcvInfo.width;
            mmcvFrame.mmFrame.height_ = mmcvInfo.height;
            mmcvFrame.mmFrame.step_ = mmcvInfo.width;
            arcParams.baseParams.fliped_show_ = SegmentHelper.isFrontCamera();
            arcParams.baseParams.rotate_degree_ = SegmentHelper.getRotateDegree();
            arcParams.baseParams.restore_degree_ = SegmentHelper.getRestoreDegree();
            mmcvInfo.extraData = SegmentHelper.process(mmcvFrame, arcParams, mmcvInfo);
        } else {
            MDLog.e("lclc", "mmcv is null or mmcv.frameInfo is null");
        }
    }

    /**
     * Processes the frame only while a feature is requested. The listener hears every frame's
     * ret_state_, and on state 0 it gets the feature once and the request is cleared; with no
     * listener the frame is processed but the request stays set.
     */
    public final void runFaceRecog(FrameHolder mmcvFrame, ParamsSelector arcParams) {
        if (null != faceRecog4Pet && faceRecogNew) {
            FaceRecog4PetInfo faceRecog4PetInfo = new FaceRecog4PetInfo();
            faceRecog4Pet.ProcessFrame(mmcvFrame.mmFrame,
                    (VideoParams) arcParams.getActiveParams(),
                    faceRecog4PetInfo
            );
            if (null != faceRecogListener) {
                faceRecogListener.onProgress(faceRecog4PetInfo.ret_state_);
                if (0 == faceRecog4PetInfo.ret_state_ && faceRecogNew) {
                    faceRecogListener.onData(faceRecog4Pet.getFeature());
                    faceRecogNew = false;
                }
            }
        }
    }

    /**
     * Two independent parts: an optional background landmark job, then the warp itself using the
     * latest landmark info; mmcvInfo may be null.
     */
    public final void runBodyWarp(byte[] data, MMCVFrameInfo mmcvInfo) {

        // A new job starts only when none is in flight and the helper reports body landmarks in
        // use.
        if (bodyLandFlag && BodyLandHelper.isUseBodyLand()) {
            if (null == bodyLandImage || bodyLandImage.length < data.length) {
                bodyLandImage = new byte[data.length];
            }
            // The job works on this copy, not on data, so it does not depend on the caller's array
            // after process() returns.
            System.arraycopy(data, 0, bodyLandImage, 0, data.length);
            bodyLandFlag = false;
            // body landmarks run on a copy of the frame in the background
            ThreadUtils.execute(2, new Runnable() {
                @Override
                public void run() {
                    // The job reads cameraParams, rotateDegree and isFrontCamera when it runs, so
                    // these can come from a later frame than the copied image.
                    if (null != bodyLandImage) {
                        ParamsSelector arcParams = new ParamsSelector(5);
                        FrameHolder mmcvFrame = new FrameHolder();
                        mmcvFrame.mmFrame.format_ = ImageFormat.NV21;
                        mmcvFrame.mmFrame.width_ = cameraParams.width;
                        mmcvFrame.mmFrame.height_ = cameraParams.height;
                        // wrap(...).array() returns bodyLandImage itself, so no second copy is
                        // made.
                        mmcvFrame.mmFrame.data_ptr_ = ByteBuffer.wrap(bodyLandImage).array();
                        mmcvFrame.mmFrame.data_len_ = bodyLandImage.length;
                        mmcvFrame.mmFrame.step_ = cameraParams.width;
                        int rotationDegree = cameraParams.orientation == 0 ? rotateDegree : (270 - cameraParams.orientation);
                        arcParams.baseParams.rotate_degree_ = rotationDegree;
                        arcParams.baseParams.restore_degree_ = rotateDegree;
                        arcParams.baseParams.fliped_show_ = isFrontCamera;
                        BodyLandmarkParams bodyLandmarkParams = arcParams.bodyLandmarkParams;
                        if (null != bodyLandmarkParams) {
                            bodyLandmarkParams.use_tracking_ = true;
                        }
                        // Created once and reused, so earlier results stay until a later job
                        // overwrites them.
                        if (null == bodyLandmarkPostInfo)
                            bodyLandmarkPostInfo = new BodyLandmarkPostInfo();
                        BodyLandHelper.process(mmcvFrame, arcParams, ImageProcessManager.this.bodyLandmarkPostInfo);
                        // Reopens the gate so a later frame can start the next job.
                        bodyLandFlag = true;
                    }

                }
            });
        }

        if (bodyWarpFlag) {
            // Created on the first warp frame; configParams runs every frame, so changed
            // bodyWidth, headRatio or legsLength take effect on the next frame.
            if (null == bodyWarpProcessor) {
                bodyWarpProcessor = new BodyWarpProcessor();
            }
            bodyWarpProcessor.configParams(bodyWidth, headRatio, legsLength);
            if (null == mmcvInfo) {
                mmcvInfo = new MMCVFrameInfo();
            }
            bodyWarpProcessor.process(cameraParams.width, cameraParams.height, cameraParams.orientation == 0 ? rotateDegree : (270 - cameraParams.orientation), rotateDegree, isFrontCamera, bodyLandmarkPostInfo, mmcvInfo);
            BodyLandData bodyLandData = mmcvInfo.bodyLandData;
            if (null == bodyLandData) {
                bodyLandData = new BodyLandData();
                mmcvInfo.bodyLandData = bodyLandData;
            }
            // Attaches the shared landmark info, which is null if no landmark job has run yet.
            bodyLandData.info = bodyLandmarkPostInfo;
        } else {
            // With the warp off, any warp info on the frame is cleared.
            if (null != mmcvInfo) mmcvInfo.bodyWarpInfo = null;
        }
    }

    /**
     * Synchronized on this, so it waits for a running segment block, and it releases the detector
     * under obj for the same reason. Each component is released and then nulled, so a second call
     * skips them, while the static helpers are released on every call; afterwards the null checks
     * in process() skip the freed stages.
     */
    public synchronized void release() {
        MDLog.i("ImageProcess", "ImageProcessManager release !!!");
        if (null != faceRecog4Pet) {
            faceRecog4Pet.Release();
            faceRecog4Pet = null;
        }
        synchronized (obj) {
            if (null != beautyFaceDetectProcess) {
                beautyFaceDetectProcess.release();
                beautyFaceDetectProcess = null;
            }
        }

        if (null != imageDetectProcess) {
            imageDetectProcess.release();
            imageDetectProcess = null;
        }
        if (null != bodyWarpProcessor) {
            bodyWarpProcessor.release();
            bodyWarpProcessor = null;
        }
        TietieHeartHelper.getInstance().release();
        HandSegmentHelper.release();
        if (null != this.mediaCallBack) {
            this.mediaCallBack = null;
        }
        BodyLandHelper.release();
    }
}
