/*
 * Builds and drives the camera screen for its presenter: inflating the layout picks one of two
 * camera views from the static isSupportShootAtSameTime flag, sizes it, and wires the control bar
 * and visibility labels back to this object. User actions flow one way to the presenter
 * (visibility choice, delete, send, permission settings). Capture results come back through
 * onTakePhotoFinished or onTakeFailed and are passed on as files. The presenter calls back in to
 * switch between camera and permission tips, update the timer and release the camera.
 * bindPresenter must run before any click or capture callback, because those handlers call
 * presenter directly.
 */
package com.lanredor.kaka.business.camera;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.lanredor.kaka.IViewModel;
import com.lanredor.kaka.R;
import com.lanredor.kaka.util.ViewUtil;
import com.lanredor.kaka.view.Camera2View;
import com.lanredor.kaka.view.CameraControlView;
import com.lanredor.kaka.view.CameraViewInterface;
import com.lanredor.kaka.view.KakaCameraView;
import com.lanredor.kaka.view.TakePhotoFinishListener;

import java.io.File;

public class KakaCameraActViewModel implements IViewModel<KakaCameraActPresenter>, CameraControlView.CameraControlViewCallback, TakePhotoFinishListener {

    public KakaCameraAct act;
    public KakaCameraActPresenter presenter;

    private KakaCameraView cameraView;
    private Camera2View camera2View;
    /**
     * Once inflateView has run this is the same object as realCameraView, seen through the capture
     * interface; both are picked from isSupportShootAtSameTime.
     */
    private CameraViewInterface cameraViewImpl;
    private View realCameraView;
    private FrameLayout fl_camera;
    private LinearLayout ll_tips, ll_see;
    private Button btn_go_setting;
    private TextView timer, tv_friend_see, tv_all_see;

    private CameraControlView cameraControlView;

    /**
     * Static, so shared by every instance; initViews and adaptCameraView both read it, and they
     * must see the same value or the view that is sized and shown would not be the one taking
     * photos.
     */
    private static boolean isSupportShootAtSameTime;

    /**
     * Used as the left, right and top margin of the camera view, and subtracted twice from the
     * screen width to get its width.
     */
    private int margin = 30;

    public KakaCameraActViewModel(KakaCameraAct act) {
        this.act = act;
    }

    @Override
    public KakaCameraAct act() {
        return act;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        View root_view = inflater.inflate(R.layout.activity_camera, container, false);
        // initViews must run first, because adaptCameraView reads cameraView and camera2View,
        // which are only looked up there.
        initViews(root_view);
        adaptCameraView();
        return root_view;
    }

