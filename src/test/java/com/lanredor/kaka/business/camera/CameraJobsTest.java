/*
 * Each test signs in as a freshly seeded user, opens the feed's upload sheet (or the page it leads
 * to) and drives the camera or album activity that the sheet starts. Checks then go to KakaServer
 * through the app's own API or raw HTTP. choose and pick turn a label in the upload sheet into the
 * Intent it starts, and that Intent builds the next activity. touch and giveSurface stand in for a
 * finger and a ready preview surface. logOut drains the main looper by three seconds and clears
 * the login, flash config and fake camera list, so nothing carries into the next test.
 */
package com.lanredor.kaka.business.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.lanredor.kaka.host.Session.giveSurface;
import static com.lanredor.kaka.host.Session.waitFor;
import static com.lanredor.kaka.host.Windows.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.flash.FlashInputTopicFragment;
import com.lanredor.kaka.business.mainfeed.MainFeedActivity;
import com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.permission.PermissionRequestFragment;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.network.timeline.TimelineResponse;
import com.lanredor.kaka.host.Session;
import com.lanredor.kaka.server.KakaServer;

import app.analytics.TrackPage;
import app.core.nav.GotoUtil;
import app.flash.list.FlashConfig;
import app.feed.timeline.cell.TimelineType;
import app.util.KakaUtils;
import app.video.CameraEngineImpl;
import com.lanredor.kaka.view.KakaCameraView;


import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

