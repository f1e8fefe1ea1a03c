/*
 * Shared bottom-sheet camera dialog. onCreateView inflates the layout and bindViews wires the
 * buttons. It then builds a RecordController with timestamped output paths, points it at the
 * preferred camera facing and starts it with initRecorder. A shutter tap or volume-key press sets
 * mIsCapturing and calls takePicture, which hands a new photo path to the controller. The
 * controller's ResultListener then shows the captured image through showPreviewResult or restores
 * the live view through resetToCamera, on the main thread in both cases. outputPhoto is the state
 * shared by capture, preview, the subclass's onConfirm and the optional deletion in dismissDialog,
 * while subclasses supply the title and the confirm action.
 */
package com.lanredor.kaka.business.torrilio;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Outline;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.util.KakaUtils;
import app.camera.ui.MomentCallback;
import app.camera.ui.RecordController;
import app.camera.ui.ResultListener;
import app.video.storage.StorageDirs;
import app.torrilio.TorrilioCallback;
import app.ui.permission.PermissionRequests;
import app.settings.SettingsStore;
import app.util3.ActivityUtils;
import app.util3.AppLog;
import app.util3.AsyncTaskUtils;
import app.util3.FileUtils2;
import app.util3.ThreadDispatcher;
import app.util3.ToastUtils;
import f.d.a.params.RecordConfig;
import app.filter.build.FilterPipeline;
import app.util2.Utils;

import com.lanredor.kaka.business.camera.MMRecorderParams;
import com.lanredor.kaka.view.PopupBeautyMeau;
import com.lanredor.kaka.view.RoundSurfaceView;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.lanredor.kaka.widgets.v.VDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.welnotec.R;

import java.io.File;

/**
 * 照片预览弹窗基类
 * 封装相机拍摄、预览、美颜等通用逻辑
 */
public abstract class BasePhotoPreviewDialog extends BaseBottomSheetFragment implements TorrilioCallback, DialogInterface.OnKeyListener {

    public static void showCameraError() {
        ToastUtils.showToast("打开相机失败，请检查系统相机是否可用");
    }
    /**
     * Gate for takePicture, which does nothing unless this is true, so every caller sets it first;
     * resetToCamera and the end of takePicture clear it.
     */
    public boolean mIsCapturing = false;
    public Activity mActivity;
    public RoundSurfaceView surfaceView;
    public View surfaceContainer;
    public View captureContainer;
    public VDraweeView previewResultImage2;
    public MomentCallback cameraController;
    /**
     * Set to a new timestamped file on each takePicture, then replaced by the path the controller
     * reports; read by the preview, by onConfirm and by the cleanup in dismissDialog.
     */
    public File outputPhoto;

    /**
     * Read once per instance from the user setting; a non-zero value marks the beauty button as
     * selected, and showBeautyMenu writes changes back under the same key.
     */
    public int mBeautyMode = SettingsStore.getUserInt("beauty_mode", 0);
    public ImageView beautyButton;

