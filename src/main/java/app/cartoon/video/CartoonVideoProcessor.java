/*
 * Runs face detection over 4-byte-per-pixel frames. loadModels must run first: it creates the
 * VideoProcessor and loads two model files, either straight from disk or after CvModelManager
 * provides them. processFrame then builds detection parameters once, wraps the caller's buffer in
 * a fresh frame and repeats detection until a face appears or the attempt budget is spent. The
 * attempt counter and the lazily built ParamsSelector are fields, so every call on one instance
 * shares them.
 */
package app.cartoon.video;

import com.galravan.mdlog.MDLog;
import com.talvetra.resdownloader.manager.ModelResourceManager;
import com.mm.mediasdk.utils.cartoon.BmpCartoonOperator;
import com.welnotec.MMFrame;
import com.welnotec.videoprocessor.VideoParams;
import com.welnotec.videoprocessor.VideoProcessor;

import app.model.cv.CvModelManager;
import app.core.feature.FeatureSwitchListener;
import app.vision.FrameHolder;
import app.vision.MMCVFrameInfo;
import app.vision.ParamsSelector;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.vision.CvDeviceUtils;

/**
 * 人脸检测处理器，加载 MMCV 模型并对帧做人脸检测
 */
public class CartoonVideoProcessor {


    public FrameHolder frameHolder;
    /**
     * Null until loadModels runs, and processFrame dereferences it without a check, so loadModels
     * must be called first.
     */
    public VideoProcessor videoProcessor;
    public ParamsSelector paramsSelector;
    public int attempt = 0;
    /**
     * Upper bound on detection passes per processFrame call; with 5, a frame with no face costs
     * five passes before null is returned.
     */
    public int maxAttempts = 5;




    public CartoonVideoProcessor() {
         maxAttempts = 5;
    }



    /**
     * 处理视频帧，检测到人脸时返回帧信息，超过尝试次数仍未检测到则返回 null
     */
    public MMCVFrameInfo processFrame(ByteBuffer byteBuffer, int width, int height){


        // Parameters are built only on the first call and then reused, so later changes must be
        // made on paramsSelector directly.
        if (this.paramsSelector == null) {

            this.paramsSelector = new ParamsSelector(1);

            this.paramsSelector.baseParams.rotate_degree_ = 0;

            this.paramsSelector.baseParams.restore_degree_ = 0;

            this.paramsSelector.baseParams.fliped_show_ = false;

            this.paramsSelector.videoParams.beauty_switch_ = true;

            this.paramsSelector.videoParams.skin_switch_ = true;

            this.paramsSelector.faceParams.detect_single_frame_ = true;

            this.paramsSelector.faceParams.asynchronous_face_detect_ = false;

            this.paramsSelector.videoParams.warp_type_ = 104;

            this.paramsSelector.faceParams.debug_on_ = false;

            this.paramsSelector.faceParams.use_npd_ = false;

            // Low-end devices get NPD acceleration and a frame interval of 15 instead of 8.
            if (CvDeviceUtils.isLowEndDevice()) {
                this.paramsSelector.faceParams.npd_accelerate_ = true;
                this.paramsSelector.faceParams.frame_interval_ = 15;
            } else {
                this.paramsSelector.faceParams.frame_interval_ = 8;
            }



        }



        this.frameHolder = new FrameHolder();

        this.frameHolder.mmFrame.format_ = 4;

        MMFrame mmFrame = this.frameHolder.mmFrame;

        mmFrame.width_ = width;

        mmFrame.height_ = height;

        // array() needs a heap buffer with an accessible backing array; a direct ByteBuffer throws
        // UnsupportedOperationException here. The data length is the buffer's capacity, not its
        // remaining bytes.
        byte[] bytes = byteBuffer.array();

        this.frameHolder.mmFrame.data_ptr_ = bytes;

        int capacity = byteBuffer.capacity();

        this.frameHolder.mmFrame.data_len_ = capacity;

        // The stride assumes unpadded rows, so a 720-pixel-wide frame gives a step of 2880 bytes.
        MMFrame mmFrame2 = this.frameHolder.mmFrame;

        // 每像素 4 字节
        mmFrame2.step_ = (width * 4);



        MMCVFrameInfo mCVFrame = new MMCVFrameInfo();


        // attempt is a field; the count resets when a face is found or when it reaches
        // maxAttempts, so each call gets up to maxAttempts tries.
        while (true) {

            if (this.attempt < this.maxAttempts) {

                // Each pass writes into mCVFrame.videoInfo, and the face count on mCVFrame is read
                // right after it.
                this.videoProcessor.ProcessFrame(this.frameHolder.mmFrame, (VideoParams)this.paramsSelector.getActiveParams(), mCVFrame.videoInfo);

                if (mCVFrame.getFaceCount() > 0){

                    this.attempt = 0;

                    break;

                }

                this.attempt++;

            } else {

                this.attempt =0;

                mCVFrame = null;

                break;

            }

        }


        // Only a detected frame gets filled in: its face arrays, the caller's raw bytes and size,
        // a cleared initialized flag and zero degrees that match the rotation-free parameters
        // above.
        if (null != mCVFrame){

            mCVFrame.fillFaceArrays(104);

            mCVFrame.rawData = byteBuffer.array();

            mCVFrame.width = width;

            mCVFrame.height = height;

            mCVFrame.initialized = false;

            mCVFrame.rotateDegree = 0;

            mCVFrame.restoreDegree = 0;

        }


        return mCVFrame;
    }


