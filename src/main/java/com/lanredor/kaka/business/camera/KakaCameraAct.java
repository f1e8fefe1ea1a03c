/*
 * Hosts the camera screen as an Act, with a CameraPage that holds the views and a
 * MomentPublishPresenter that holds the publish logic. setupPresenters creates the two objects and
 * links each to the other. onCreateView, initData and initObservers all dereference those objects,
 * so setupPresenters has to run before them. onCreateView inflates the layout and stores each view
 * and click handler on the CameraPage; it also picks the beauty mode, starts one network load, and
 * either shows the camera-permission prompt or asks the presenter to show the preview. initData
 * reads the extras that createIntent writes, and onKeyDown swallows the back key and maps the
 * volume keys to taking a picture.
 */
package com.lanredor.kaka.business.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.util.KakaUtils;

import com.lanredor.kaka.Act;
import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.event.EventResponse;
import com.lanredor.kaka.network.quick_moment.TimelineQuickResponse;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.databinding.AppEvents;
import app.databinding.EventCenter;
import app.databinding.LifecycleEvent;
import app.settings.SettingsStore;
import app.util3.ActivityUtils;
import app.ui.permission.PermissionRequests;
import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.camera.ui.CameraEventAdapter;
import app.camera.ui.CameraPage;
import app.camera.ui.CameraViewListener;
import app.camera.ui.MomentPublishPresenter;
import app.flash.list.FlashConfig;
import app.feed.timeline.cell.TimelineType;

import app.rx.RxSchedulers;

public class KakaCameraAct extends Act {
    /**
     * Holds the same string as the literal "source_type" in createIntent and initData; neither
     * reads this field, so renaming the field alone changes neither of them.
     */
    public static String sourceTypeKey = "source_type";
    public CameraPage cameraPresenter;
    public String eventId;
    public TimelineType sourceType;
    public MomentPublishPresenter viewModel;

