/*
 * View that shoots two photos in sequence with two camera helpers and shows them as a main image
 * and an inset. initCamera creates the helpers, the click listener and the cache directory once.
 * takePhoto has camera2Helper capture into the cache directory. On success it shows that picture,
 * releases camera2Helper and opens camera2backHelper. That helper's success callback shows the
 * second picture and passes both files to the TakePhotoFinishListener. Any failure runs reset,
 * which restarts the preview and deletes the previous files on an IO thread.
 */
package com.lanredor.kaka.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.camera.OnTakePicListener;
import com.lanredor.kaka.business.camera2.Camera2Helper;
import com.lanredor.kaka.business.camera2.Camera2backHelper;
import com.lanredor.kaka.business.camera2.CameraCallBack;
import com.lanredor.kaka.util.Au;
import com.lanredor.kaka.util.BitmapUtil;
import com.lanredor.kaka.util.FileUtil;
import com.lanredor.kaka.util.Fu;
import com.lanredor.kaka.util.LogUtils;
import com.lanredor.kaka.util.ThreadUtil;
import com.lanredor.kaka.util.ViewUtil;

import java.io.File;

public class Camera2View extends FrameLayout implements CameraViewInterface {

    /**
     * Stays empty until initCacheDir finds or creates the kaka_pics directory, and remains empty
     * if mkdirs fails.
     */
    private String cacheDir = "";
    private TextureView textureView;
    private ImageView primary_image;
    private ImageView secondary_image;
    private TextView animationView;
    private TakePhotoFinishListener listener;
    private File mainFile, secondaryFile;
    private Camera2Helper camera2Helper;
    private Camera2backHelper camera2backHelper;
    /**
     * Set when takePhoto starts and cleared only by the second photo's success or by reset;
     * switchCamera does nothing while it is true.
     */
    private volatile boolean isRecording = false;

    public Camera2View(Context context) {
        super(context);
        init();
    }

    private void deleteOldFiles() {
        ThreadUtil.io(() -> runDeleteOldFiles(), false);
    }