    /**
     * Gives an empty onCartoonModelLoaded so subclasses only need to implement onDetectModelLoaded.
     */
    public  abstract static class CallbackAdapter implements BmpCartoonOperator.CartoonModelListener {

        @Override
        public void onCartoonModelLoaded(boolean loaded) {

        }

    }

    /**
     * 初始化视频处理器
     * @param cartoonModelListener 视频处理器加载模型回调
     */
    public void loadModels(final BmpCartoonOperator.CartoonModelListener cartoonModelListener){

        // The processor is created once, and repeat calls only reload the models into it.
        if(this.videoProcessor == null){

            this.videoProcessor = new VideoProcessor();

        }


        File resource = ModelResourceManager.getInstance().getResource("mmcv_android_fa_model");

        // Low-end devices take the small detection model and others the big one, and the callback
        // below makes the same choice.
        File fd = ModelResourceManager.getInstance().getResource(CvDeviceUtils.isLowEndDevice() ? "mmcv_android_fd_222_model_small_outer" : "mmcv_android_fd_222_model_big_outer");

        List<String> needReloadModels = new ArrayList<>();

        // When both files already exist, loading runs synchronously on the calling thread, and the
        // listener hears true only if LoadModel returns true.
        if (fd != null && fd.exists() && resource != null && resource.exists()) {

            // The fd path goes first and the fa path second, matching the argument order of
            // LoadModel.
            needReloadModels.add(0, fd.getAbsolutePath());

            needReloadModels.add(1, resource.getAbsolutePath());

            if (this.videoProcessor.LoadModel(needReloadModels.get(0), needReloadModels.get(1))) {

                cartoonModelListener.onDetectModelLoaded(true);

            }
        } else {

            // Otherwise CvModelManager is asked for the models and the file check is redone when
            // its callback fires; the listener hears false only if the files are still missing
            // then.
            CvModelManager.getInstance().loadModels(new FeatureSwitchListener() {

                @Override
                public void onFeatureSwitch(Map<Integer, Boolean> map) {

                    File resource = ModelResourceManager.getInstance().getResource("mmcv_android_fa_model");

                    File fd = ModelResourceManager.getInstance().getResource(CvDeviceUtils.isLowEndDevice() ? "mmcv_android_fd_222_model_small_outer" : "mmcv_android_fd_222_model_big_outer");

                    if (fd != null && fd.exists() && resource != null && resource.exists()) {

                        needReloadModels.add(0, fd.getAbsolutePath());

                        needReloadModels.add(1, resource.getAbsolutePath());

                        if (videoProcessor.LoadModel(needReloadModels.get(0), needReloadModels.get(1))) {

                            cartoonModelListener.onDetectModelLoaded(true);

                        }

                    } else {

                        cartoonModelListener.onDetectModelLoaded(false);

                        MDLog.e("SDK_VIDEO_SDK", "MMCV模型加载失败");
                    }
                }
            }, CvDeviceUtils.isLowEndDevice() ? 17 : 16);
        }
    }
}
