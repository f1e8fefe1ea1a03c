/*
 * Turns a bitmap into a cartoon-styled bitmap, doing all GL work on one handler thread that owns
 * the render target. The constructor starts that thread and queues setup, which links a bitmap
 * input to the cartoon filter. Before handling a picture, prepareCvModel must set the cartoon
 * model path and load the detection models into faceDetect. Each handle call copies the pixels for
 * face analysis, renders the filter with the result, reads the framebuffer back and passes the
 * bitmap to the listener on the handler thread. release queues teardown and then stops the looper.
 */
package com.mm.mediasdk.utils.cartoon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import androidx.annotation.Keep;

import com.galravan.mdlog.MDLog;
import com.talvetra.resdownloader.manager.ModelResourceManager;
import com.dorviria.mcamera.mask.LightningEngineFilter;
import com.dorviria.mcamera.mask.cartoon.CartoonProcess;

import app.util2.Utils;
import app.vision.MMCVFrameInfo;
import app.cartoon.video.CartoonVideoProcessor;
import com.media.recorder.gl.GlTarget;
import app.model.cv.CvModelManager;
import app.core.feature.FeatureSwitchListener;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Map;

import gpu.image.render.input.ImageBitmapInput;

@Keep
public class BmpCartoonOperator {
    public final static int WHAT_RELEASE = 440;
    public final static int WHAT_INIT = 441;
    public final static int WHAT_HANDLE = 442;
    public Context context;

    public GlTarget wrapper;
    public ImageBitmapInput imageBitmapInput;
    public LightningEngineFilter lightningEngineFilter;

    public OperatorFinishListener onOperatorFinishListener;
    public CartoonVideoProcessor faceDetect;
    /**
     * Replaced on every handled bitmap, so it only holds the most recent frame's pixels.
     */
    public ByteBuffer picBytes;
    public int bmpWidth, bmpHeight;

    @Keep
    public final static int CARTOON_TYPE_SHORT = 0;
    @Keep
    public final static int CARTOON_TYPE_LONG = 1;
    @Keep
    public final static int CARTOON_TYPE_MEIMAN = 2;
    @Keep
    public final static int CARTOON_TYPE_WARTERCOLOR = 3;

    public interface OperatorFinishListener {
        public void onFinish(Bitmap result);
    }

    public interface CvModelCallback {
        void onResult(boolean success);
    }

    public interface CartoonModelListener {
        public void onDetectModelLoaded(boolean success);

        public void onCartoonModelLoaded(boolean success);
    }