    public Camera2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Camera2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public Camera2View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflates the layout into this view, so initView can find the children by id.
        LayoutInflater.from(getContext()).inflate(R.layout.kaka_camera2_layout, this);
        initView();
    }

    private void initCacheDir() {
        File cacheDir = getContext().getExternalFilesDir(null);
        File file = new File(cacheDir.getAbsolutePath() + File.separator + "kaka_pics");
        if (file.exists()) {
            this.cacheDir = file.getAbsolutePath();
        } else {
            if (file.mkdirs()) {
                this.cacheDir = file.getAbsolutePath();
            }
        }
    }

    private void initListener() {
        secondary_image.setOnClickListener(view -> handleSecondaryClick(view));
    }

    private void initRecorder() {
        // Casts the view's context to Activity, so this view must be created with an Activity
        // context.
        camera2Helper = new Camera2Helper((Activity) getContext(), textureView);
        camera2Helper.init();
        // The second helper renders into secondary_image and receives its output path once, here,
        // built from the current time in milliseconds.
        camera2backHelper = new Camera2backHelper(((Activity) getContext()), secondary_image, new CameraCallBack() {
            @Override
            public void onErr(String error) {
                // Helper callbacks are moved to the UI thread, because reset and the listener
                // touch views.
                Au.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                        if (listener != null) {
                            listener.onTakeFailed();
                        }
                    }
                });
            }

            @Override
            public void onTakePhotoOk(String savePath) {
                LogUtils.e("testCamera2", "camera2BackgroundUtil savePath:" + savePath);
                Au.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Order matters here: secondaryFile is set before the listener call, and
                        // mainFile was already set by the first capture's success callback.
                        secondaryFile = new File(savePath);
                        secondary_image.setVisibility(View.VISIBLE);
                        secondary_image.setImageBitmap(BitmapUtil.getBitmapByRotating(savePath));
                        camera2backHelper.stopRecord();
                        isRecording = false;
                        if (listener != null) {
                            listener.onTakePhotoFinished(mainFile, secondaryFile);
                        }
                    }
                });
            }
        }, Fu.getCacheDir() + "/" + System.currentTimeMillis() + ".jpg");
    }

    private void initView() {
        textureView = findViewById(R.id.textureview);
        // Corner radius in pixels: 30 for the preview and the main image, 10 for the inset.
        setViewCorner(textureView, 30);
        primary_image = findViewById(R.id.image_main);
        setViewCorner(primary_image, 30);
        secondary_image = findViewById(R.id.image_secondary);
        setViewCorner(secondary_image, 10);
        animationView = findViewById(R.id.tv_countdown);
    }

    /**
     * Deletes the last recorded files but leaves mainFile and secondaryFile pointing at them.
     */
    private void runDeleteOldFiles() {
        if (mainFile != null) {
            FileUtil.deleteDir(mainFile.getAbsoluteFile());
        }
        if (secondaryFile != null) {
            FileUtil.deleteDir(secondaryFile.getAbsoluteFile());
        }
    }

    private void handleSecondaryClick(View view) {
        switchPic();
    }

    private void setViewCorner(View view, float f) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                // Outline size comes from the on-screen visible rectangle moved to the origin, for
                // example a visible rect of (100,200,400,600) gives (0,0,300,400).
                Rect selfRect = new Rect(0, 0, rect.right - rect.left - 0, rect.bottom - rect.top - 0);
                outline.setRoundRect(selfRect, f);
            }
        });
        // Without this flag the outline would be drawn but would not clip the content.
        view.setClipToOutline(true);
    }

    private void switchPic() {
        // Swaps only the displayed bitmaps, and only when both images are visible; mainFile and
        // secondaryFile keep their assignments.
        if (ViewUtil.visible(primary_image) && ViewUtil.visible(secondary_image)) {
            Bitmap bitmapMain = ((BitmapDrawable) primary_image.getDrawable()).getBitmap();
            Bitmap bitmapSecondary = ((BitmapDrawable) secondary_image.getDrawable()).getBitmap();
            primary_image.setImageBitmap(bitmapSecondary);
            secondary_image.setImageBitmap(bitmapMain);
        }
    }

    @Override
    public void initCamera() {
        textureView.setVisibility(VISIBLE);
        if (camera2Helper != null) {
            return;
        }
        initRecorder();
        initListener();
        initCacheDir();
    }

    @Override
    public void release() {
        // Null checks allow release and releaseThread to be called before initCamera.
        if (camera2Helper != null) {
            camera2Helper.releaseCamera();
        }
        if (camera2backHelper != null) {
            camera2backHelper.releaseCamera();
        }
    }

    @Override
    public void releaseThread() {
        if (camera2Helper != null) {
            camera2Helper.releaseThread();
        }
        if (camera2backHelper != null) {
            camera2backHelper.onDestroy();
        }
    }

    @Override
    public void reset() {
        isRecording = false;
        primary_image.setVisibility(GONE);
        secondary_image.setVisibility(GONE);
        // camera2Helper is used without a null check, so reset expects initCamera to have run.
        camera2Helper.rePreview();
        deleteOldFiles();
    }

    @Override
    public void setOnTakePhotoFinished(TakePhotoFinishListener takePhotoFinishListener) {
        listener = takePhotoFinishListener;
    }

    @Override
    public void switchCamera() {
        if (isRecording) {
            return;
        }
        // Both helpers are switched together, so they stay in step.
        camera2Helper.switchCamera();
        camera2backHelper.switchCamera();
    }

    @Override
    public void takePhoto() {
        isRecording = true;
        // The file name uses the calling thread's CPU time in milliseconds, not the wall clock.
        final File savePath = new File(this.cacheDir, SystemClock.currentThreadTimeMillis() + ".jpg");
        camera2Helper.takePic(savePath.getAbsolutePath(), new OnTakePicListener() {
            @Override
            public void onTakePicError(String error, boolean back) {
                Au.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                        if (listener != null) {
                            listener.onTakeFailed();
                        }
                    }
                });
            }

            @Override
            public void onTakePicSuccess(String savePath, boolean back) {
                Au.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("testCamera2", "firstPic savePath:" + savePath);
                        mainFile = new File(savePath);
                        primary_image.setVisibility(VISIBLE);
                        primary_image.setImageBitmap(BitmapUtil.getBitmapByRotating(savePath));
                        // The first helper's camera is released before the second is opened, so
                        // this sequence never has both cameras open at once.
                        camera2Helper.releaseCamera();
                        camera2backHelper.openCamera();
                    }
                });
            }
        });
    }

}