/**
 * The camera from the feed, as the feed opens it (KakaUtils.checkPermissionThenUpload: album or
 * camera), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    /**
     * The Robolectric application, used to grant permissions and to read activities that were
     * started from it.
     */
    private Application app;
    /**
     * Base URL of KakaServer, used to fetch uploaded media by name.
     */
    private String base;
    /**
     * This test's own phone number, fresh for each test.
     */
    private String phone;
    /**
     * The signed-in session; index 0 is the uid that published moments are checked against.
     */
    private String[] me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        base = Session.useServer();
        // Microseconds since the VM started, kept to eight zero-padded digits. For example,
        // nanoTime 123456789012345 gives 123456789012 µs, then 56789012, then "+8613656789012", so
        // each test seeds and signs in as a user of its own.
        phone = "+86136" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000);
        KakaServer.seed("{\"users\":[{\"phone\":\"" + phone + "\",\"nickname\":\"Me\"}]}");
        me = Session.signIn(phone, "Me");
    }

    /** The feed's upload sheet, and the choice of this item in it. */
    private Intent choose(String item) throws InterruptedException {
        // The feed is set up first, so the upload sheet has a host activity to show on and to
        // start the next page from.
        MainFeedActivity feed = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
        // An empty first argument and the Friend timeline make this the plain upload from the
        // feed.
        KakaUtils.checkPermissionThenUpload("", TimelineType.Friend);
        return pick(feed, item);
    }

    /** The choice of this item in the upload sheet that the host asked for. */
    private static Intent pick(Activity host, String item) throws InterruptedException {
        // Waits for a showing dialog that holds the "取消" label, which tells the upload sheet apart
        // from other dialogs.
        waitFor("the upload sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消") != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View decor = sheet.getWindow().getDecorView();
        // The sheet is laid out at 1080 pixels wide and at most 1920 high, so its views have sizes
        // and positions.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
        View label = withText(decor, item);
        assertNotNull(item, label);
        // The text is often inside a clickable row, so the search climbs from the label to the
        // first ancestor that has a click listener.
        while (!label.hasOnClickListeners()) {
            label = (View) label.getParent();
        }
        label.performClick();
        // The chosen item starts an activity, and the host records that start instead of running
        // it.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** A photo pair taken with the shutter, then the confirm button. */
    private static void shootAndConfirm(KakaCameraAct camera) throws InterruptedException {
        // A ready surface lets the camera start its preview before the shutter is pressed.
        giveSurface(camera.cameraPresenter.cameraView.surfaceView);
        // The shutter is pressed with touch events instead of performClick.
        touch(camera, camera.cameraPresenter.controlView.takePhotoButton);
        // the front camera, then the back one after the countdown
        waitFor("both photos", () -> camera.cameraPresenter.cameraView.getFilePair() != null
                && camera.cameraPresenter.cameraView.getFilePair().second != null);
        // The front photo was written with some content.
        assertTrue(camera.cameraPresenter.cameraView.getFilePair().first.length() > 0);
        camera.cameraPresenter.controlView.confirmButton.performClick();
    }

    /** A finger down and up at the centre of the view where it shows, dispatched to its window. */
    static void touch(Activity activity, View view) {
        // Coordinates inside the window, which dispatchTouchEvent on the activity expects.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view. For example, a view at (100, 200) that is 80 by 40 is touched at
        // (140, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The lift comes 50 ms after the press, at the same point, so it reads as a tap and not a
        // drag.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the tap posted to the main thread before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox); the
     * camera's invite bubble is left to dismiss itself (3 s), as a popup still anchored to the
     * screen would be laid out again while the next test's application is being made.
     */
    @After
    public void logOut() {
        // Advances the main looper's clock by three seconds and runs the delayed tasks due in that
        // time, including the bubble's own dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        GotoUtil.logout(null);
        // Clears flash settings that a test may have loaded.
        FlashConfig.reset();
        // Removes the fake cameras, so a test that adds none sees no camera.
        ShadowCamera.clearCameraInfo();
    }

    /** A photo pair, 重拍 back to a live preview, and the next pair published to friends, one photo from each camera. */
    @Test
    public void aPhotoPairIsRetakenThenPublishedToFriends() throws Exception {
        // the device has a back and a front camera
        for (int facing = 0; facing < 2; facing++) {
            // Facing 0 is the back camera and facing 1 the front, and each is registered under its
            // own camera id.
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        // With the permission granted, the page opens on the camera instead of its permission
        // panel.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        Intent intent = choose("拍摄照片");
        assertEquals(KakaCameraAct.class.getName(), intent.getComponent().getClassName());
        KakaCameraAct camera = Robolectric.buildActivity(KakaCameraAct.class, intent).setup().get();
        KakaCameraView view = camera.cameraPresenter.cameraView;
        giveSurface(view.surfaceView);
        touch(camera, camera.cameraPresenter.controlView.takePhotoButton);
        // The pair is complete once the second file, from the camera that shoots after the
        // countdown, is set.
        waitFor("the first pair", () -> view.getFilePair() != null && view.getFilePair().second != null);
        // The first pair's front file is kept, so the retaken pair can be told apart by its file.
        File first = view.getFilePair().first;

        // the first 重拍 shows its hint; once it is read, 重拍 retakes
        touch(camera, camera.cameraPresenter.controlView.retakeButton);
        waitFor("the hint", () -> withText("知道了") != null);
        withText("知道了").performClick();
        touch(camera, camera.cameraPresenter.controlView.retakeButton);
        // A retake brings back the live surface and hides the thumbnail of the old photo.
        assertEquals(View.VISIBLE, view.surfaceView.getVisibility());
        assertEquals(View.GONE, view.firstThumbnail.getVisibility());
        // The surface is given again because the preview restarts on the shown surface.
        giveSurface(view.surfaceView);
        // The engine is back in preview mode and ready for the next shot.
        assertTrue(((CameraEngineImpl) view.cameraRecorder.recorder).previewing);

        touch(camera, camera.cameraPresenter.controlView.takePhotoButton);
        // Waits for a new pair whose front file differs from the first pair's.
        waitFor("the second pair", () -> view.getFilePair() != null && !first.equals(view.getFilePair().first) && view.getFilePair().second != null);
        touch(camera, camera.cameraPresenter.controlView.confirmButton);
        // The activity finishes once the publish is done.
        waitFor("the publish", camera::isFinishing);
        // The first item on page 0 of the friends timeline is the newest moment, which here is the
        // pair just published.
        MomentItem moment = NetServices.getKaServerApi().getFriendTimeLine(0).toBlocking().first().getData().getMomentList().get(0);
        assertEquals(me[0], moment.getUserId());
        // Different device positions for the two halves show that each photo came from a different
        // camera.
        assertNotEquals(moment.primaryDevicePosition, moment.secondaryDevicePosition);
        // the uploaded photo is served back under its name
        try (Response photo = new OkHttpClient().newCall(new Request.Builder().url(base + "v1/media/file/" + moment.getPrimaryGuid()).build()).execute()) {
            assertEquals(200, photo.code());
            assertTrue(photo.body().bytes().length > 0);
        }
    }

    @Test
    public void withTheCameraRefusedThePageShowsItsPermissionPanel() throws Exception {
        // No permission has been granted, so the page opens on its permission panel.
        KakaCameraAct camera = Robolectric.buildActivity(KakaCameraAct.class, choose("拍摄照片")).setup().get();
        View ask = camera.findViewById(R.id.permission_view);
        assertEquals(View.VISIBLE, ask.getVisibility());
        ask.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click added the permission request fragment under this tag; feeding it a denial
        // stands in for the user refusing.
        PermissionRequestFragment request = (PermissionRequestFragment) camera.getFragmentManager().findFragmentByTag("permission_request");
        request.onRequestPermissionsResult(0, new String[]{"android.permission.CAMERA"}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // After the refusal the page shows its panel layout and hides the camera view.
        assertEquals(View.VISIBLE, camera.cameraPresenter.panelLayout.getVisibility());
        assertEquals(View.GONE, camera.cameraPresenter.cameraView.getVisibility());
    }

    @Test
    public void aFlashTopicGoesThroughTheCameraAndOpensTheNewFlash() throws Exception {
        // Only the prefix changes, so "+8613656789012" gives the friend "+8613556789012".
        String friendPhone = phone.replace("+86136", "+86135");
        // The friend lists this test's user, so the friend appears among this user's flash
        // friends.
        KakaServer.seed("{\"users\":[{\"phone\":\"" + friendPhone + "\",\"friends\":[\"" + phone + "\"]}]}");
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        MainFeedActivity feed = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
        // The first flash friend that the server returns is the seeded one.
        User friend = NetServices.getKaServerApi().getFlashFriends(0, null).toBlocking().first().getData().getList().get(0);
        FlashInputTopicFragment.show(TrackPage.HOME, friend, "");
        // The topic sheet is usable only after its config has loaded.
        waitFor("the topic sheet", () -> feed.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FlashInputTopicFragment && ((FlashInputTopicFragment) f).config != null));
        FlashInputTopicFragment topic = (FlashInputTopicFragment) feed.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FlashInputTopicFragment).findFirst().get();
        topic.topicInput.setText("周末爬山");
        // Creating the flash opens the same upload sheet that the feed shows.
        topic.getView().findViewById(R.id.create_flash_button).performClick();

        KakaCameraAct camera = Robolectric.buildActivity(KakaCameraAct.class, pick(feed, "拍摄照片")).setup().get();
        shootAndConfirm(camera);
        // Each getNextStartedActivity call takes one recorded start, so the polling walks through
        // them until the flash detail starts.
        waitFor("the new flash", () -> {
            Intent next = shadowOf(camera).getNextStartedActivity();
            // The detail's event_id is looked up on the server, and it must hold the topic typed
            // above.
            return next != null && BriviNoDetailActivity.class.getName().equals(next.getComponent().getClassName())
                    && "周末爬山".equals(NetServices.getKaServerApi().getOneQuick(next.getStringExtra("event_id")).toBlocking().first().getData().getTitle());
        });
    }

    @Test
    public void anAlbumImageIsUploadedAndPublished() throws Exception {
        Intent intent = choose("相册选择");
        KaKaFromAlbumAct album = Robolectric.buildActivity(KaKaFromAlbumAct.class, intent).setup().get();
        // The album page starts the system picker as soon as it is set up.
        Intent gallery = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());

        // the gallery hands back one of its images
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Reading the picked URI yields the JPEG bytes made above.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        // Delivers the picker's result as if the user had chosen that image.
        shadowOf(album).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

        waitFor("the publish", album::isFinishing);
        // The toast text "已发布" is shown once the publish succeeds.
        assertEquals("已发布", ShadowToast.getTextOfLatestToast());
        MomentItem moment = NetServices.getKaServerApi().getFriendTimeLine(0).toBlocking().first().getData().getMomentList().get(0);
        assertEquals(me[0], moment.getUserId());
        try (Response photo = new OkHttpClient().newCall(new Request.Builder().url(base + "v1/media/file/" + moment.getPrimaryGuid()).build()).execute()) {
            // The served file has exactly the JPEG's byte count.
            assertEquals(jpeg.size(), photo.body().bytes().length);
        }
    }

    /** With three friends the record button turns on video; a clip from each camera is recorded, cut and published as a pair. */
    @Test
    public void withThreeFriendsAVideoPairIsRecordedAndPublished() throws Exception {
        StringBuilder friends = new StringBuilder();
        StringBuilder users = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // The replacements give distinct friend numbers: i=0 becomes "+861370…", i=1
            // "+861381…" and i=2 "+861372…".
            String friend = phone.replace("+86136", "+8613" + (7 + i % 2) + i);
            // A comma goes before every entry after the first, which builds a JSON array of quoted
            // phone numbers.
            friends.append(i > 0 ? "," : "").append('"').append(friend).append('"');
            users.append(",{\"phone\":\"").append(friend).append("\",\"nickname\":\"F\"}");
        }
        // Seeds this user with three friends, plus one user entry for each friend.
        KakaServer.seed("{\"users\":[{\"phone\":\"" + phone + "\",\"friends\":[" + friends + "]}" + users + "]}");
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        KakaCameraAct camera = Robolectric.buildActivity(KakaCameraAct.class, choose("拍摄照片")).setup().get();
        KakaCameraView view = camera.cameraPresenter.cameraView;
        giveSurface(view.surfaceView);
        // The shoot button switches the camera to video mode.
        camera.cameraPresenter.shootButton.performClick();
        waitFor("video mode", () -> camera.cameraPresenter.videoMode);
        // The shutter starts recording in video mode.
        touch(camera, camera.cameraPresenter.controlView.takePhotoButton);

        // the device's media: each clip the recorder writes, and each cut the editor makes, is a one-second video
        CameraEngineImpl engine = (CameraEngineImpl) view.cameraRecorder.recorder;
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 720, 1280);
        format.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        Set<String> known = new HashSet<>();
        waitFor("the recorded pair", () -> {
            // Each new clip path is registered once, as a one-second 720-by-1280 AVC track at 30
            // frames per second, so the extractor can read it.
            if (known.add(engine.savePath)) {
                ShadowMediaExtractor.addTrack(DataSource.toDataSource(engine.savePath), format, new byte[1024]);
            }
            // Cuts end in "_r.mp4" in the cache directory; listFiles returns null when the
            // directory does not exist, and the code below then uses an empty array.
            File[] cuts = new File(KakaUtils.getCacheDirPath()).listFiles((dir, name) -> name.endsWith("_r.mp4"));
            for (File cut : cuts == null ? new File[0] : cuts) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cut.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
            }
            // The wait ends once the view holds the finished pair of clips.
            return view.videoFilePair != null;
        });
        assertTrue(view.videoFilePair.first.exists());
        // The two clips are separate files, one from each camera.
        assertNotEquals(view.videoFilePair.first, view.videoFilePair.second);

        camera.cameraPresenter.controlView.confirmButton.performClick();
        waitFor("the publish", camera::isFinishing);
        MomentItem moment = NetServices.getKaServerApi().getFriendTimeLine(0).toBlocking().first().getData().getMomentList().get(0);
        // Both halves of the published moment carry type 1.
        assertEquals(1, moment.getPrimaryType());
        assertEquals(1, moment.getSecondaryType());
    }
}