    /**
     * The looper runs messages in order, so the queued WHAT_INIT always runs before any
     * WHAT_HANDLE posted after construction.
     */
    public BmpCartoonOperator(Context context) {
        this.context = context;
        HandlerThread handlerThread = new HandlerThread("cartoon operator",
                Process.THREAD_PRIORITY_URGENT_AUDIO);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), callback);
        handler.sendEmptyMessage(WHAT_INIT);
    }

    /**
     * Every GL call in this class runs on this handler's thread, which is where initInner created
     * the render target.
     */
    public Handler handler;

    /**
     * Returning true marks each message as consumed; an unknown what value is ignored.
     */
    public Handler.Callback callback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_RELEASE:
                    releaseInner();
                    break;

                case WHAT_INIT:
                    initInner();
                    break;
                case WHAT_HANDLE:
                    handleInner((Bitmap) msg.obj);
                    break;
            }
            return true;
        }
    };


    /**
     * Destroys the filter and the input before releasing the target, so the target goes last after
     * the objects that render into it.
     */
    private void releaseInner() {
        if (faceDetect != null) {
            if (faceDetect.videoProcessor != null) {
                faceDetect.videoProcessor.Release();
            }
            faceDetect = null;
        }
        lightningEngineFilter.destroy();
        imageBitmapInput.destroy();
        wrapper.release();
    }

    /**
     * The input is wired to feed the filter, so drawing the input runs the cartoon filter over the
     * bitmap.
     */
    private void initInner() {
        wrapper = new GlTarget();
        wrapper.initialize();
        wrapper.prepare();
        lightningEngineFilter = new LightningEngineFilter(context);
        imageBitmapInput = new ImageBitmapInput();
        imageBitmapInput.addTarget(lightningEngineFilter);
    }

    /**
     * Needs faceDetect from prepareCvModel; without it, processFrame is called on null. If face
     * analysis gives no frame info, the listener receives null and nothing is rendered.
     */
    private void handleInner(Bitmap sourceBmp) {
        bmpHeight = sourceBmp.getHeight();
        bmpWidth = sourceBmp.getWidth();
        imageBitmapInput.bitmap = sourceBmp;
        sourceBmp.getWidth();
        sourceBmp.getHeight();
        imageBitmapInput.bitmapChanged = true;
        // texture coordinates for the four orientations
        imageBitmapInput.textureVertices = new FloatBuffer[4];
        // Each orientation holds four (x, y) pairs: 8 floats of 4 bytes each, hence 32 bytes.
        imageBitmapInput.textureVertices[0] = Utils.toNativeFloatView(ByteBuffer.allocateDirect(32));
        imageBitmapInput.textureVertices[0].put(new float[]{0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F}).position(0);
        imageBitmapInput.textureVertices[1] = Utils.toNativeFloatView(ByteBuffer.allocateDirect(32));
        imageBitmapInput.textureVertices[1].put(new float[]{1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F}).position(0);
        imageBitmapInput.textureVertices[2] = Utils.toNativeFloatView(ByteBuffer.allocateDirect(32));
        imageBitmapInput.textureVertices[2].put(new float[]{1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F}).position(0);
        imageBitmapInput.textureVertices[3] = Utils.toNativeFloatView(ByteBuffer.allocateDirect(32));
        imageBitmapInput.textureVertices[3].put(new float[]{0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F}).position(0);
        // The render size matches the source, so snapPicture reads back a picture with the same
        // dimensions.
        imageBitmapInput.setRenderSize(bmpWidth, bmpHeight);
        getBytes(sourceBmp);
        MMCVFrameInfo mmcvInfo = faceDetect.processFrame(picBytes, bmpWidth, bmpHeight);
        if (mmcvInfo == null) {
            if (onOperatorFinishListener != null)
                onOperatorFinishListener.onFinish(null);
            return;
        }
        // Renders the same frame info twice before reading back.
        renderCartoon(mmcvInfo);
        renderCartoon(mmcvInfo);
        // The listener runs on the handler thread, not on the thread that called handle.
        if (onOperatorFinishListener != null)
            onOperatorFinishListener.onFinish(snapPicture(0, bmpWidth, bmpHeight));
    }

    public CartoonModelListener cvResourceInnerListener;

    /**
     * The listener field is overwritten on each call, so if two bitmaps are queued, both results
     * go to the later listener.
     */
    public void handle(Bitmap sourceBmp, OperatorFinishListener listener) {
        onOperatorFinishListener = listener;
        Message msg = Message.obtain();
        msg.obj = sourceBmp;
        msg.what = WHAT_HANDLE;
        handler.sendMessage(msg);
    }

    /**
     * Sizes the buffer from the bitmap's allocation, e.g. a 100x50 ARGB_8888 bitmap gives 20000
     * bytes. copyPixelsToBuffer advances the position, so it is reset to 0 for the reader.
     */
    private void getBytes(Bitmap bitmap) {
        picBytes = ByteBuffer.allocate(bitmap.getAllocationByteCount()).order(ByteOrder.nativeOrder());
        bitmap.copyPixelsToBuffer(picBytes);
        picBytes.position(0);
    }

    /**
     * 下载模型，使用前调用
     */
    public void prepareCvModel(final int cartoonType, final CvModelCallback resultCallback) {
        // The combined listener reports true only once both flags are set. Each failed load
        // reports false right away, so the caller may get more than one result.
        getCartoonModel(cartoonType, cvResourceInnerListener = new CartoonModelListener() {
            // Volatile because the two loaders may call back on different threads.
            volatile boolean detectModelReady = false;
            volatile boolean cartoonModelReady = false;

            @Override
            public void onDetectModelLoaded(boolean success) {
                if (!success) resultCallback.onResult(false);
                detectModelReady = success;
                if (detectModelReady && cartoonModelReady) {
                    resultCallback.onResult(true);
                }
            }

            @Override
            public void onCartoonModelLoaded(boolean success) {
                if (!success) resultCallback.onResult(false);
                cartoonModelReady = success;
                if (detectModelReady && cartoonModelReady) {
                    resultCallback.onResult(true);
                }
            }
        });
        // getCartoonModel runs first, so the cartoon model path may already be set before the
        // detection models start loading. faceDetect is created once and reused across calls.
        if (faceDetect == null) {
            faceDetect = new CartoonVideoProcessor();
        }
        faceDetect.loadModels(cvResourceInnerListener);
    }

    /**
     * quitSafely still lets the already queued WHAT_RELEASE run first. With handler set to null,
     * handle must not be called after this.
     */
    public void release() {
        handler.sendEmptyMessage(WHAT_RELEASE);
        handler.getLooper().quitSafely();
        handler = null;
        context = null;
        onOperatorFinishListener = null;
    }
    private void renderCartoon(MMCVFrameInfo frameInfo) {
        lightningEngineFilter.setCartoonFaceEnable(true);
        lightningEngineFilter.setMMCVInfo(frameInfo, 4, true);
        imageBitmapInput.onDrawFrame();
        // Blocks until the GPU has finished drawing, so a later glReadPixels sees the finished
        // frame.
        GLES20.glFinish();
    }

    private Bitmap snapPicture(final int rotate, int iCropW, int iCropH) {
        // Reads from the filter's own framebuffer, not from the default one.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, lightningEngineFilter.glFrameBuffer.frameBuffers[0]);
        int width = iCropW;
        int height = iCropH;
        if (height > 0 && width > 0) {
            // One int per RGBA pixel, e.g. 100x50 gives 5000 ints. A zero or negative size skips
            // the readback and returns null.
            IntBuffer buffer = IntBuffer.allocate(width * height);
            //此方法非常耗时
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
            Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            source.copyPixelsFromBuffer(buffer);
            Matrix matrix = new Matrix();
            // glReadPixels returns rows bottom-up, so a vertical flip puts the first row at the
            // top; rotate is 0 from the only caller.
            matrix.postScale(1, -1);
            matrix.postRotate(rotate);
            return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        }
        return null;
    }

    /**
     * If the resource directory is not on disk yet, it asks the model manager to load it and then
     * checks again in the callback. Otherwise it sets the path and reports success right away.
     */
    private void getCartoonModel(final int cartoonType, final CartoonModelListener listener) {
        File resourceDir = ModelResourceManager.getInstance().getResource(getCartoonRes(cartoonType));
        if (resourceDir == null || !resourceDir.exists()) {
            CvModelManager.getInstance().loadModels(
                    new FeatureSwitchListener() {
                        @Override
                        public void onFeatureSwitch(Map<Integer, Boolean> filter) {
                            File resourceDirInner = ModelResourceManager.getInstance().getResource(getCartoonRes(cartoonType));
                            if (resourceDirInner == null || !resourceDirInner.exists()) {
                                MDLog.e("SDK_VIDEO_SDK", "MMCV cartoon模型加载失败");
                                listener.onCartoonModelLoaded(false);
                            } else {
                                CartoonProcess.resetPath(resourceDirInner.getAbsolutePath());
                                listener.onCartoonModelLoaded(true);
                            }
                        }
                    }, getDetectType(cartoonType));
        } else {
            CartoonProcess.resetPath(resourceDir.getAbsolutePath());
            listener.onCartoonModelLoaded(true);
        }
    }

    /**
     * Any type outside the four constants falls back to the short model, e.g. 7 gives the short
     * resource.
     */
    private String getCartoonRes(int type) {
        switch (type) {
            case CARTOON_TYPE_LONG:
                return "mmcv_android_cartoon_long_model";
            case CARTOON_TYPE_MEIMAN:
                return "mmcv_android_cartoon_meiman_model";
            case CARTOON_TYPE_WARTERCOLOR:
                return "mmcv_android_cartoon_watercolor_model";
            case CARTOON_TYPE_SHORT:
            default:
                return "mmcv_android_cartoon_short_model";
        }
    }

    /**
     * Paired case by case with getCartoonRes; unknown types fall back to the short type's value.
     */
    private int getDetectType(int type) {
        switch (type) {
            case CARTOON_TYPE_LONG:
                return 21;
            case CARTOON_TYPE_MEIMAN:
                return 22;
            case CARTOON_TYPE_WARTERCOLOR:
                return 23;
            case CARTOON_TYPE_SHORT:
            default:
                return 20;
        }
    }
}
