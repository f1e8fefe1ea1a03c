/*
 * Drives the dual-camera moment screen: it toggles the camera and permission panels, runs a
 * one-second recording countdown, counts retakes per record key, and publishes the two captured
 * files. configure must run before publishing, since the request builders read the file types,
 * device positions, face flags and beauty settings it stores. Publishing uploads both files
 * through loadMedia, which attaches a base64 thumbnail in createMediaData, then posts a multipart
 * map from buildPublishRequest (with the latest event id) or buildFlashRequest (with FlashConfig
 * values). Responses go to handleFlashResponse or onFlashPublished, which notify the timeline,
 * delete the local files and stop or finish the screen.
 */
package app.camera.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.lanredor.kaka.Act;
import com.lanredor.kaka.App;
import com.lanredor.kaka.business.interact.QuickTimelineView;
import com.lanredor.kaka.business.mainfeed.TimelineView;
import com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.event.EventResponse;
import com.lanredor.kaka.network.media.MediaData;
import com.lanredor.kaka.network.media.MediaResponse;
import com.lanredor.kaka.network.moment.MomentData;
import com.lanredor.kaka.network.moment.MomentResponse;
import com.lanredor.kaka.network.videoswitch.SwitchPushResponse;
import com.lanredor.kaka.network.videoswitch.VideoSwitchData;
import com.lanredor.kaka.network.videoswitch.VideoswitchResponse;
import com.lanredor.kaka.view.CameraVideoView;
import com.lanredor.kaka.view.KakaCameraView;
import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.video.CameraEngineImpl;
import app.video.AudioSync;
import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.filter2.FilterListener;
import app.databinding.BasePresenter;
import app.databinding.LifecycleState;
import app.ObservableWrapper;
import app.model.text.TextHolder;
import app.feed.timeline.cell.TimelineType;
import app.flash.list.FlashConfig;
import app.me.qr.ImageLoader;
import com.lanredor.kaka.business.appwidget.WidgetUtils;
import app.recording.CancelRecordingTask;
import app.media.editor.RecorderController;
import app.rx.RxSchedulers;
import app.storage.BooleanPreference;
import app.storage.IntPreference;
import app.storage.StringPreference;
import app.ui.permission.PermissionRequests;
import app.util.KakaUtils;
import app.util3.Callback;
import app.util3.FileUtils2;
import app.util3.ImageUtil;
import app.util3.ImageUtils2;
import app.util3.PairCallback;
import app.util3.RemoveTimerAction;
import app.util3.ThreadDispatcher;
import app.util3.TimeUtils;
import app.util3.ToastUtils;
import app.util6.StringUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import rx.Observable;
import s.LifecycleGateOnSubscribe;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.internal.operators.OnSubscribeDoOnEach;
import rx.internal.operators.OnSubscribeTimerPeriodically;
import rx.internal.util.ActionSubscriber;

/**
 * Public fields form the state shared by configure, the request builders and the view callbacks;
 * the page is reached through the inherited view field.
 */
public class MomentPublishPresenter extends BasePresenter<CameraPage> {
    public int windowPosition;
    public boolean faceBeautyEnabled;
    public int primaryDevicePosition;
    public int secondaryDevicePosition;
    public boolean primaryHasFace;
    public boolean secondaryHasFace;
    public File primaryFile;
    public int primaryType;
    public File secondaryFile;
    public int secondaryType;
    public String beautyId;
    /**
     * Visibility sent as show_type: 1 for visible to all and 2 for friends only, matching
     * setShowType and the label chosen in showCameraView.
     */
    public int showType = 1;
    /**
     * Per-user preference keyed by uid plus "_show_type", defaulting to 1; setShowType writes it.
     */
    public IntPreference showTypePref = new IntPreference(App.instance.getUser().getUid() + "_show_type", 1);

    /**
     * Shots taken for the current record key; the request builders send this value minus one as
     * shoot_times.
     */
    public long shootTimes = 0;
    public StringPreference shootTimesPref = new StringPreference(App.instance.getUser()
            .getUid() + "_event_shoot_times", "");

    public MomentPublishPresenter(Act view) {
        super(view);
    }