    /**
     * eventId is always stored, even when null; sourceType is put only when non-null, so an absent
     * extra later reads back as null and initData falls back to TrackPage.HOME.
     */
    public static Intent createIntent(Context context, String eventId, TimelineType sourceType) {
        Intent intent = new Intent(context, KakaCameraAct.class);
        intent.putExtra("event_id", eventId);
        if (sourceType != null) {
            intent.putExtra("source_type", sourceType);
        }
        return intent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Black strip with the status bar's height on top of the decor view
        View view = new View(this.activity);
        view.setBackgroundColor(-16777216);
        // Width -1 is MATCH_PARENT, so the strip spans the window; it is added as the last child
        // of the decor view and so draws above the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, ActivityUtils.getStatusBarHeight());
        ViewGroup viewGroup = (ViewGroup) this.activity.getWindow().getDecorView();
        viewGroup.addView(view, layoutParams);
        setupContentView();
        // A missing extra gives null for either value, and restoreState receives it unchanged.
        this.eventId = getIntent().getStringExtra("event_id");
        this.sourceType = (TimelineType) getIntent().getSerializableExtra("source_type");
        // pageTracker is the page reported as "from_page" with the camera-permission event; it
        // comes from the source type's position or defaults to HOME.
        if (this.sourceType != null) {
            this.cameraPresenter.pageTracker = this.sourceType.position;
        } else {
            this.cameraPresenter.pageTracker = TrackPage.HOME;
        }
        this.viewModel.restoreState(this.eventId, this.sourceType);
        // 1 is portrait, so the screen is locked upright.
        setRequestedOrientation(1);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        CameraPage cameraPage = this.cameraPresenter;
        // A stored beauty_mode of 0 keeps cameraMode at 0; otherwise beauty_choose is used, and if
        // it was never saved (-1) the default is 2 when isGril() is true and 1 otherwise. Example:
        // beauty_mode 1, beauty_choose unset and isGril false gives 1; beauty_choose 3 gives 3; a
        // saved beauty_choose of 0 gives 0 even with beauty_mode on.
        int beautyMode = SettingsStore.getUserInt("beauty_mode", 0);
        if (beautyMode != 0) {
            beautyMode = SettingsStore.getUserInt("beauty_choose", -1);
            if (beautyMode == -1) {
                beautyMode = App.instance.getUser().isGril() ? 2 : 1;
            }
        }
        cameraPage.cameraMode = beautyMode;
        // Inflated with a null parent and not attached, so the returned tree is detached.
        View view = layoutInflater.inflate(R.layout.kaka_camera_page, null, false);
        cameraPage.optionsLayout = view.findViewById(R.id.layout_options);
        cameraPage.flashIcon = view.findViewById(R.id.frame_flash_icon);
        ActivityUtils.setOnClick(cameraPage.flashIcon, v -> cameraPage.onFlashClick(v));
        View rotateView = view.findViewById(R.id.image_switch_camera);
        if (!KakaUtils.hasMultipleCameras()) {
            // INVISIBLE lets the rotate control keep its layout space; VdsAgent is told of
            // every visibility change made in this method.
            rotateView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(rotateView, View.INVISIBLE);
        }
        ActivityUtils.setOnClick(rotateView, v -> cameraPage.onRotateClick(v));
        cameraPage.faceTip = view.findViewById(R.id.face_tip);
        cameraPage.cameraView = view.findViewById(R.id.camera_view);
        // The camera view reports window switches, automatic camera switches, finished photos and
        // finished recordings back to the same CameraPage, so all four callbacks share its state.
        cameraPage.cameraView.setOnWindowSwitchListener(new CameraEventAdapter(cameraPage));
        cameraPage.cameraView.setOnCameraAutoSwitchListener(new CameraViewListener(cameraPage));
        cameraPage.cameraView.setOnTakePhotoFinished(cameraPage);
        cameraPage.cameraView.setOnRecordFinished(cameraPage);
        cameraPage.frameContainer = view.findViewById(R.id.frame_container);
        cameraPage.panelLayout = view.findViewById(R.id.layout_panel);
        cameraPage.beautyButton = view.findViewById(R.id.camera_beauty);
        cameraPage.beautyButton.setOnClickListener(v -> cameraPage.onBeautyClick(v));
        cameraPage.retakeButton = view.findViewById(R.id.btn_retake);
        cameraPage.controlView = view.findViewById(R.id.camera_control);
        cameraPage.countdownText = view.findViewById(R.id.tv_countdown);
        cameraPage.visibilityText = view.findViewById(R.id.face_visibility_text);
        cameraPage.shootButton = view.findViewById(R.id.image_shoot);
        cameraPage.shootButton.setOnClickListener(v -> cameraPage.onRecordClick(v));
        cameraPage.controlView.setCallback(cameraPage);
        cameraPage.visibilityText.setOnClickListener(v -> cameraPage.onFeedVisibleClick(v));
        // With FlashConfig.enabled, updateDiscoverVisibility gets false here and the quick
        // timeline is loaded below; otherwise the latest event is loaded. Errors go to reportError
        // in the first case and to reportErrorQuietly in the second.
        if (FlashConfig.enabled) {
            cameraPage.updateDiscoverVisibility(false);
        }
        cameraPage.retakeButton.setOnClickListener(v -> cameraPage.onShareClick(v));
        KakaUtils.setClickCallback(view.findViewById(R.id.image_close), v -> cameraPage.onCancelClick(v));
        if (FlashConfig.enabled) {
            NetServices.getKaServerApi().getQuickTimeline().compose(RxSchedulers.applySchedulers())
                    .subscribe(
                            value -> cameraPage.onTimelineLoaded((TimelineQuickResponse) value),
                            CameraPage::reportError);
        } else {
            NetServices.getKaServerApi().getLatest().compose(RxSchedulers.applySchedulers())
                    .subscribe(
                            value -> cameraPage.onEventLoaded((EventResponse) value),
                            CameraPage::reportErrorQuietly);
        }
        // Without camera permission a prompt is shown and tracked instead of
        // starting the camera preview.
        if (!PermissionRequests.hasPermission("android.permission.CAMERA")) {
            View permissionView = view.findViewById(R.id.permission_view);
            permissionView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(permissionView, View.VISIBLE);
            TrackEvent.camera_permission_show.track(TrackPage.camera_view, "from_page", cameraPage.pageTracker.getPage());
            permissionView.setOnClickListener(v -> cameraPage.onPermissionClick(permissionView, v));
        } else {
            // With the permission granted, the preview is started through the presenter linked in
            // setupPresenters.
            cameraPage.presenter.showCameraView();
        }
        // The beauty button is selected exactly when cameraMode is non-zero, so it matches the
        // mode chosen at the top of this method.
        cameraPage.beautyButton.setSelected(cameraPage.cameraMode != 0);
        return view;
    }

    @Override
    public void setupPresenters() {
        EventCenter.getInstance().register(LifecycleEvent.onInitDataOnCreate, this);
        this.cameraPresenter = new CameraPage(this);
        this.viewModel = new MomentPublishPresenter(this);
        CameraPage cameraPage = this.cameraPresenter;
        MomentPublishPresenter momentPublishPresenter = this.viewModel;
        // The two references form a cycle, with the presenter holding its view and the page
        // holding its presenter; both must be set before onCreateView calls cameraPage.presenter.
        momentPublishPresenter.view = cameraPage;
        cameraPage.presenter = momentPublishPresenter;
        // Events from AppEvents.INSTANCE are routed to the presenter's onEvent through its
        // dispatcher.
        momentPublishPresenter.eventDispatcher.subscribe(AppEvents.INSTANCE, momentPublishPresenter::onEvent);
    }

    @Override
    public void initObservers() {
        // Base observers are set up first; then showType is read from its preference, and camera
        // state changes are forwarded to the presenter.
        super.initObservers();
        MomentPublishPresenter momentPublishPresenter = this.viewModel;
        momentPublishPresenter.showType = (Integer) momentPublishPresenter.showTypePref.get();
        momentPublishPresenter.getCameraModel().cameraState.observe(value -> momentPublishPresenter.onCameraStateChanged(value));
    }

    @Override
    public boolean onKeyDown(final int keyCode, @NonNull final KeyEvent event) {
        // 4 is the back key and is always consumed, so back never reaches super; 24 and 25 are
        // volume up and down.
        switch (keyCode) {
            case 4: {
                return true;
            }
            case 24:
            case 25:
                if (this.cameraPresenter != null) {
                    // A volume key counts as handled only if takePicture returns true; with no
                    // CameraPage yet, the key falls through to super.
                    return this.cameraPresenter.takePicture();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
