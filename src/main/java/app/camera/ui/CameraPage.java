/*
 * Runs the camera screen. It takes a photo or records a video depending on videoMode, shows the
 * result panels, and publishes the result through MomentPublishPresenter. It applies sticker
 * effects by reading a sticker folder's config into a MaskModel and passing that model to the
 * engine. It also handles the flash, beauty and visibility menus, unlocks continuous shooting
 * after a server check, and starts countdowns from timeline and event responses. The busy flag
 * blocks new shots until resetPreview, resetState or a retake clears it. The view and presenter
 * fields are assigned from outside, because the constructor stores only the activity and the
 * default flags.
 */
package app.camera.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import app.video.CameraEngineImpl;
import app.video.storage.StorageDirs;

import com.lanredor.kaka.Act;
import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.camera.KakaCameraAct;
import com.lanredor.kaka.business.camera.sticker.FaceTipView;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.event.EventResponse;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.network.quick_moment.QuickSetItem;
import com.lanredor.kaka.network.quick_moment.TimelineQuickResponse;
import com.lanredor.kaka.network.videoswitch.SwitchPushResponse;
import com.lanredor.kaka.network.videoswitch.VideoswitchResponse;
import com.lanredor.kaka.view.CameraControlView;
import com.lanredor.kaka.view.KakaCameraView;
import com.lanredor.kaka.view.PopupBeautyMeau;
import com.lanredor.kaka.view.PopupFeedVisibleMeau;
import com.lanredor.kaka.widgets.PopupDialog;
import com.lanredor.kaka.widgets.from_genz.CommonProgressBarDialog;
import com.lanredor.kaka.widgets.v.bubble.BubbleBuilder;
import com.core.glcore.util.BodyLandHelper;
import com.core.glcore.util.JsonUtil;
import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.dorviria.mcamera.mask.AdditionalInfo;
import com.dorviria.mcamera.mask.LightningEngineFilter;
import com.dorviria.mcamera.mask.LookUpModel;
import com.dorviria.mcamera.mask.Mask;
import com.dorviria.mcamera.mask.MaskModel;
import com.dorviria.mcamera.mask.Sticker;
import com.dorviria.mcamera.mask.StickerAdjustFilter;
import com.dorviria.mcamera.mask.bean.EffectFilterItem;
import com.dorviria.mcamera.mask.detect.DetectManager;

import app.BaseView;
import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.flash.list.FlashConfig;
import app.remote.AppConfigRepository;
import app.effect.callback.RecordFinishedListener;
import app.effect.list.TipController;
import app.effect.list.EffectModel;
import f.b.a.camera.CameraPhotoListener;
import f.b.a.camera.CameraRecordHost;
import f.b.a.camera.CameraVideoListener;
import app.model.text.TextHolder;
import app.ui.permission.PermissionRequests;
import app.storage.BooleanPreference;
import app.util3.ActivityUtils;
import app.util3.AppHolder;
import app.util3.DensityUtils;
import app.util.ShareUtils;
import app.util3.ThreadDispatcher;
import app.util3.ToastUtils;
import app.client.core.web.widget.bubble.BubbleHost;
import mediaengine.CameraSource;
import mediaengine.render.FilterPipeline;
import mediaengine.render.RenderSession;
import mediasdk.common.Strings;
import mediasdk.common.context.AppContext;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.rx.RxSchedulers;

/**
 * Serves as the presenter's view and as the callback target for the control view, the record host
 * and the record-finished listener. All collaborators are public fields set by the owner, so every
 * handler assumes they are already assigned.
 */