    public void setShowType(boolean isAll) {
        showType = isAll ? 1 : 2;
        showTypePref.set(showType);
    }

    /**
     * Must run before either request builder. Types come from the extension (".mp4" gives 1,
     * anything else 0), and device positions are normalised so 0 stays 0 and any other value
     * becomes 1; both files must be non-null or getName throws.
     */
    public void configure(File primaryFile,
                          int primaryDevicePosition,
                          File secondaryFile,
                          int secondaryDevicePosition,
                          boolean primaryHasFace,
                          boolean secondaryHasFace,
                          boolean faceBeautyEnabled,
                          int windowPosition,
                          String beautyId) {
        this.primaryFile = primaryFile;
        this.secondaryFile = secondaryFile;
        primaryType = this.primaryFile.getName().endsWith(".mp4") ? 1 : 0;
        secondaryType = this.secondaryFile.getName().endsWith(".mp4") ? 1 : 0;
        this.primaryDevicePosition = primaryDevicePosition == 0 ? 0 : 1;
        this.secondaryDevicePosition = secondaryDevicePosition == 0 ? 0 : 1;
        this.primaryHasFace = primaryHasFace;
        this.secondaryHasFace = secondaryHasFace;
        this.faceBeautyEnabled = faceBeautyEnabled;
        this.windowPosition = windowPosition;
        this.beautyId = beautyId;
    }