    /**
     * Hides the unused camera view and gives the chosen one a 3:4 (width:height) box centred in
     * the frame. For example, a screen width of 1080 with margin 30 gives 1080 - 60 = 1020 wide
     * and 1020 * 4 / 3 = 1360 tall; integer division drops any remainder.
     */
    private void adaptCameraView() {
        if (isSupportShootAtSameTime) {
            realCameraView = camera2View;
            cameraView.setVisibility(View.GONE);
        } else {
            realCameraView = cameraView;
            camera2View.setVisibility(View.GONE);
        }

        //修改CameraView的约束
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewUtil.screenWidth() - margin * 2,
                (ViewUtil.screenWidth() - margin * 2) * 4 / 3);
        params.gravity = Gravity.CENTER;
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.topMargin = margin;
        realCameraView.setLayoutParams(params);
    }

    private void initViews(View root_view) {
        cameraView = root_view.findViewById(R.id.cameraview);
        camera2View = root_view.findViewById(R.id.camera2view);
        //支持同时拍摄时启用camera2view
        if (isSupportShootAtSameTime) {
            cameraViewImpl = camera2View;
        } else {
            cameraViewImpl = cameraView;
        }
        // Registers this object so capture results come back to onTakePhotoFinished or
        // onTakeFailed.
        cameraViewImpl.setOnTakePhotoFinished(this);

        fl_camera = root_view.findViewById(R.id.fl_camera);
        ll_tips = root_view.findViewById(R.id.ll_tips);
        btn_go_setting = root_view.findViewById(R.id.btn_go_setting);
        cameraControlView = root_view.findViewById(R.id.camera_control_view);
        timer = root_view.findViewById(R.id.tv_timer);
        ll_see = root_view.findViewById(R.id.ll_see);
        tv_friend_see = root_view.findViewById(R.id.tv_friend_see);
        tv_all_see = root_view.findViewById(R.id.tv_all_see);

        cameraControlView.setCallback(this);

        tv_friend_see.setOnClickListener(this::onFriendSeeClick);
        tv_all_see.setOnClickListener(this::onAllSeeClick);
        btn_go_setting.setOnClickListener(this::onGoSettingClick);
    }

    /**
     * Updates the labels first, then passes setAllSee(false) to the presenter.
     */
    private void onFriendSeeClick(View view) {
        setFriendSeeSelected();
        presenter.setAllSee(false);
    }

    /**
     * Changes only the two labels: the selected one gets the highlight background and black text,
     * the other loses its background and turns white. Unlike the click handler it does not notify
     * the presenter.
     */
    public void setFriendSeeSelected() {
        tv_friend_see.setBackgroundResource(R.drawable.send_select_visible);
        tv_friend_see.setTextColor(Color.BLACK);
        tv_all_see.setBackground(null);
        tv_all_see.setTextColor(Color.WHITE);
    }

    private void onAllSeeClick(View view) {
        setAllSeeSelected();
        presenter.setAllSee(true);
    }

    public void setAllSeeSelected() {
        tv_all_see.setBackgroundResource(R.drawable.send_select_visible);
        tv_friend_see.setBackground(null);
        tv_all_see.setTextColor(Color.BLACK);
        tv_friend_see.setTextColor(Color.WHITE);
    }

    private void onGoSettingClick(View view) {
        presenter.goSettingForPermission();
    }

    @Override
    public void bindPresenter(KakaCameraActPresenter presenter) {
        this.presenter = presenter;
    }

    public void setTimerColor(@ColorInt int color) {
        timer.setTextColor(color);
    }

    public void setTimer(String s) {
        timer.setText(s);
    }

    /**
     * Hides the permission tips, shows the frame, camera view and controls, then asks the camera
     * implementation to initialise; realCameraView is set during inflateView, so this must come
     * after it.
     */
    public void showCameraView() {
        ll_tips.setVisibility(View.GONE);
        fl_camera.setVisibility(View.VISIBLE);
        realCameraView.setVisibility(View.VISIBLE);
        cameraControlView.setVisibility(View.VISIBLE);
        cameraViewImpl.initCamera();
    }

    /**
     * Reverses the visibility changes of showCameraView, but the camera itself is not released
     * here; releaseCamera does that separately.
     */
    public void hideCameraView() {
        fl_camera.setVisibility(View.GONE);
        realCameraView.setVisibility(View.GONE);
        cameraControlView.setVisibility(View.GONE);
        ll_tips.setVisibility(View.VISIBLE);
    }


    @Override
    public void onRecoredClick(View view) {
        // INVISIBLE keeps the control bar's layout space while the photo is taken;
        // onTakePhotoFinished and onTakeFailed make it visible again.
        cameraControlView.setVisibility(View.INVISIBLE);
        cameraViewImpl.takePhoto();
    }

    @Override
    public void onDeleteClick(View view) {
        //删除
        cameraViewImpl.reset();
        //更新时间显示
        presenter.updateShootTime();
        // Hides the visibility choice that onTakePhotoFinished showed, returning the screen to its
        // state before capture.
        ViewUtil.visibility(ll_see, false);
    }

    @Override
    public void onSendClick(View view) {
        presenter.sendMoment();
    }

    @Override
    public void onSwitchCameraClick(View view) {
        cameraViewImpl.switchCamera();
    }

    /**
     * Restores the control bar, switches it to its send layout, shows the visibility choice and
     * hands both output files to the presenter for a later send.
     */
    @Override
    public void onTakePhotoFinished(File bigFile, File smallFile) {
        cameraControlView.setVisibility(View.VISIBLE);
        cameraControlView.showSendLayout();
        ViewUtil.visibility(ll_see, true);
        presenter.setUploadFile(bigFile, smallFile);
    }

    @Override
    public void onTakeFailed() {
        cameraControlView.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {

    }

    @Nullable
    @Override
    public Context context() {
        return act;
    }

    public void releaseCamera() {
        // cameraViewImpl is only assigned in initViews, so this guards calls made before the view
        // was inflated.
        if (cameraViewImpl != null) {
            cameraViewImpl.release();
        }
    }
}