    public ViewOutlineProvider mRoundOutline = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // Clips to a circle as wide as the view and centred vertically: for a 300×500 view,
            // top is (500-300)/2 = 100 and bottom is 100+300 = 400.
            int top = (view.getHeight() - view.getWidth()) / 2;
            outline.setOval(0, top, view.getWidth(), (view.getHeight() - view.getWidth()) / 2 + view.getWidth());
        }
    };

    public BasePhotoPreviewDialog(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Closes the sheet, then calls release3 on the controller if one was created; with cleanup
     * true the photo file is deleted on a background task, which reads outputPhoto when the task
     * runs.
     */
    public void dismissDialog(boolean cleanup) {
        super.dismiss();
        if (null != this.cameraController) {
            ((RecordController) this.cameraController).release3();
        }
        if (cleanup) {
            AsyncTaskUtils.runInBackground(() -> {
                File photo = this.outputPhoto;
                if (photo != null) {
                    FileUtils2.deleteFile(photo.getAbsolutePath());
                }
            }, false);
        }
    }

    /**
     * 子类必须实现：设置标题
     */
    public abstract String getTitleText();

    /**
     * 初始化视图绑定
     */
    public void bindViews(View root) {
        TextView title = root.findViewById(R.id.title);
        title.setText(getTitleText());

        root.findViewById(R.id.exit).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The exit button discards any photo taken so far.
            dismissDialog(true);
        });
        this.surfaceView = root.findViewById(R.id.record_preview);
        this.captureContainer = root.findViewById(R.id.photo_capture_panel);
        View shutterButton = root.findViewById(R.id.photo_shutter_btn);
        this.previewResultImage2 = root.findViewById(R.id.captured_image2);
        // The captured image is drawn through the round outline above.
        this.previewResultImage2.setOutlineProvider(mRoundOutline);
        this.previewResultImage2.setClipToOutline(true);

        ActivityUtils.setOnClick(shutterButton, v -> {
            VdsAgent.lambdaOnClick(v);
            // The flag must be set first, since takePicture returns without acting when it is
            // false.
            mIsCapturing = true;
            takePicture();
        });

        this.beautyButton = root.findViewById(R.id.photo_beauty);
        ActivityUtils.setOnClick(beautyButton, this::showBeautyMenu);
        root.findViewById(R.id.photo_flip_camera).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // This button runs resetToCamera, which returns from the preview to the live camera
            // view with the stored selectedMode reapplied.
            resetToCamera();
        });

        this.surfaceContainer = root.findViewById(R.id.photo_preview_panel);
        View confirmBtn = root.findViewById(R.id.photo_confirm_btn);
        ActivityUtils.setOnClick(confirmBtn, v -> {
            VdsAgent.lambdaOnClick(v);
            onConfirm();
        });

        // Show the stored beauty mode on the button at startup.
        beautyButton.setSelected(mBeautyMode != 0);
    }

    @Override
    public int getPeekHeight() {
        return KakaUtils.getScreenHeight();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Activity activity = this.mActivity;
        View root = LayoutInflater.from(activity).inflate(R.layout.fragment__face_photo_layout, null);
        bindViews(root);

        // 初始化相机
        int cameraFacing = KakaUtils.hasMultipleCameras() ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;

        // Output paths are made unique by a timestamp: a video file under ProcessVideo and a
        // _process.jpg image under ProcessImage, whose folder is created if missing.
        File videoDir = StorageDirs.ensureDir("ProcessVideo");
        String videoPath = new File(videoDir, Utils.appendTimeStamp(new StringBuilder(), ".mp4")).toString();
        File imageDir = new File(StorageDirs.appRoot, "ProcessImage");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        String imagePath = new File(imageDir, Utils.appendTimeStamp(new StringBuilder(), "_process.jpg")).toString();

        int screenHeight = ActivityUtils.getScreenHeight();
        int resolutionPreset;
        // Screen height picks the preset: up to 480 gives 2, up to 540 gives 1, up to 720 gives 0,
        // and anything taller gives 3, so 1080 gives 3 and 720 gives 0.
        if (screenHeight <= 480) {
            resolutionPreset = 2;
        } else if (screenHeight <= 540) {
            resolutionPreset = 1;
        } else if (screenHeight <= 720) {
            resolutionPreset = 0;
        } else {
            resolutionPreset = 3;
        }

        MMRecorderParams recordConfig = new MMRecorderParams(imagePath, videoPath, 0, resolutionPreset, 0, 20, 2000L, 60000L, 1, false, false, null, null, 0, 2, 0, 0, 0, true, false, null);
        RecordController recordController = new RecordController(this.mActivity, this.surfaceView, recordConfig);
        this.cameraController = recordController;
        // The controller reports back to this dialog through dialogCallback and is shared with the
        // surface view; it must exist before the camera selection and initRecorder below.
        recordController.dialogCallback = this;
        this.surfaceView.setCameraHelper(recordController);

        RecordController base = (RecordController) this.cameraController;
        base.getCameraParams();

        // 选择摄像头
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // Search for a camera whose facing matches cameraFacing, which is front when the device
        // has several cameras and back otherwise; only if one exists are the controller's
        // selectedMode and flipMode set to that facing value.
        boolean found = false;
        int n = Camera.getNumberOfCameras();
        int i = 0;
        while (i < n) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == cameraFacing) { found = true; break; }
            i++;
        }
        if (found) {
            base.selectedMode = cameraFacing;
            base.cameraParams.flipMode = cameraFacing;
        }

        // The recorder starts only after the facing is chosen, and the dialog then becomes its own
        // key listener so the volume keys can trigger capture.
        base.initRecorder();
        getDialog().setOnKeyListener(this);
        return root;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the volume keys are handled and any other key returns false. Events that are not
        // key-down are consumed, and while mIsCapturing is set the press is left unconsumed.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) return false;
        if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
        if (mIsCapturing) return false;
        mIsCapturing = true;
        takePicture();
        return true;
    }

    public final void showDialog() {
        FragmentActivity fragmentActivity = (FragmentActivity) mActivity;
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        // Shown with an empty tag, then the show is reported to VdsAgent.
        show(fragmentManager, "");
        FragmentManager fr = fragmentManager;
        String tag = "";
        VdsAgent.showDialogFragment(this, fr, tag);
    }

    public void requestCameraPermission() {
        PermissionRequests.Builder permissionRequest = PermissionRequests.builder();
        permissionRequest.permissions = new String[]{"android.permission.CAMERA"};
        permissionRequest.showRationale = false;
        permissionRequest.finishOnDeny = true;
        // The dialog is shown from the grant callback; no deny callback is given, and finishOnDeny
        // is enabled.
        permissionRequest.setCallbacks(this::showDialog, null);
        permissionRequest.start(mActivity);
    }

    /**
     * Stops the camera before switching to the still image; callers post this to the main thread
     * because it changes views.
     */
    public void showPreviewResult() {
        ((RecordController) this.cameraController).release3();
        // Show the saved photo and the confirm panel, and hide the live preview and the shutter
        // panel.
        this.previewResultImage2.setImageURI(Uri.fromFile(this.outputPhoto));
        this.previewResultImage2.setVisibility(View.VISIBLE);
        View surfaceContainerView = this.surfaceContainer;
        surfaceContainerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(surfaceContainerView, View.VISIBLE);
        View surfaceView2 = this.surfaceView;
        surfaceView2.setVisibility(View.GONE);
        View captureContainerView = this.captureContainer;
        captureContainerView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(captureContainerView, View.GONE);
    }

    public final void showBeautyMenu(View anchor) {
        VdsAgent.lambdaOnClick(anchor);
        // Maps mBeautyMode to the menu's initial index; any value other than 1 or 2 selects item
        // 0.
        int selected = 0;
        if (this.mBeautyMode == 2) selected = 2;
        else if (this.mBeautyMode == 1) selected = 1;

        PopupBeautyMeau popupMenu = new PopupBeautyMeau(getDialog());
        popupMenu.show(anchor, selected, new AdapterView.OnItemSelectedListener() {
            @Override
            @Instrumented
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemSelected(this, parent, view, position, id);
                // Positions 0 and 1 keep their own mode, and any later position maps to 2.
                if (position == 0) mBeautyMode = 0;
                else if (position == 1) mBeautyMode = 1;
                else mBeautyMode = 2;
                // beauty_choose keeps the last non-zero choice, while beauty_mode stores the
                // current one, including 0, and is the key the field initializer reads.
                if (mBeautyMode != 0) SettingsStore.saveUserInt("beauty_choose", mBeautyMode);
                ((RecordController) cameraController).applyBeautyPreset(mBeautyMode);
                SettingsStore.saveUserInt("beauty_mode", mBeautyMode);
                beautyButton.setSelected(mBeautyMode != 0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    public void resetToCamera() {
        // Clearing the flag lets the shutter and the volume keys capture again.
        mIsCapturing = false;
        captureContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(captureContainer, View.VISIBLE);
        surfaceContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(surfaceContainer, View.GONE);
        this.previewResultImage2.setVisibility(View.GONE);
        RecordController base = (RecordController) this.cameraController;
        RecordConfig params = base.cameraParams;
        // Reapply the chosen facing to both the recorder parameters and the front filter
        // pipeline's source; either may be null and is then skipped.
        if (params != null) params.flipMode = base.selectedMode;
        FilterPipeline glSettings = base.frontSettings;
        if (glSettings != null) glSettings.source.flipMode = base.selectedMode;
        surfaceView.setVisibility(View.VISIBLE);
    }

    public void takePicture() {
        if (mIsCapturing) {
            captureContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(captureContainer, View.GONE);
            // The requested path is a timestamped _k.jpg in the pictures directory; onResult may
            // replace outputPhoto with the path the controller reports.
            outputPhoto = new File(KakaUtils.getPicsDir(), Utils.appendTimeStamp(new StringBuilder(), "_k.jpg"));
            String photoPath = outputPhoto.getAbsolutePath();

            ResultListener listener = new ResultListener() {
                @Override
                public void onResult(String filePath, int mode, boolean flag) {
                    // Both listener callbacks post their work to the main thread because they
                    // change views.
                    AppLog.logInfo("testPath", "filePath:" + filePath);
                    outputPhoto = new File(filePath);
                    ThreadDispatcher.runOnMainThread(() -> showPreviewResult());
                }

                @Override
                public void onFlag(String filePath, boolean flag) {
                    // On failure, show a toast and return to the live camera so the user can shoot
                    // again.
                    Runnable failureTask = () -> {
                        ToastUtils.showToast("拍照失败");
                        resetToCamera();
                    };
                    ThreadDispatcher.mainHandler.post(failureTask);
                }
            };
            ((RecordController) this.cameraController).processVideo(photoPath, listener);
            // The flag is cleared as soon as processVideo returns, not when a result arrives.
            mIsCapturing = false;
        }
    }

    @Override
    public int getLayoutResId() {
        // Same layout that onCreateView inflates.
        return R.layout.fragment__face_photo_layout;
    }

    /**
     * Called from the confirm button once a photo is previewed; outputPhoto holds the result.
     */
    public abstract void onConfirm();
}