    /**
     * Hides the permission panel and shows the camera, options and controls; each setVisibility is
     * mirrored to VdsAgent so the analytics SDK sees the change.
     */
    public void showCameraView() {
        view.panelLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view.panelLayout, View.GONE);
        view.optionsLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view.optionsLayout, View.VISIBLE);
        view.frameContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view.frameContainer, View.VISIBLE);
        view.cameraView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view.cameraView, View.VISIBLE);
        view.controlView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view.controlView, View.VISIBLE);
        // Recorder setup happens only after the camera views are visible; the show event and
        // visibility label follow.
        view.cameraView.setupRecorder(view.faceTip);
        TrackEvent.camera_view_show.track(TrackPage.camera_view, "from_page", view.pageTracker.getPage());
        if (showType == 1) {
            view.visibilityText.setText("全部可见");
        } else {
            view.visibilityText.setText("好友可见");
        }
    }

    /**
     * Increments the count and persists it when a record key is set; the retake label only changes
     * when retakes is positive, so count 1 leaves it as is and count 3 shows 2 retakes.
     */
    public void updateShootTimes() {
        shootTimes += 1;
        if (!TextUtils.isEmpty(recordKey)) {
            shootTimesPref.set(recordKey + "@version@" + shootTimes);
        }
        long retakes = shootTimes - 1;
        if (retakes > 0) {
            TextView repeatText = view.controlView.durationText;
            if (retakes == 0) {
                repeatText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(repeatText, View.GONE);
            } else {
                repeatText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(repeatText, View.VISIBLE);
                repeatText.setText(String.format("已重拍%d次", retakes));
            }
        }
    }

    /**
     * Removes any earlier "MOMENT_RECORDING" entry first, so the lookup below finds nothing and a
     * new timer is always built for this duration.
     */
    public void startCountdown(int duration) {
        if (ThreadDispatcher.pendingTimers.get("MOMENT_RECORDING") != null) {
            ThreadDispatcher.pendingTimers.remove("MOMENT_RECORDING");
        }

        Act act = getActivity();
        Observable timer = ThreadDispatcher.pendingTimers.get("MOMENT_RECORDING");
        if (timer == null) {
            // Shared one-second ticker limited to the duration; its key is dropped again on completion.
            Observable interval = Observable.create(new OnSubscribeTimerPeriodically(1L, 1L, TimeUnit.SECONDS, rx.schedulers.Schedulers.computation()));
            // take(duration) limits output to ticks 0 through duration-1, one per second after a
            // one-second initial delay, delivered on the main thread; ticks the subscriber cannot
            // take are dropped.
            Observable ticks = interval.onBackpressureDrop().take(duration).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            RemoveTimerAction removeAction = new RemoveTimerAction("MOMENT_RECORDING");
            Action1 emptyAction = Actions.empty();
            // Only the completion slot does work: when the ticks finish, RemoveTimerAction drops
            // the map entry.
            ActionSubscriber completionSubscriber = new ActionSubscriber<>(emptyAction, emptyAction, removeAction);
            OnSubscribeDoOnEach completionOperator = new OnSubscribeDoOnEach<>(ticks, completionSubscriber);
            Observable tracked = Observable.create(completionOperator);
            // The cached observable replays ticks to later subscribers instead of starting another
            // timer, and is what the map stores.
            Observable shared = tracked.cacheWithInitialCapacity(1);
            ThreadDispatcher.pendingTimers.put("MOMENT_RECORDING", shared);
            timer = shared;
        }

        ObservableWrapper timerSource = new ObservableWrapper(timer);
        // The gate ties the subscription to the activity's lifecycle subject; each tick updates
        // the label, and errors go to ErrorLogger.
        Observable lifecycle = RxSchedulers.bindLifecycle(act.lifecycleSubject);
        Observable.create(new LifecycleGateOnSubscribe<>(timerSource, lifecycle, true))
                .subscribe(value -> updateCountdownText(duration, (Long) value), ErrorLogger.INSTANCE);
    }

    /**
     * Deletion runs on a background thread; a null file is skipped.
     */
    public final void deleteRecordedFiles() {
        ThreadDispatcher.runOnBackground(() -> {
            if (primaryFile != null) {
                FileUtils2.deleteFile(primaryFile.getAbsolutePath());
            }

            if (secondaryFile != null) {
                FileUtils2.deleteFile(secondaryFile.getAbsolutePath());
            }
        });
    }

    /**
     * Resets FlashConfig first, then removes the countdown timer key and finishes the activity
     * when backToFeed is true; exceptions are caught and ignored.
     */
    public void stopRecording(boolean backToFeed) {
        FlashConfig.reset();

        try {
            if (ThreadDispatcher.pendingTimers.get("MOMENT_RECORDING") != null) {
                ThreadDispatcher.pendingTimers.remove("MOMENT_RECORDING");
            }

            if (backToFeed) {
                getActivity().finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Key for the current recording session, matched against the persisted shoot count.
     */
    public String recordKey;
    /**
     * Screen the camera was opened from; it decides permission tracking and which timeline is
     * refreshed after publishing.
     */
    public TimelineType entryPoint;

    /**
     * Restores shootTimes only when the stored string splits into exactly two parts and the first
     * equals recordKey, so "abc@version@3" with key "abc" gives 3. A different key, malformed
     * value or unparseable number leaves shootTimes unchanged, while an empty record resets it to
     * 0.
     */
    public void restoreState(String recordKey, TimelineType entryPoint) {
        this.recordKey = recordKey;
        this.entryPoint = entryPoint;
        String record = (String) shootTimesPref.get();
        if(TextUtils.isEmpty(record)) {
            shootTimes = 0;
        } else {
            String[] parts = record.split("@version@");
            if (parts.length == 2) {
                String k = parts[0];
                String v = parts[1];
                if (TextUtils.equals(k, recordKey)) {
                    try {
                        shootTimes = Long.parseLong(v);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Per-user flag, false by default, set to true by onSwitchPush after a successful response.
     */
    public BooleanPreference videoSwitchPushPref = new BooleanPreference(App.instance.getUser().getUid() + "_video_switch_push", Boolean.FALSE);


    /**
     * Tracks the grant only when restoreState has set entryPoint, then shows the camera.
     */
    public void onCameraPermissionGranted() {
        if(entryPoint != null) {
            TrackEvent.camera_permission_ok.track(TrackPage.camera_view, "from_page", entryPoint.position.getPage());
        }
        showCameraView();
    }

    /**
     * Reverses showCameraView: camera views are hidden, the permission panel shown, options made
     * invisible while keeping their layout space, and stopRecording(true) finishes the activity.
     */
    public void onCameraPermissionDenied(PermissionRequests.Request deniedCommand) {
        if(entryPoint != null) {
            TrackEvent.camera_permission_cancel.track(TrackPage.camera_view, "from_page", entryPoint.position.getPage());
        }
        view.frameContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view.frameContainer, View.GONE);
        view.cameraView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view.cameraView, View.GONE);
        view.controlView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view.controlView, View.GONE);
        view.panelLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view.panelLayout, View.VISIBLE);
        view.optionsLayout.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(view.optionsLayout, View.INVISIBLE);
        stopRecording(true);
    }

    /**
     * Remaining seconds are countDown - tick - 1; for example, 60 at tick 0 gives 59. The label joins
     * elements 1 and 2 of the split with a colon.
     */
    public void updateCountdownText(int countDown, Long tick) {
        final int remainingSeconds = (int) (countDown - tick - 1);
        // Seconds are converted to milliseconds; the split list must have at least three elements
        // for the label below.
        List<String> timeArray = TimeUtils.splitDuration(remainingSeconds * 1000L);
        String time = (timeArray.get(1) + ":" + timeArray.get(2));
        view.countdownText.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view.countdownText, View.VISIBLE);
        view.countdownText.setText(time);
    }

    /**
     * DESTROY null-checks the camera view, while RESUME and PAUSE dereference it directly.
     */
    public void onCameraStateChanged(LifecycleState state) {
        if (state == LifecycleState.DESTROY) {
            KakaCameraView cameraView = view.cameraView;
            if (cameraView != null) {
                cameraView.resumePreview();
            }
        } else if (state == LifecycleState.RESUME) {
            KakaCameraView cameraView = view.cameraView;
            if (cameraView.animationPaused) {
                cameraView.animationPaused = false;
                // The flag is cleared before the restart is posted, so a second resume without a
                // pause does not queue another restart 1.5 seconds later.
                cameraView.postDelayed(() -> cameraView.restartAnimation(), 1500L);
            }
        } else if (state == LifecycleState.PAUSE) {
            KakaCameraView cameraView = view.cameraView;
            // Only an initialized view has its countdown animation cleared and marked paused,
            // which is what lets RESUME restart it.
            if (cameraView.isInitialized) {
                cameraView.countdownText.clearAnimation();
                cameraView.animationPaused = true;
            }
            // Cancel any recording in progress, then pause video playback.
            RecordController controller = cameraView.cameraRecorder;
            if (controller != null) {
                // Returns the recorder's state machine to idle before anything is stopped.
                controller.currentState = controller.stateHolder.idleState;
                CameraEngineImpl recorder = (CameraEngineImpl) controller.recorder;
                boolean recording = recorder.recording;
                if (recording) {
                    if (recording && recorder.recorderController != null) {
                        // The stop is logged, then the active record is stopped through the
                        // recorder controller.
                        recorder.logEvent("stopRecording");
                        recorder.recorderController.stopRecord();
                    }
                    RecorderController recoderUtils = recorder.recorderController;
                    if (recoderUtils != null) {
                        // Fragments are checked while holding the controller's lock; with at least
                        // one fragment the cancel runs on a new thread, otherwise only an error is
                        // logged.
                        synchronized (recoderUtils) {
                            if (recoderUtils.fragments != null && recoderUtils.fragments.size() >= 1) {
                                new Thread(new CancelRecordingTask(recoderUtils)).start();
                            } else {
                                MDLog.e("RecoderUtils", "Start calling cancelRecording !!!");
                            }
                        }
                    }
                    // The recording flag and audio sync are reset even when there is no
                    // controller.
                    recorder.recording = false;
                    AudioSync.reset();
                }
                // Preview stops on every PAUSE that has a recorder, whether or not it was
                // recording.
                FilterListener cameraRecorder = controller.recorder;
                if (cameraRecorder != null) {
                    ((CameraEngineImpl) cameraRecorder).stopPreview();
                }
            }
            CameraVideoView videoView = cameraView.videoView;
            MediaPlayer mediaPlayer = videoView.mainPlayer;
            // Both players must exist and playerState must be 3; they are paused together and the
            // state becomes 4.
            if (mediaPlayer != null && videoView.miniPlayer != null && videoView.playerState == 3) {
                mediaPlayer.pause();
                videoView.miniPlayer.pause();
                videoView.playerState = 4;
            }
        }
    }

    /**
     * Handles a flash publish result; stopRecording comes last in the success branch because it
     * resets FlashConfig, whose title this branch reads first.
     */
    public void onFlashPublished(Activity activity, Callback callback, MomentResponse response) {
        if (response != null && response.getData() != null) {
            if (response.getEc() == 0) {
                // Marks the moment as a flash before it is pushed to the timeline.
                response.getData().isFlash = true;
                notifyTimeline(response.getData());
                deleteRecordedFiles();
                if (FlashConfig.title.isEmpty()) {
                    // An empty FlashConfig title opens the detail screen for the returned event
                    // and moment ids; otherwise a toast and a "take_finish" event are used.
                    activity.startActivity(BriviNoDetailActivity.createIntent(activity, String.valueOf(response.getData().getEventId()), String.valueOf(response.getData().getMomentId()), Boolean.TRUE));
                } else {
                    ToastUtils.showToast("已发布");
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TextHolder("take_finish"));
                }

                stopRecording(true);
            } else {
                // Error 409 also deletes the files and finishes the activity; the message check
                // below still runs afterwards.
                if (response.getEc() == 409) {
                    ToastUtils.showToast(response.getEm());
                    deleteRecordedFiles();
                    stopRecording(true);
                }
                if (!TextUtils.isEmpty(response.getEm())) {
                    ToastUtils.showToast(response.getEm());
                } else {
                    ToastUtils.showToast("发布失败!!!");
                }
            }
        }

        // The callback is called on every path, including a null response or missing data.
        callback.onCall(null);
    }

    /**
     * Uploads on the io scheduler and maps the response through createMediaData, which yields null
     * when the response lacks data or info.
     */
    public final Observable<MediaData> loadMedia(File file) {
        return KakaUtils.uploadFileBlock(file, "moment")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map((r) -> {
                    return createMediaData(file, r);
                });
    }

    /**
     * Both uploads and the latest-event fetch run together; combineLatest waits for all three
     * before buildPublishRequest runs. Success goes to handleFlashResponse, and any upload, fetch
     * or publish error toasts and reports true with the throwable, which onFinishPublish treats as
     * an error because the throwable is non-null.
     */
    public void publishFlashWithCallback(PairCallback<Boolean, Throwable> callback) {
        Observable.combineLatest(
                Observable.combineLatest(
                        loadMedia(primaryFile),
                        loadMedia(secondaryFile),
                        Pair::new),
                NetServices.getKaServerApi().getLatest(),
                Pair::new)
                .flatMap(this::buildPublishRequest)
                .compose(RxSchedulers.applySchedulers())
                .subscribe((emResp) ->{
                    handleFlashResponse(callback, (MomentResponse)emResp);
                } , (th) ->{
                    ToastUtils.showToast("发布失败!!!");
                    callback.accept(Boolean.TRUE, (Throwable) th);
                });
    }

    /**
     * Flash variant: uploads both files and posts buildFlashRequest without an event fetch;
     * results go to onFlashPublished, and errors toast and still call the callback with null.
     */
    public void publish2(Activity activity, Callback<Void> callback) {
        Observable.combineLatest(
                loadMedia(primaryFile),
                loadMedia(secondaryFile),
                Pair::new)
                .flatMap(this::buildFlashRequest)
                .compose(RxSchedulers.applySchedulers())
                .subscribe((val) -> {
                    onFlashPublished(activity, callback, (MomentResponse) val);
                }, (th)->{
                    ToastUtils.showToast("发布失败!!!");
                    callback.onCall(null);
                });
    }

    /**
     * Success is true only for ec 0 with data present; every path reports a null error.
     */
    public void handleFlashResponse(PairCallback callback, MomentResponse response) {
        boolean success = false;
        if (response != null && response.getData() != null) {
            if (response.getEc() == 0) {
                success = true;
                org.greenrobot.eventbus.EventBus.getDefault().post(new TextHolder("take_finish"));
                ToastUtils.showToast("已发布");
                notifyTimeline(response.getData());
                WidgetUtils.INSTANCE.updateAllWidget(App.instance);
                deleteRecordedFiles();
                // Passing false removes the timer without finishing the activity, leaving that to
                // the caller's callback.
                stopRecording(false);
            } else {
                if (response.getEc() == 409) {
                    ToastUtils.showToast(response.getEm());
                    deleteRecordedFiles();
                    stopRecording(true);
                }
                if (!TextUtils.isEmpty(response.getEm())) {
                    ToastUtils.showToast(response.getEm());
                } else {
                    ToastUtils.showToast("发布失败!!!");
                }
            }
            // Reached for any non-null response with data, including 409, which reports false.
            callback.accept(success, null);
        } else {
            callback.accept(success, null);
        }
    }

    /**
     * Expects a pair whose first element is the pair of primary and secondary MediaData and whose
     * second is the EventResponse; both MediaData values must be non-null.
     */
    public Observable buildPublishRequest(Pair pair) {
        final String primary = ((MediaData) ((Pair) pair.first).first).getFilename();
        final String secondary = ((MediaData) ((Pair) pair.first).second).getFilename();
        final int eventId = ((EventResponse) pair.second).getData().getEventId();
        HashMap<String, String> map = new HashMap<>();
        map.put("event_id", String.valueOf(eventId));
        map.put("primary", primary);
        map.put("primaryThumbnail", ((MediaData) ((Pair) pair.first).first).getThumbnail());
        map.put("primaryDevicePosition", String.valueOf(primaryDevicePosition));
        map.put("secondaryDevicePosition", String.valueOf(secondaryDevicePosition));
        map.put("primaryHasFace", String.valueOf(primaryHasFace ? 1 : 0));
        map.put("secondaryHasFace", String.valueOf(secondaryHasFace ? 1 : 0));
        map.put("primaryType", String.valueOf(primaryType));
        map.put("secondaryType", String.valueOf(secondaryType));
        map.put("secondary", secondary);
        map.put("secondaryThumbnail", ((MediaData) ((Pair) pair.first).second).getThumbnail());
        // Retakes, not shots: a first shot sends 0.
        map.put("shoot_times", String.valueOf(shootTimes - 1));
        map.put("show_type", String.valueOf(showType));
        map.put("windowPosition", String.valueOf(windowPosition));
        // A non-empty beautyId forces isFaceBeautyEnabled to 1; otherwise the configured flag
        // decides.
        if (!StringUtils.isEmpty(beautyId)) {
            map.put("beautyId", beautyId);
            map.put("isFaceBeautyEnabled", "1");
        } else {
            map.put("isFaceBeautyEnabled", String.valueOf(faceBeautyEnabled ? 1 : 0));
        }
        // Each string value becomes a multipart part for the publish call.
        HashMap<String, RequestBody> multipartMap = KakaUtils.toMultipartMap(map);
        return NetServices.getKaServerApi().publish(multipartMap);
    }

    /**
     * Expects a pair of primary and secondary MediaData; adds type and expireDuration, which the
     * plain publish request lacks.
     */
    public Observable buildFlashRequest(Pair pair) {
        final String primary = ((MediaData) pair.first).getFilename();
        final String secondary = ((MediaData) pair.second).getFilename();
        HashMap<String, String> map = new HashMap<>();
        // Event id, title and remote_ids come from FlashConfig fields with null turned into an
        // empty string, so this must run before stopRecording resets FlashConfig.
        map.put("event_id", FlashConfig.title == null ? "" : FlashConfig.title);
        map.put("primary", primary);
        map.put("primaryThumbnail", ((MediaData) pair.first).getThumbnail());
        map.put("secondary", secondary);
        map.put("secondaryThumbnail", ((MediaData) pair.second).getThumbnail());
        map.put("primaryType", String.valueOf(primaryType));
        map.put("secondaryType", String.valueOf(secondaryType));
        map.put("primaryDevicePosition", String.valueOf(primaryDevicePosition));
        map.put("primaryHasFace", String.valueOf(primaryHasFace ? 1 : 0));
        map.put("secondaryHasFace", String.valueOf(secondaryHasFace ? 1 : 0));
        map.put("secondaryDevicePosition", String.valueOf(secondaryDevicePosition));
        map.put("windowPosition", String.valueOf(windowPosition));
        map.put("shoot_times", String.valueOf(shootTimes - 1));
        map.put("type", String.valueOf(FlashConfig.source.getValue()));
        map.put("expireDuration", String.valueOf(FlashConfig.expirationSeconds));
        if (!StringUtils.isEmpty(beautyId)) {
            map.put("beautyId", beautyId);
            map.put("isFaceBeautyEnabled", "1");
        } else {
            map.put("isFaceBeautyEnabled", String.valueOf(faceBeautyEnabled ? 1 : 0));
        }
        map.put("title", FlashConfig.url == null ? "" : FlashConfig.url);
        map.put("remote_ids", FlashConfig.subtitle == null ? "" : FlashConfig.subtitle);
        HashMap<String, RequestBody> multipartMap = KakaUtils.toMultipartMap(map);
        return NetServices.getKaServerApi().publishFlash(multipartMap);
    }

    /**
     * Loading is always dismissed; an error returns at once, and only success finishes the page's
     * activity and posts "check_notification". A null success would throw on unboxing.
     */
    public void onFinishPublish(Act act, Boolean success, Throwable e) {
        act.dismissLoading();
        if (e != null) {
            return;
        }
        if (success) {
            view.activity.finish();
            org.greenrobot.eventbus.EventBus.getDefault().post(new TextHolder("check_notification"));
        }
    }

    /**
     * Only ec 0 sets the flag; a null or failed response leaves it as it was.
     */
    public void onSwitchPush(SwitchPushResponse response) {
        if (response != null && response.getEc() == 0) {
            videoSwitchPushPref.set(Boolean.TRUE);
        }
    }

    /**
     * Returns null when the response, its data or its info is missing; otherwise the data is
     * returned even when the thumbnail step throws and leaves the thumbnail unset.
     */
    public static MediaData createMediaData(File videoFile, MediaResponse response) {
        if (response == null || null == response.getData() || response.getData().getInfo() == null) {
            return null;
        }

        try {
            // Tries a scaled bitmap from the local file first; if that yields null, the uploaded
            // image is fetched by URL and centre-cropped with the same arguments.
            Bitmap scaleBitmap = ImageLoader.loadScaled(videoFile, 3, 4);
            if (scaleBitmap == null) {
                Uri imageUri = Uri.parse(ImageUtils2.getMomentLargeUrl(response.getData().getFilename()));
                CloseableReference<CloseableImage> imageRef = ImageLoader.fetch(imageUri);
                scaleBitmap = ImageUtil.centerCropScale(((CloseableStaticBitmap) imageRef.get()).getUnderlyingBitmap(), 3, 4);
                // Releases the image pipeline reference once its bitmap has been cropped.
                imageRef.close();
            }
            // The bitmap is stored on the data as a base64 string, which the request builders send
            // as the thumbnail.
            String thumbnail = KakaUtils.bitmapToBase64(scaleBitmap);
            response.getData().setThumbnail(thumbnail);
        } catch (Exception e) {
        }

        return response.getData();
    }


    /**
     * Every moment goes to the main timeline bus; Quick also forces a quick-timeline refresh,
     * Discover posts an empty event after 500 ms, and any other entry point, including null, gets
     * only the bus push.
     */
    public final void notifyTimeline(MomentData momentData) {
        TimelineView.momentBus.onNext(momentData);
        if (entryPoint == TimelineType.Quick) {
            QuickTimelineView.forceRefreshSubject.onNext(Boolean.TRUE);
        } else if (entryPoint == TimelineType.Discover) {
            LiveEventBus.get("key_discover_send_kaka", String.class).postDelay("", 500L);
        }
    }

    // video switch
    public static void onVideoSwitchResponse(rx.functions.Action2<Integer, Integer> callback, rx.functions.Action1<String> onError, VideoswitchResponse response) {
        // Success with data passes total and needInviteNum to the callback; success without data,
        // or a failure, reports an error, using the server message when it is non-empty.
        if (response != null && response.getEc() == 0) {
            VideoSwitchData data = response.getData();
            if (data != null) {
                int count = data.getTotal();
                int needInviteNum = data.getNeedInviteNum();
                callback.call(count, needInviteNum);
            } else {
                onError.call("获取拍摄条件失败");
            }
        } else {
            if (response != null && !TextUtils.isEmpty(response.getEm())) {
                onError.call(response.getEm());
            } else {
                onError.call("获取拍摄条件失败");
            }
        }
    }
}