public class CameraPage
        implements BaseView<MomentPublishPresenter>,
        CameraControlView.ControlCallback, CameraRecordHost, RecordFinishedListener {

    /**
     * Read in onPublishClick, where any nonzero value is passed as true, and in onBeautyClick,
     * where it picks the menu level. Being volatile, a write from another thread is seen on the
     * next read.
     */
    public volatile int cameraMode;
    public KakaCameraAct activity;
    public CommonProgressBarDialog progressDialog;
    public View shootButton;
    public Button retakeButton;
    public ImageView flashIcon;
    public KakaCameraView cameraView;
    public TextView visibilityText;
    public LinearLayout panelLayout;
    public ImageView beautyButton;
    public MomentPublishPresenter presenter;
    public LinearLayout optionsLayout;
    public CameraControlView controlView;
    public TextView countdownText;
    /**
     * Reported as "from_page" in every tracking event sent from this page.
     */
    public TrackPage pageTracker = TrackPage.HOME;
    /**
     * Set only on the photo path of takePicture and reported again on publish. A publish that
     * follows a video therefore reports whatever the last photo stored, or null.
     */
    public String stickerId;
    /**
     * Holds only 0 or 1, flipped by onFlashClick, and it mirrors the mode last sent to the camera
     * view.
     */
    public int flashMode;
    /**
     * A persisted boolean under the key "hasShowRetake". It stays false until the retake hint
     * dialog is closed or confirmed.
     */
    public BooleanPreference retakeHintFlag;
    public FrameLayout frameContainer;
    public FaceTipView faceTip;
    /**
     * Set by takePicture and cleared by resetPreview, resetState and the retake path of
     * onRetakeClick. While it is set, onRecordClick does nothing and takePicture refuses unless
     * login is required by the take way.
     */
    public boolean busy;
    /**
     * The current shooting mode. takePicture records video when this is true and takes a photo
     * when it is false.
     */
    public boolean videoMode;
    /**
     * Set to true only inside setContinuousShooting(true), and nothing in this class sets it back.
     * After the first unlock, onRecordClick toggles the mode directly instead of asking the
     * server.
     */
    public boolean videoEnabled;

    public CameraPage(KakaCameraAct activity) {
        super();
        this.busy = false;
        this.videoMode = false;
        this.videoEnabled = false;
        this.flashMode = 0;
        // The constructor sets no views or presenter, so those must be injected before any
        // callback fires.
        this.retakeHintFlag = new BooleanPreference("hasShowRetake", Boolean.FALSE);

        this.activity = activity;
    }

    @Override
    public void showPhotoResult(File displayFile, int facing, File pendingFile, int queuedFacing, boolean flash, boolean watermark) {
        controlView.setVisibility(View.VISIBLE);
        ActivityUtils.setVisible(controlView.overlayPanel, true);
        ActivityUtils.showOrHide(controlView.photoPanel, false);
        optionsLayout.setVisibility(View.INVISIBLE);
        // The visibility label is refreshed only when FlashConfig is disabled. With FlashConfig
        // enabled, the label keeps its earlier state.
        if (!FlashConfig.enabled) {
            this.updateDiscoverVisibility(true);
        }
        presenter.updateShootTimes();
    }

    @Override
    public void onShutterClick(View v) {
        takePicture();
    }

    @Override
    public void onPublishClick(View v) {

        // All three pairs must be non-null. If any one is null, nothing is configured, tracked or
        // published, and no dialog appears.
        Pair<File, File> filePair = cameraView.getFilePair();
        Pair<Boolean, Boolean> flashPair = cameraView.getFacePair();
        Pair<Integer, Integer> devicePair = cameraView.getDevicePair();

        if (filePair != null && flashPair != null && devicePair != null) {
            boolean front = cameraMode != 0;
            // Each pair is split into its first and second entries, for example file, device and
            // face flag for each of the two captures. Any nonzero cameraMode is passed as the
            // front flag.
            presenter.configure(filePair.first, devicePair.first, filePair.second, devicePair.second, flashPair.first, flashPair.second, front, cameraView.getWindowPosition(), cameraView.getBeautyId());
            HashMap<String, Object> attrs = new HashMap<>();
            attrs.put("from_page", this.pageTracker.getPage());
            attrs.put("sticker_id", this.stickerId);
            TrackEvent.camera_view_publish.track(TrackPage.camera_view, attrs);
            MomentPublishPresenter publishPresenter = this.presenter;
            // With FlashConfig enabled, the dialog is shown without a null check and publish2
            // receives a PublishCallback holding the activity. Otherwise the dialog is checked for
            // null and the result goes back to presenter.onFinishPublish. Both paths skip
            // everything when the presenter has no activity.
            if (FlashConfig.enabled) {
                Act act = publishPresenter.getActivity();
                if (act != null) {
                    Dialog dialog = act.createProgressDialog(R.string.camera_processing);
                    dialog.show();
                    publishPresenter.publish2(publishPresenter.getActivity(), new PublishCallback(act));
                }
            } else {
                Act act = publishPresenter.getActivity();
                if (act != null) {
                    Dialog dialog = act.createProgressDialog(R.string.camera_processing);
                    if (dialog != null) {
                        dialog.show();
                    }
                    publishPresenter.publishFlashWithCallback((result, error) -> publishPresenter.onFinishPublish(act, result, error));
                }
            }
        }
    }

    @Override
    public void resetPreview() {
        busy = false;
        controlView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVideoResult(File displayFile, int facing, File pendingFile, int queuedFacing, boolean flash, boolean watermark) {
        controlView.setVisibility(View.VISIBLE);
        ActivityUtils.setVisible(controlView.overlayPanel, true);
        ActivityUtils.showOrHide(controlView.photoPanel, false);
        optionsLayout.setVisibility(View.INVISIBLE);
        if (!FlashConfig.enabled) {
            this.updateDiscoverVisibility(true);
        }
        presenter.updateShootTimes();
        EventBus.getDefault().post(new TextHolder("check_notification"));
    }

    /**
     * Hiding takes effect at once. Showing waits for the remote login config callback, and when
     * discover is disabled there, the presenter's show type is set to false and the label stays
     * gone.
     */
    public final void updateDiscoverVisibility(boolean show) {
        if (!show) {
            visibilityText.setVisibility(View.GONE);
        } else {
            AppConfigRepository.INSTANCE.fetchNeedLoginConfig(data -> {
                boolean discoverDisable = data.getDiscoverDisableInfo().getDiscoverDisable();
                if (discoverDisable) {
                    this.presenter.setShowType(false);
                    this.visibilityText.setVisibility(View.GONE);
                } else {
                    visibilityText.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void setContinuousShooting(boolean yes) {
        if (yes) {
            videoMode = true;
            videoEnabled = true;
            shootButton.setSelected(true);
        } else {
            videoMode = false;
            shootButton.setSelected(false);
        }
        if (cameraView.cameraRecorder != null) {
            // Any exception from updating the filter index or resetting the engine is only
            // printed. The mode switch still reaches the camera view.
            try {
                cameraView.cameraRecorder.updateFilterIndex();
                ((CameraEngineImpl) cameraView.cameraRecorder.recorder).reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.cameraView.setContinuousShootingMode(videoMode);

        // The preview pause is posted to the main handler, so it runs after the current
        // main-thread work and after setContinuousShootingMode.
        ThreadDispatcher.mainHandler.post(() -> {
            this.cameraView.pausePreview();
        });
    }

    public final void showInvite(View anchor, int count) {
        // Sends the explanation push only while the presenter's preference is false. Errors from
        // that request are dropped by IgnoreErrorAction.
        if (!(Boolean) presenter.videoSwitchPushPref.get()) {
            NetServices.getKaServerApi().sendVideoSwitchExplainPush().compose(
                    RxSchedulers.applySchedulers()
            ).subscribe(response -> {
                this.presenter.onSwitchPush((SwitchPushResponse) response);
            }, IgnoreErrorAction.INSTANCE);
        }
        // Posting to the anchor runs the bubble on the UI thread after the anchor's pending work.
        // The count passed in becomes the number shown in the bubble.
        anchor.post(() -> {
            showInviteBubble(count, anchor);
        });
    }

    @Override
    public void refreshStickerState() {
        if (isFaceTipShown()) {
            flashIcon.setVisibility(View.VISIBLE);
            controlView.setStickerShow(false);
        } else {
            flashIcon.setVisibility(View.GONE);
            controlView.setStickerShow(true);
        }
        this.cameraView.stopContinuousShooting();
    }

    /**
     * Compares the item's user uid with the app's uid. Used as the filter in onTimelineLoaded to
     * keep only the current user's items.
     */
    public static boolean isSelfItem(QuickSetItem item) {
        return item.getUser().getUid().equals(App.instance.getUid2());
    }

    /**
     * Turns the throwable into a readable message with ExceptionUtil and shows it as a toast.
     */
    public static void reportError(Throwable e) {
        String msg = ExceptionUtil.parseException(e);
        ToastUtils.showToast(msg);
    }

    /**
     * Shows the same parsed toast as reportError.
     */
    public static void reportErrorQuietly(Throwable e) {
        String msg = ExceptionUtil.parseException(e);
        ToastUtils.showToast(msg);
    }

    @Override
    public void onEffectSelected(EffectModel effect) {
        KakaCameraView cameraView = this.cameraView;
        MaskModel model = null;
        if (!effect.noEffect) {
            cameraView.stickerPath = effect.id;
        } else {
            cameraView.stickerPath = null;
        }
        RecordController cameraRecorder = cameraView.cameraRecorder;
        boolean running = false;
        if (effect.noEffect) {
            // Drop all sticker filters and restore the beauty defaults
            CameraEngineImpl engine = (CameraEngineImpl) cameraRecorder.recorder;
            StickerAdjustFilter adjustFilter = engine.adjustFilter;
            // The mask, gesture, detect and lightning state is cleared only when both the adjust
            // filter and the sticker filter exist. Afterwards the saved beauty settings are
            // reapplied and the mask is marked as unloaded.
            if (adjustFilter != null && engine.stickerFilter != null) {
                adjustFilter.clearMaskFilters();
                engine.adjustFilter.setBigEye(0.0F);
                engine.adjustFilter.setThinFace(0.0F);
                engine.adjustFilter.stopGestureDetect();
                DetectManager.getInstance().clearAll();
                LightningEngineFilter lightningFilter = engine.lightningFilter;
                if (lightningFilter != null) {
                    lightningFilter.clearAllEngineStickerModel();
                }
                engine.stickerEnabled = false;
                engine.beautySettings.apply(engine);
                engine.maskModel = null;
                engine.stickerLoaded = false;
            }
            FilterPipeline pipeline = engine.pipeline;
            if (pipeline != null) {
                // After the reset, big eye and thin face are restored from the saved "big_eye" and
                // "thin_face" levels, not left at the zero used above.
                pipeline.resetFilter(9);
                engine.pipeline.setBigEye(engine.beautySettings.getLevel("big_eye"));
                engine.pipeline.setThinFace(engine.beautySettings.getLevel("thin_face"));
            }
            engine.refreshFilters(true);
            FilterPipeline currentPipeline = engine.pipeline;
            if (currentPipeline != null) {
                RenderSession session = currentPipeline.session;
                if (session != null) {
                    CameraSource source = session.source;
                    if (source != null) {
                        running = source.isRunning();
                    }
                }
            }
            // The pipeline is refreshed only when a session source exists and reports that it is
            // running. Any queued frames are then cleared, and the face tracker is reset.
            if (running) {
                engine.pipeline.refresh();
            }
            FilterPipeline lastPipeline = engine.pipeline;
            if (lastPipeline != null) {
                RenderSession session = lastPipeline.session;
                if (session != null) {
                    CameraSource source = session.source;
                    if (source != null) {
                        source.clearFrames();
                    }
                }
            }
            cameraRecorder.faceTracker.reset();
        } else {
            String path = effect.id;
            Context context = AppContext.context;
            // The sticker folder is the effect id resolved under the sticker directory. When that
            // folder does not exist, model stays null and the engine is not touched.
            File file = new File(StorageDirs.getStickerDir(), path);
            // A break from this labelled block skips straight to the null check below. A parse
            // failure therefore leaves model null, and nothing is applied.
            load:
            {
                if (file.exists()) {
                    String paramsPath = file.getAbsolutePath() + "/params.txt";
                    // Prefers params.txt and falls back to params.json. For example, if
                    // folder/params.txt is missing, folder/params.json is read. An empty result
                    // skips loading.
                    String configPath = !new File(paramsPath).exists() ? file.getAbsolutePath() + "/params.json" : paramsPath;
                    String json = JsonUtil.getInstance().jsonStringFromFile(context, configPath);
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            model = JsonUtil.getInstance().fromJson(json, MaskModel.class);
                        } catch (Throwable e) {
                            MDLog.printErrStackTrace("VideoFaceUtils", e);
                            break load;
                        }
                        // A non-null list is required, because the lookup, mask and distortion
                        // loops below insert into it.
                        if (model.getStickers() == null) {
                            model.setStickers(new ArrayList<>());
                        }
                        if (!TextUtils.isEmpty(model.getSound())) {
                            model.setSoundPath(file.getPath() + "/" + model.getSound());
                        }
                        model.setFolderPath(file.getPath());
                        if (model.getLookUpFilters() != null) {
                            // Each lookup becomes a sticker inserted at index 0, so lookups A then
                            // B end up as [B, A, original stickers]. Masks and distortions are
                            // inserted in front of these in the same reversed way.
                            for (LookUpModel lookUpModel : model.getLookUpFilters()) {
                                lookUpModel.setLookupPath(file.getPath() + "/" + lookUpModel.getFolder() + "/lookup.png");
                                Sticker sticker = new Sticker();
                                sticker.setStickerType("FACE_LOOK_UP_TYPE");
                                sticker.setTriggerType(lookUpModel.getTriggerType());
                                sticker.setLookUpModel(lookUpModel);
                                sticker.setHiddenTriggerType(lookUpModel.getHiddenTriggerType());
                                model.getStickers().add(0, sticker);
                            }
                        }
                        if (model.getMasks() != null) {
                            for (Mask mask : model.getMasks()) {
                                String metadataPath = file.getPath() + "/" + mask.getFolder() + "/metadata.json";
                                String metadataJson = JsonUtil.getInstance().jsonStringFromFile(context, metadataPath);
                                // Each mask reads its own folder's metadata.json. A mask with no
                                // metadata, or with metadata but no landmarks, adds no sticker.
                                Mask metadata = JsonUtil.getInstance().fromJson(metadataJson, Mask.class);
                                if (metadata != null) {
                                    float[] landmarks = metadata.landmarks;
                                    if (landmarks == null) {
                                        continue;
                                    }
                                    mask.landmarks = landmarks;
                                    mask.setTexturePath(file.getPath() + "/" + mask.getFolder() + "/texture.png");
                                    Sticker sticker = new Sticker();
                                    sticker.setStickerType("FACE_MASK_TYPE");
                                    sticker.setTriggerType(mask.getTriggerType());
                                    sticker.setHiddenTriggerType(mask.getHiddenTriggerType());
                                    sticker.setMask(mask);
                                    model.getStickers().add(0, sticker);
                                }
                            }
                        }
                        if (model.getDistortionList() != null) {
                            // Every distortion adds a sticker with no sticker type set. The face
                            // scale, feature scale and warp type are overwritten on each pass, so
                            // the last distortion's values win.
                            for (Mask mask : model.getDistortionList()) {
                                file.getPath();
                                mask.getFolder();
                                Sticker sticker = new Sticker();
                                sticker.setTriggerType(mask.getTriggerType());
                                sticker.setHiddenTriggerType(mask.getHiddenTriggerType());
                                sticker.setMask(mask);
                                model.getStickers().add(0, sticker);
                                model.setFaceScale(mask.getStrength());
                                model.setFaceFacialFeatureScale(mask.getStrengthB());
                                model.setWrapType(mask.getType());
                            }
                        }
                        if (model.getAdditionalInfo() != null) {
                            // Sets a global body-landmark switch from the model's info. Without
                            // info, the switch keeps its previous value.
                            BodyLandHelper.setUseBodyLand(model.getAdditionalInfo().isBodyDetectEnable());
                        }
                        // Runs over every sticker, including the ones inserted above, giving each
                        // the model frame rate and the folder path. A "3d" layer sets the engine
                        // path to the folder's parent, and the last nonzero pitch shift sets the
                        // sound pitch mode.
                        for (Sticker sticker : model.getStickers()) {
                            sticker.setFrameRate(model.getFrameRate());
                            sticker.setImageFolderPath(file.getPath());
                            if (!TextUtils.isEmpty(sticker.getLayerType()) && sticker.getLayerType().equals("3d")) {
                                model.setXengineEsPath(file.getParent());
                            }
                            if (sticker.getAdditionalInfo() != null) {
                                int soundPitchShift = sticker.getAdditionalInfo().getSoundPitchShift();
                                if (soundPitchShift != 0) {
                                    model.setSoundPitchMode(soundPitchShift);
                                }
                            }
                        }
                        if (model.getEffectList() != null) {
                            for (EffectFilterItem item : model.getEffectList()) {
                                item.setImageFolderPath(file.getPath());
                            }
                        }
                    }
                }
            }
            // The tracker's additional info is written while holding the tracker's monitor.
            // Without info, the tracker is reset instead. The mask is applied in both cases.
            if (model != null) {
                if (model.getAdditionalInfo() != null) {
                    TipController holder = cameraRecorder.faceTracker;
                    AdditionalInfo additionalInfo = model.getAdditionalInfo();
                    synchronized (holder) {
                        holder.additionalInfo = additionalInfo;
                    }
                } else {
                    cameraRecorder.faceTracker.reset();
                }
                ((CameraEngineImpl) cameraRecorder.recorder).applyMask(model, true);
            }
        }
    }

    @Override
    public boolean takePicture() {
        boolean hasLoginByTake = AppConfigRepository.INSTANCE.isLoginRequiredByTakeWay();
        if (busy && !hasLoginByTake) {
            return false;
        }

        busy = true;

        if (!hasLoginByTake) {
            controlView.setVisibility(View.INVISIBLE);
        }
        // In video mode, a non-empty stickerPath is copied to pendingBeautyId before recording. If
        // a capture is already running and finishing, recordVideo is called. Otherwise a new
        // recording starts to "<millis>_p.mp4" in the capture directory with a fresh
        // BehaviorSubject.
        if (videoMode) {
            KakaCameraView cameraView = this.cameraView;
            if (!Strings.isEmpty(cameraView.stickerPath)) {
                cameraView.pendingBeautyId = cameraView.stickerPath;
            }
            if (cameraView.isCapturing && cameraView.isFinishing) {
                cameraView.recordVideo();
            } else {
                cameraView.isCapturing = true;
                File file = new File(StorageDirs.getCaptureDir(), System.currentTimeMillis() + "_p.mp4");
                cameraView.pendingRecordSubject = rx.subjects.BehaviorSubject.create();
                cameraView.cameraRecorder.startRecording(file.getAbsolutePath(), new CameraVideoListener(cameraView), cameraView.pendingRecordSubject);
            }
        } else {

            // Only the photo path tracks the take-photo event and refreshes stickerId from the
            // control view.
            HashMap<String, Object> attrs = new HashMap<>();
            attrs.put("from_page", this.pageTracker.getPage());
            stickerId = this.controlView.getSelectStickerId();
            attrs.put("sticker_id", stickerId);
            TrackEvent.camera_view_take_photo.track(TrackPage.camera_view, attrs);

            KakaCameraView cameraView = this.cameraView;
            if (cameraView.isCapturing && cameraView.isFinishing) {
                cameraView.takePhoto();
            } else {
                if (!Strings.isEmpty(cameraView.stickerPath)) {
                    cameraView.pendingBeautyId = cameraView.stickerPath;
                }
                cameraView.isCapturing = true;
                File file = new File(StorageDirs.getCaptureDir(), System.currentTimeMillis() + "_p.jpg");
                // The current frame is taken from frameRef before processing, so capturedFrame
                // holds the frame seen at the moment of the tap. The output goes to
                // "<millis>_p.jpg" in the capture directory.
                cameraView.capturedFrame = cameraView.cameraRecorder.frameRef.get();
                cameraView.cameraRecorder.processVideo(file.getAbsolutePath(), new CameraPhotoListener(cameraView));
            }
        }
        return true;
    }

    /**
     * Any exception thrown by dismiss is swallowed, so callers can invoke this whether or not the
     * dialog is showing.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean isFaceTipShown() {
        if (cameraView.cameraRecorder != null) {
            return cameraView.cameraRecorder.isReleased();
        }
        return false;
    }

    public void onFlashClick(View v) {
        // Does nothing without camera permission. Otherwise it flips flashMode between 0 and 1 and
        // updates both the camera view and the icon.
        if (PermissionRequests.hasPermission(Manifest.permission.CAMERA)) {
            if (flashMode == 0) {
                cameraView.setFlashMode(1);
                flashMode = 1;
                flashIcon.setImageResource(R.drawable.ic_flash_on);
            } else {
                cameraView.setFlashMode(0);
                flashMode = 0;
                flashIcon.setImageResource(R.drawable.ic_flash_off);
            }
        }
    }

    public void onRotateClick(View v) {
        // Runs only with camera permission and when the camera view is not finishing. When
        // isFaceTipShown is true, the empty effect is applied first, and the sticker state is then
        // refreshed.
        if (PermissionRequests.hasPermission(Manifest.permission.CAMERA) && !cameraView.isFinishing) {
            AbstractGrowingIO.getInstance().track("rotate_camera");
            if (isFaceTipShown()) {
                this.onEffectSelected(EffectModel.EMPTY_EFFECT);
            }
            this.refreshStickerState();

        }
    }

    public void onBeautyClick(View v) {
        if (!PermissionRequests.hasPermission(Manifest.permission.CAMERA)) {
            return;
        }
        int level;
        // Maps cameraMode 2 to level 2 and 1 to level 1. Any other value, such as 0 or 5, gives
        // level 0.
        if (cameraMode == 2) {
            level = 2;
        } else {
            if (cameraMode == 1) {
                level = 1;

            } else {
                level = 0;
            }
        }
        PopupBeautyMeau beautyMeau = new PopupBeautyMeau(beautyButton.getContext());
        beautyMeau.show(beautyButton, level, new BeautyItemSelectedListener(this));
    }

    public void onSwitchError(String ex) {
        // Clears the progress dialog the same way dismissProgress does, then shows the server
        // message as a toast.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {

            }
        }

        ToastUtils.showToast(ex);
    }

    public void onRecordClick(View v) {
        // Ignored without camera permission or while a shot is in progress.
        if (!PermissionRequests.hasPermission(Manifest.permission.CAMERA) || busy) {
            return;
        }
        if (videoEnabled) {
            this.setContinuousShooting(!this.videoMode);
        } else {
            // The progress dialog is built once, cancelable and with a transparent background, and
            // reused on later taps.
            if (this.progressDialog == null) {
                CommonProgressBarDialog.Builder builder = new CommonProgressBarDialog.Builder(this.activity);
                builder.message = "";
                builder.cancelable = true;
                builder.backgroundResId = R.color.transparent;
                this.progressDialog = builder.create();
            }
            ((Dialog) this.progressDialog).show();
            rx.functions.Action2<Integer, Integer> onChecked = (count, limit) -> {
                this.dismissProgress();
                // Video mode is unlocked when the count reaches the limit. Otherwise the invite
                // bubble shows the limit as the number of friends needed.
                if (count >= limit) {
                    setContinuousShooting(true);
                } else {
                    this.showInvite(shootButton, limit);
                }
            };
            rx.functions.Action1<String> onError = this::onSwitchError;
            // The response goes through the presenter's static helper, which calls onChecked or
            // onError. Request failures reach SwitchErrorHandler, which wraps the same onError.
            NetServices.getKaServerApi().checkVideoSwitch().compose(RxSchedulers.applySchedulers())
                    .subscribe(response -> MomentPublishPresenter.onVideoSwitchResponse(onChecked, onError, (VideoswitchResponse) response),
                            new SwitchErrorHandler(onError));
        }
    }

    public void onFeedVisibleClick(View v) {
        PopupFeedVisibleMeau meau = new PopupFeedVisibleMeau(v.getContext());
        // The menu's selection is derived from the label text. A label equal to the fixed literal
        // selects the all option, and any other text selects the friend option.
        boolean discover = !this.visibilityText.getText().equals("全部可见");
        meau.spinnerListener = new VisibilitySpinnerListener(this);
        if (!discover) {
            meau.allOption.setSelected(true);
            meau.friendOption.setSelected(false);
        } else {
            meau.allOption.setSelected(false);
            meau.friendOption.setSelected(true);
        }
        meau.showPopupWindow(v);
    }

    public void onShareClick(View v) {
        ShareUtils.share(this.presenter.getActivity());
    }

    @Override
    public void onCancelClick(View v) {
        // Stops recording with true, then tracks the cancel event with the page tracker.
        this.presenter.stopRecording(true);
        TrackEvent.camera_view_cancel.track(TrackPage.camera_view, "from_page", this.pageTracker.getPage());
    }

    public void onPermissionClick(View panel, View v) {
        // The panel is hidden before the request starts. No rationale or settings dialog is shown,
        // and the grant or denial is passed to the presenter.
        panel.setVisibility(View.GONE);
        MomentPublishPresenter publishPresenter = this.presenter;
        PermissionRequests.Builder request = PermissionRequests.builder();
        request.permissions = new String[]{Manifest.permission.CAMERA};
        request.showRationale = false;
        request.showSettingDialog = false;
        request.setCallbacks(() -> publishPresenter.onCameraPermissionGranted(), denied -> publishPresenter.onCameraPermissionDenied(denied));
        request.start(publishPresenter.getActivity());
    }

    public void showInviteBubble(int count, View anchor) {
        // The count is inserted into the message text. The bubble shows for 3000 ms, with black
        // text on a white background taken from resources.
        BubbleBuilder builder = new BubbleBuilder(this.activity);
        builder.padding = DensityUtils.dpToPx(2.0f);
        int friendNum = count;
        String text = "邀请" + friendNum + "位好友即可解锁动态图片 \n稍后可在互动中心了解详情";
        builder.text = text;
        builder.textColor = AppHolder.getApplication().getResources().getColor(R.color.black);
        builder.arrowOffset = 75;
        builder.textSize = 15.0f;
        builder.duration = 3000L;
        builder.style = DensityUtils.DEFAULT;
        builder.backgroundColors = new int[]{AppHolder.getApplication().getResources().getColor(R.color.white)};
        builder.flags = 257;
        BubbleHost.DEFAULT.show(builder, anchor);
    }

    public void onTimelineLoaded(TimelineQuickResponse response) {
        // Only a response with ec 0 is used. Among the current user's items, only the first one
        // counts.
        int ec = response.getEc();
        if (ec == 0) {
            List<QuickSetItem> quickList = response.getData().getList();
            List<QuickSetItem> filterList = quickList.stream().filter(CameraPage::isSelfItem).collect(Collectors.toList());
            if (!filterList.isEmpty()) {
                QuickSetItem item = filterList.get(0);
                // The expiration time is in seconds, so it is scaled to milliseconds first.
                long expiredTime = item.getExpirationTime() * 1000L;
                long timeDiff = expiredTime - System.currentTimeMillis();
                // A countdown starts only when the remaining time is under 15 minutes and over 10
                // seconds. For example, an item expiring 300 s ahead gives 300000 ms and a
                // countdown of 300.
                if (timeDiff < TimeUnit.MINUTES.toMillis(15L) && timeDiff > 10000L) {
                    this.presenter.startCountdown((int) (timeDiff / 1000L));
                }
            }

        }
    }

    public void onEventLoaded(EventResponse eventData) {
        // Only a response with ec 0 is used, and the comparison is done in seconds.
        int ec = eventData.getEc();
        if (ec == 0) {
            long now = System.currentTimeMillis() / 1000;
            // The end time is the event time plus 900 s minus 10 s. For example, an event time of
            // 1000 with now at 1500 gives an end of 1890 and a countdown of 390. Once now reaches
            // the end, the countdown text is hidden.
            long end = eventData.getData().getEventTime() + TimeUnit.MINUTES.toSeconds(15L) - 10L;
            if (now < end) {
                this.presenter.startCountdown((int) (end - now));
            } else {
                this.countdownText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRetakeClick(View v) {
        // The first tap only shows the hint dialog and does not retake. Both the close action and
        // the positive button set the flag, so the next tap performs the retake.
        if (!(Boolean) retakeHintFlag.get()) {
            PopupDialog.Builder builder = new PopupDialog.Builder(this.activity);
            builder.cancelable = true;
            builder.title = "都是朋友，扔掉人设包袱吧";
            builder.message = "小提示:\n重拍次数会被记录，并对他人可见";
            builder.closeListener = () -> retakeHintFlag.set(Boolean.TRUE);
            Runnable markShown;
            markShown = () -> {
                retakeHintFlag.set(Boolean.TRUE);
            };
            builder.positiveText = "知道了";
            builder.positiveListener = markShown;
            new PopupDialog(builder).show();
        } else {
            // The retake clears the pending beauty id, resets and pauses the capture, swaps the
            // panels back, clears busy and hides the visibility label.
            cameraView.pendingBeautyId = null;
            controlView.setStickerShow(false);
            cameraView.resetCapture();
            cameraView.pausePreview();
            ActivityUtils.showOrHide(controlView.overlayPanel, false);
            ActivityUtils.setVisible(controlView.photoPanel, true);
            busy = false;
            flashIcon.setVisibility(View.VISIBLE);
            updateDiscoverVisibility(false);
            optionsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resetState() {
        busy = false;
        controlView.setVisibility(View.VISIBLE);
    }
}
