/*
 * Runs a Camera2 preview inside a TextureView and captures JPEG stills to a file path. init starts
 * a background handler thread and waits for the view's surface. initCameraInfo then picks the
 * camera with the requested facing, chooses JPEG and preview sizes, creates a one-image
 * ImageReader and opens the device. The device's onOpened callback builds a capture session that
 * streams a repeating preview request, and each completed preview frame sets the flags that allow
 * switching and shooting. takePic sends a still request to the ImageReader, whose listener passes
 * the bytes to BitmapUtil and reports through the OnTakePicListener. releaseCamera tears down the
 * session, device and reader, and switchCamera or rePreview rebuild the whole chain on the same
 * thread.
 */
package com.lanredor.kaka.business.camera2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanredor.kaka.business.camera.ICameraHelper;
import com.lanredor.kaka.business.camera.OnTakePicListener;
import com.lanredor.kaka.business.camera.onSwitchCameraCallback;
import com.lanredor.kaka.util.BitmapUtil;
import com.lanredor.kaka.util.CameraUtil;
import com.lanredor.kaka.util.LogUtils;
import com.lanredor.kaka.util.Toast;
import com.lanredor.kaka.util.ViewUtil;

import rx.functions.Action0;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Camera2Helper implements ICameraHelper {
    /**
     * Static and computed from the screen width when the class loads, with the height at 4:3. For
     * example, a 1080 wide screen gives 1080x1440. Each rebuild of mPreviewSize starts from these
     * values.
     */
    private static int PREVIEW_WIDTH = ViewUtil.screenWidth(); //预览的宽度
    private static int PREVIEW_HEIGHT = ViewUtil.screenWidth() * 4 / 3;    //预览的高度

    /**
     * These are static, so each constructor call overwrites them for every instance. They seed
     * mSavePicSize on switchCamera and rePreview.
     */
    private static int SAVE_WIDTH = ViewUtil.screenWidth(); //保存图片的宽度
    private static int SAVE_HEIGHT = ViewUtil.screenWidth() * 4 / 3;    //保存图片的高度

    /**
     * These bounds are passed to BitmapUtil.savePic for the saved picture, and the four-argument
     * takePic overwrites them. By default they are capped at 1125x1500, so a 1080 wide screen
     * gives 1080x1440.
     */
    private int targetPicWidth=Math.min(ViewUtil.screenWidth(), 1125);
    private int targetPicHeight=Math.min(ViewUtil.screenWidth() * 4 / 3, 1500);

    private Activity mActivity;
    private TextureView mTextureView;

    private CameraCaptureSession mCameraCaptureSession;
    private CameraDevice mCameraDevice;
    /**
     * Set to the id of the last listed camera whose LENS_FACING matches mCameraFacing. Whether it
     * equals "1" is passed as a flag to BitmapUtil.savePic.
     */
    private String mCameraId = "0";
    private Handler mCameraHandler;
    /**
     * A HandlerThread can be started only once, so calling init a second time on the same helper
     * would throw from start. releaseThread ends this thread.
     */
    private HandlerThread handlerThread = new HandlerThread("Camera2Thread");
    private CameraCharacteristics mCameraCharacteristics;
    private CameraManager mCameraManager;
    private int mCameraSensorOrientation = 0;//相机方向
    private int mCameraFacing = CameraCharacteristics.LENS_FACING_BACK;//相机类型（前置后置
    /**
     * Holds a Surface.ROTATION_* constant (0 to 3) read once in the constructor, not a degree
     * value.
     */
    private int mDisplayRotation = 0;
    /**
     * Holds at most one image. It is recreated by each initCameraInfo call and closed by
     * releaseCamera.
     */
    private ImageReader mImageReader;//拍摄的图像设置

    /**
     * Starts true and is set true again by every completed preview frame.
     */
    private boolean canTakePic= true;
    /**
     * Becomes true only after a preview frame completes and goes back to false in releaseCamera.
     * This makes switchCamera ignore calls while a camera is being reopened.
     */
    private boolean canExchangeCamera = false;

    /**
     * initCameraInfo replaces this with a size the device supports. Switch and rePreview reset it
     * to the screen-based target first, so the choice is always made from the same starting point.
     */
    private Size mPreviewSize = new Size(PREVIEW_WIDTH, PREVIEW_HEIGHT);
    private Size mSavePicSize = new Size(SAVE_WIDTH, SAVE_HEIGHT);

    /**
     * The destination of the next capture. takePic sets it and the image listener reads it.
     */
    private File file;
    private OnTakePicListener onTakePicListener;

    /**
     * When set, this runs on device errors in place of CameraUtil.handleOpenCameraError.
     */
    private Action0 openFailedAction;

    public Camera2Helper(Activity activity, TextureView textureView) {
        this(activity,textureView,1125,1500);
    }

    /**
     * Field initializers, including mSavePicSize, run before this body. The new SAVE_* values
     * therefore reach mSavePicSize only at the next switchCamera or rePreview. For example, with a
     * 1080 wide screen and a 1125x1500 target, SAVE becomes 1080x1440.
     */
    public Camera2Helper(Activity activity, TextureView textureView, int targetPicWidth, int targetPicHeight) {
        mActivity = activity;
        mTextureView = textureView;
        mDisplayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        SAVE_WIDTH = Math.min(ViewUtil.screenWidth(),targetPicWidth);
        SAVE_HEIGHT = Math.min(ViewUtil.screenWidth() * 4 / 3,targetPicHeight);
    }

    @Override
    public void init() {
        // The thread must be started before getLooper. Every camera callback and the image
        // listener run on this looper.
        handlerThread.start();
        mCameraHandler = new Handler(handlerThread.getLooper());
        // Camera setup waits until the TextureView has a SurfaceTexture, because initCameraInfo
        // sets that texture's buffer size and the session draws into it.
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                initCameraInfo();
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                // The camera is closed first. Returning true then lets the TextureView release the
                // SurfaceTexture itself.
                releaseCamera();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

            }
        });
    }

    @Override
    public void initWithErrorAction(Action0 openFailedAction){
        // Stored before init so that an error while the device is opening already uses this
        // action.
        this.openFailedAction=openFailedAction;
        init();
    }

    @Override
    public void initWithFacing(int cameraFacing) {
        mCameraFacing = cameraFacing;
        init();
    }

    @Override
    public void initWithFacingAndErrorAction(int cameraFacing, Action0 openFailedAction) {
        this.openFailedAction=openFailedAction;
        initWithFacing(cameraFacing);
    }

    @Override
    public void rePreview(){
        // Always returns to the back camera at the screen-based sizes, then reopens it with no
        // switch callback.
        mPreviewSize = new Size(PREVIEW_WIDTH, PREVIEW_HEIGHT);
        mSavePicSize = new Size(SAVE_WIDTH, SAVE_HEIGHT);
        mCameraFacing = CameraCharacteristics.LENS_FACING_BACK;
        releaseCamera();
        initCameraInfo();
    }

    @Override
    public void releaseCamera() {
        // Closes the session, then the device, then the reader. Each close has its own catch, so
        // one failure does not stop the rest. Fields are set to null, so repeated calls do
        // nothing.
        if (mCameraCaptureSession != null) {
            try {
                mCameraCaptureSession.close();
            } catch (Exception ignored) {
            }
            mCameraCaptureSession = null;
        }
        if (mCameraDevice != null) {
            try {
                mCameraDevice.close();
            } catch (Exception ignored) {
            }
            mCameraDevice = null;
        }
        if (mImageReader != null) {
            try {
                mImageReader.close();
            } catch (Exception ignored) {
            }
            mImageReader = null;
        }
        // Blocks switching until the rebuilt preview delivers a frame.
        canExchangeCamera = false;
    }

    @Override
    public void releaseThread() {
        handlerThread.quitSafely();
    }

    @Override
    public void switchCamera() {
        switchCameraWithCallback(null);
    }

    @Override
    public void switchCameraWithCallback(onSwitchCameraCallback callback) {
        // Returns without doing anything when no device is open, no preview frame has arrived yet,
        // or the view has no surface.
        if (mCameraDevice == null || !canExchangeCamera || !mTextureView.isAvailable())
            return;
        // Without a front camera the facing stays the same, and the same camera is simply
        // reopened.
        if (CameraUtil.isSupportFrontCamera())
            mCameraFacing = mCameraFacing == CameraCharacteristics.LENS_FACING_FRONT ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT;
        mPreviewSize = new Size(PREVIEW_WIDTH, PREVIEW_HEIGHT);
        mSavePicSize = new Size(SAVE_WIDTH, SAVE_HEIGHT);
        releaseCamera();
        // The callback is passed through, so the caller gets switchSuccess when the new session is
        // configured or switchFaild if configuring or opening fails.
        initCameraInfo(callback);
    }

    @Override
    public void takePic(String path, OnTakePicListener onTakePicListener) {
        // The listener is replaced on each call and kept in a field, which the image listener
        // reads once the bytes are saved.
        this.onTakePicListener = onTakePicListener;
        takePic(path);
    }

    @Override
    public void takePic(String path,  int targetPicWidth,  int targetPicHeight, OnTakePicListener onTakePicListener) {
        this.onTakePicListener = onTakePicListener;
        this.targetPicWidth=targetPicWidth;
        this.targetPicHeight=targetPicHeight;
        takePic(path);
    }

    private void initCameraInfo() {
        initCameraInfo(null);
    }

    private void createCaptureSession(final CameraDevice mCameraDevice,final onSwitchCameraCallback callback) {
        try {
            // The preview request targets only the TextureView surface. The ImageReader surface is
            // still added to the session, so still captures can target it without reconfiguring.
            final CaptureRequest.Builder captureRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            // Wraps the texture whose buffer size initCameraInfo set to mPreviewSize.
            Surface previewSurface = new Surface(mTextureView.getSurfaceTexture());
            captureRequestBuilder.addTarget(previewSurface);
            captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

            mCameraDevice.createCaptureSession(Arrays.asList(previewSurface, mImageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    mCameraCaptureSession = session;
                    // switchSuccess is reported before the repeating request starts, so it fires
                    // even if setRepeatingRequest then throws.
                    if(callback!=null)callback.switchSuccess();
                    try {
                        mCameraCaptureSession.setRepeatingRequest(captureRequestBuilder.build(), mCaptureCallBack, mCameraHandler);
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    if(callback!=null)callback.switchFaild();
                }
            }, mCameraHandler);
        } catch (Exception ignored) {
        }
    }

    /**
     * Attached only to the repeating preview request, so every preview frame re-enables switching
     * and shooting.
     */
    private CameraCaptureSession.CaptureCallback mCaptureCallBack = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            canExchangeCamera = true;
            canTakePic = true;
        }

        @Override
        public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
            super.onCaptureFailed(session, request, failure);
        }
    };

    /**
     * Returns true when the sensor axes are perpendicular to the display axes. For example,
     * ROTATION_0 with a sensor orientation of 90 gives true, so the target width and height are
     * swapped before matching the sensor-oriented output sizes. Any other rotation value gives
     * false.
     */
    private boolean exchangeWidthAndHeight(int displayRotation, int mCameraSensorOrientation) {
        boolean exchange = false;
        switch (displayRotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                //如果传感器方向为90度或者270度，说明宽高要进行交换
                exchange = mCameraSensorOrientation == 90 || mCameraSensorOrientation == 270;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                exchange = mCameraSensorOrientation == 0 || mCameraSensorOrientation == 180;
                break;
        }
        return exchange;
    }

    /**
     * Keeps the sizes that fit within the max bounds and have exactly the target aspect ratio. It
     * returns the smallest one that covers the target, otherwise the largest smaller one,
     * otherwise the first listed size. Example: target and max 1440x1080 with 4000x3000,
     * 1440x1080, 1280x960 and 1920x1080. Only 1440x1080 and 1280x960 pass the bounds and ratio
     * checks, and the result is 1440x1080.
     */
    private Size getBestSize(int targetWidth,
                             int targetHeight,
                             int maxWidth,
                             int maxHeight,
                             List<Size> sizeList) {
        List<Size> bigEnough = new ArrayList<>();
        List<Size> notBigEnough = new ArrayList<>();
        for (Size size : sizeList) {
            if (size.getWidth() <= maxWidth && size.getHeight() <= maxHeight) {
                // Uses integer division, so the result is truncated. For example, height 960 with
                // a 1440:1080 target gives 1280, which matches a 1280 width.
                boolean le = (size.getWidth() == (size.getHeight() * targetWidth / targetHeight));//只保留与目标宽高比相同的尺寸

                if (le) {
                    if (size.getWidth() >= targetWidth && size.getHeight() >= targetHeight) {
                        bigEnough.add(size);
                    } else {
                        notBigEnough.add(size);
                    }
                }
            }
        }

        if (bigEnough.size() > 0) {
            return Collections.min(bigEnough, new CompareSizesByArea());
        } else if (notBigEnough.size() > 0) {
            return Collections.max(notBigEnough, new CompareSizesByArea());
        } else {
            // When no size matches, the order the device reports decides the result. The list must
            // not be empty.
            return sizeList.get(0);
        }
    }

    private class CompareSizesByArea implements Comparator<Size> {
        @Override
        public int compare(Size o1, Size o2) {
            // Areas are computed as longs so large sizes cannot overflow an int. signum keeps the
            // result between -1 and 1.
            return Long.signum((long) o1.getWidth() * o1.getHeight() - (long) o2.getWidth() * o2.getHeight());
        }
    }

    private void initCameraInfo(final onSwitchCameraCallback callback) {
        mCameraManager = (CameraManager) mActivity.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] cameraIdList = mCameraManager.getCameraIdList();
            if (cameraIdList.length == 0) {
                Toast.alert("无可用相机");
                return;
            }
            // The loop does not break, so if several cameras share a facing, the last one wins. If
            // none match, mCameraId and mCameraCharacteristics keep their earlier values.
            for (String cameraId : cameraIdList) {
                CameraCharacteristics cameraCharacteristics = mCameraManager.getCameraCharacteristics(cameraId);
                if (cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == mCameraFacing) {
                    mCameraId = cameraId;
                    mCameraCharacteristics = cameraCharacteristics;
                }
            }
            if (mCameraCharacteristics == null) {
                Toast.alert("无可用相机");
                return;
            }

            //支持的等级集合
            Integer deviceLevel = mCameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            // The clockwise rotation in degrees of the sensor image. It drives the width and
            // height swap below and the JPEG orientation in takePic.
            mCameraSensorOrientation = mCameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            //支持的STREAM_CONFIGURATION_MAP 集合
            StreamConfigurationMap map = mCameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

            Size[] savePicSizes = map.getOutputSizes(ImageFormat.JPEG);
            Size[] previewSizes = map.getOutputSizes(SurfaceTexture.class);

            boolean b = exchangeWidthAndHeight(mDisplayRotation, mCameraSensorOrientation);

            LogUtils.e("testCamera2","mCameraSensorOrientation :"+mCameraSensorOrientation);
            LogUtils.e("testCamera2","mDisplayRotation :"+mDisplayRotation);

            if (savePicSizes != null && previewSizes != null) {
                // The save size serves as both the target and the upper bound, so the chosen JPEG
                // size does not exceed the requested one unless the first-size fallback is used.
                // Preview sizes are bounded by the view's current dimensions instead.
                mSavePicSize = getBestSize(b ? mSavePicSize.getHeight() : mSavePicSize.getWidth(),
                        b ? mSavePicSize.getWidth() : mSavePicSize.getHeight(),
                        b ? mSavePicSize.getHeight() : mSavePicSize.getWidth(),
                        b ? mSavePicSize.getWidth() : mSavePicSize.getHeight(),
                        Arrays.asList(savePicSizes));
                mPreviewSize = getBestSize(b ? mPreviewSize.getHeight() : mPreviewSize.getWidth(),
                        b ? mPreviewSize.getWidth() : mPreviewSize.getHeight(),
                        b ? mTextureView.getHeight() : mTextureView.getWidth(),
                        b ? mTextureView.getWidth() : mTextureView.getHeight(),
                        Arrays.asList(previewSizes));
            }
            SurfaceTexture surfaceTexture = mTextureView.getSurfaceTexture();

            // This must be set before createCaptureSession wraps the texture in a Surface, so the
            // preview stream uses the chosen size.
            surfaceTexture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());

            LogUtils.e("testCamera2", "mPreviewSize.getWidth() :" + mPreviewSize.getWidth() + " getHeight:" + mPreviewSize.getHeight());
            LogUtils.e("testCamera2", "mSavePicSize.getWidth() :" + mSavePicSize.getWidth() + " mSavePicSize:" + mSavePicSize.getHeight());
            // Sized to the chosen JPEG size. Its surface becomes the second output of the session.
            mImageReader = ImageReader.newInstance(mSavePicSize.getWidth(), mSavePicSize.getHeight(), ImageFormat.JPEG, 1);

            //实现内部处理
            mImageReader.setOnImageAvailableListener(new MyOnImageAvailableListener(callback != null), mCameraHandler);
            // Runs only after the reader exists, because the session built in onOpened includes
            // the reader's surface. The listener is told whether a switch callback was supplied
            // and forwards that flag to OnTakePicListener.
            openCamera(callback);
        } catch (CameraAccessException e) {
        }
    }

    private class MyOnImageAvailableListener implements ImageReader.OnImageAvailableListener{

        private boolean hasCallback;

        public MyOnImageAvailableListener(boolean hasCallback) {
            this.hasCallback=hasCallback;
        }

        @Override
        public void onImageAvailable(ImageReader reader) {
            // With one image allowed, each image must be closed before the next can be acquired.
            // The JPEG bytes in plane 0 are copied out first, then the image is closed.
            Image image = reader.acquireLatestImage();
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            image.close();
            // Runs on the camera handler thread. It uses the file set by the latest takePic and
            // the current targetPicWidth and targetPicHeight.
            BitmapUtil.savePic(bytes,
                    file.getAbsolutePath(),  mCameraId.equals("1"),0,
                    targetPicWidth,targetPicHeight,
                    path ->{
                        onTakePicSuccessCallback(path);
                    },msg ->{
                        onTakePicErrorCallback(msg);
                    });
        }

        private void onTakePicSuccessCallback(final String path){
            if (onTakePicListener!=null) {
                onTakePicListener.onTakePicSuccess(path, hasCallback);
            }
        }

        private void onTakePicErrorCallback(final String msg){
            if (onTakePicListener!=null){
                onTakePicListener.onTakePicError(msg,hasCallback);
            }
        }
    }

    private void takePic(final String path) {
        // Returns silently if the session is not ready or the view has lost its surface, and no
        // listener callback fires.
        if (mCameraDevice == null || mCameraCaptureSession == null || !mTextureView.isAvailable() || !canTakePic)
            return;
        file = new File(path);
        try {
            CaptureRequest.Builder captureRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureRequestBuilder.addTarget(mImageReader.getSurface());
            captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // Converts the rotation constant to clockwise device degrees. ROTATION_0 gives 0, and
            // ROTATION_90 (value 1) gives (360 - 90) % 360 = 270.
            captureRequestBuilder.set(CaptureRequest.JPEG_ORIENTATION, getJpegOrientation(mCameraCharacteristics, (360 - mDisplayRotation * 90) % 360));

            LogUtils.e("testCamera2","takePic  mCameraSensorOrientation:"+mCameraSensorOrientation);

            // No capture callback is passed, so the result arrives only through the ImageReader
            // listener.
            mCameraCaptureSession.capture(captureRequestBuilder.build(), null, mCameraHandler);
        } catch (CameraAccessException ignored) {
        }
    }

    /**
     * takePic passes 0, 90, 180 or 270. Example: back sensor 90 with device 0 gives (90 + 0 + 360)
     * % 360 = 90. Example: front sensor 270 with device 270 rounds to 270, negates it, and gives
     * (270 - 270 + 360) % 360 = 0.
     */
    private int getJpegOrientation(CameraCharacteristics mCameraCharacteristics, int displayRotation) {
        // mDisplayRotation holds a Surface.ROTATION_* constant from the display, not a degree
        // value, so takePic converts it to a clockwise device orientation in degrees first.
        if (displayRotation == OrientationEventListener.ORIENTATION_UNKNOWN)
            return 0;
        int sensorOrientation = mCameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        // Round device orientation to a multiple of 90
        displayRotation = (displayRotation + 45) / 90 * 90;
        // Reverse device orientation for front-facing cameras
        boolean mFacingFrontCamera = mCameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT;
        if (mFacingFrontCamera) displayRotation = -displayRotation;
        // Calculate desired JPEG orientation relative to camera orientation to make
        // the image upright relative to the device orientation
        return (sensorOrientation + displayRotation + 360) % 360;
    }

    @SuppressLint("MissingPermission")
    private void openCamera(final onSwitchCameraCallback callback) {
        // Without the CAMERA permission, openCamera cannot be called, so the method shows a
        // message and stops. No switch callback fires in that case.
        boolean granted = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            Toast.alert("无相机权限");
            return;
        }
        try {

            mCameraManager.openCamera(mCameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    // Stored on the handler thread before the session is built from it. Preview
                    // starts only once the session reports onConfigured.
                    mCameraDevice = camera;//保存打开的相机对象
                    createCaptureSession(mCameraDevice,callback);
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    // Only the switch callback is notified here. mCameraDevice stays set until
                    // releaseCamera runs.
                    if(callback!=null)callback.switchFaild();
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {

                    // The caller's action, if any, replaces the default error handling. The switch
                    // callback is notified in either case.
                    if (openFailedAction!=null){
                        openFailedAction.call();
                    }else {
                        CameraUtil.handleOpenCameraError(mActivity);
                    }
                    if(callback!=null)callback.switchFaild();
                }
            }, mCameraHandler);
        } catch (Exception ignored) {
        }
    }

}
