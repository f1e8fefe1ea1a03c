/*
 * Drives the camera screen end to end against seeded server data. openCamera signs in a fresh
 * user, seeds the config's effects list and starts the activity with a preview surface. choose
 * waits for the sticker list and clicks one effect's cell. The tests then check a good package
 * being unzipped into a mask model, a truncated package failing, the filter chain the recorder
 * builds, and beauty levels reaching the engine. The After step runs the looper on and logs out,
 * so state that outlives a test does not leak into the next one.
 */
package com.lanredor.kaka.business.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.lanredor.kaka.host.Session.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import android.view.View;

import com.lanredor.kaka.host.Session;
import com.lanredor.kaka.host.Windows;
import com.lanredor.kaka.server.KakaServer;
import com.lanredor.kaka.view.PropRecyclerView;
import com.dorviria.mcamera.mask.NormalFilter;
import com.dorviria.mcamera.mask.Sticker;
import com.dorviria.mcamera.mask.detect.DetectManager;

import app.core.nav.GotoUtil;
import app.effect.list.EffectModel;
import app.effect.list.EffectRegistry;
import app.effect.list.EffectType;
import app.filter.FaceDetectFilterGroup;
import app.filter.chain2.FilterChain;
import app.remote.AppConfigRepository;
import app.settings.SettingsStore;
import app.util.KakaUtils;
import app.video.CameraEngineImpl;
import app.vision.MMCVFrameInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The camera's effects: the sticker list from the server's config, a package downloaded and unzipped when chosen,
 * then applied to the recorder.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectJobsTest {

    /**
     * Builds a zip in memory with one entry, params.json, holding the text as UTF-8. The stream is
     * closed before its bytes are read, because closing writes the archive's end records.
     */
    private static byte[] zip(String params) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("params.json"));
            zip.write(params.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** The camera screen, its preview running, with the sticker list the config names. */
    private static KakaCameraAct openCamera(String effects) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.useServer();
        KakaServer.seed("{\"effects\":" + effects + "}");
        AppConfigRepository.INSTANCE.needLoginConfig = null;
        // Makes a phone number that differs on each run. For example, nanoTime 1_234_567_890_123
        // divided by 1000 gives 1_234_567_890; the remainder by 100_000_000 is 34_567_890, which
        // gives +8613734567890. Numbers shorter than eight digits are zero-padded by %08d.
        Session.signIn("+86137" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000), "Me");
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        KakaCameraAct camera = Robolectric.buildActivity(KakaCameraAct.class, new Intent(app, KakaCameraAct.class)).setup().get();
        // Gives the preview's surface view a surface so the camera preview can start.
        Session.giveSurface(camera.cameraPresenter.cameraView.surfaceView);
        return camera;
    }

    private static EffectModel choose(PropRecyclerView list, String id) throws Exception {
        waitFor("the sticker list", () -> list.getAdapter().getItemCount() > 3);
        EffectModel effect = EffectRegistry.filterByType(EffectType.ALL).stream().filter(e -> id.equals(e.id)).findFirst().get();
        // The cell's position is taken as the effect's index in the registry's full list, so this
        // relies on the list showing effects in that order.
        int position = EffectRegistry.filterByType(EffectType.ALL).indexOf(effect);
        // A holder exists only after the list has laid that row out, so the test waits before
        // clicking.
        waitFor("the cells", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click counts only once the list reports that position as its selected effect.
        waitFor("the choice", () -> list.getSelectedEffectPos() == position);
        return effect;
    }

    /** The camera's invite bubble dismisses itself after 3 s; left open, it would be aligned again in the next test's setup. */
    @After
    public void logOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Logging out here keeps one test's sign-in from carrying over into the next test's setup.
        GotoUtil.logout(null);
    }

    @Test
    public void aChosenEffectIsDownloadedUnzippedAndApplied() throws Exception {
        // A fresh id on each run keeps this test's effect folder and list entry apart from those
        // of other runs.
        String id = "cat" + System.nanoTime();
        String tip = "{\"content\":\"把脸露出来\",\"faceTrack\":true}";
        // The package gives a frame rate of 24, a sound file, one ears sticker and a lookup folder
        // called warm with trigger type 2. It uses the same face tip for front and back.
        String cat = Base64.getEncoder().encodeToString(zip("{\"frameRate\":24,\"sound\":\"meow.mp3\",\"stickers\":[{\"stickerType\":\"ears\"}],\"lookUpFilters\":[{\"folder\":\"warm\",\"triggerType\":2}],\"additionalInfo\":{\"frontTip\":" + tip + ",\"backTip\":" + tip + "}}"));
        KakaCameraAct camera = openCamera("[{\"id\":\"" + id + "\",\"name\":\"Cat\",\"type\":\"sticker\",\"cover\":\"\",\"zip\":\"" + cat + "\"}]");
        EffectModel effect = choose(camera.cameraPresenter.controlView.stickerList, id);

        // Waits for downloadStatus 1, which the label reads as unzipped; the broken-package test
        // waits for 3 on failure.
        waitFor("the unzipped effect", () -> effect.downloadStatus == 1);
        assertTrue(KakaUtils.getEffectFile(id).isDirectory());
        // The recorder is cast to the engine class so the test can read its mask model and flags
        // directly.
        CameraEngineImpl engine = (CameraEngineImpl) camera.cameraPresenter.cameraView.cameraRecorder.recorder;
        waitFor("the applied mask", () -> engine.maskModel != null);
        assertEquals(24, engine.maskModel.frameRate);
        // The sound path is the effect's folder joined with the file name the package gave.
        assertEquals(KakaUtils.getEffectFile(id).getPath() + "/meow.mp3", engine.maskModel.soundPath);
        // the package's lookup goes before its own stickers, each sticker at the package's rate and folder
        Sticker lookup = engine.maskModel.stickers.get(0);
        assertEquals("FACE_LOOK_UP_TYPE", lookup.stickerType);
        assertEquals(2, lookup.triggerType);
        // The lookup path joins the effect folder, the folder named in lookUpFilters and
        // lookup.png.
        assertEquals(KakaUtils.getEffectFile(id).getPath() + "/warm/lookup.png", lookup.lookUpModel.lookupPath);
        Sticker ears = engine.maskModel.stickers.get(1);
        assertEquals("ears", ears.stickerType);
        assertEquals(24, ears.frameRate);
        // The sticker takes the package's frame rate, 24, and points at the effect's own folder
        // for its images.
        assertEquals(KakaUtils.getEffectFile(id).getPath(), ears.imageFolderPath);
        assertEquals(id, camera.cameraPresenter.controlView.getSelectStickerId());
        // the effect wants a face and the preview shows none: the face tip asks for one
        waitFor("the face tip", () -> camera.cameraPresenter.faceTip.getVisibility() == View.VISIBLE);
        assertEquals("把脸露出来", camera.cameraPresenter.faceTip.getText().toString());

        // the no-effect cell takes the effect off again
        int none = EffectRegistry.filterByType(EffectType.ALL).indexOf(EffectModel.EMPTY_EFFECT);
        camera.cameraPresenter.controlView.stickerList.findViewHolderForAdapterPosition(none).itemView.performClick();
        waitFor("the effect taken off", () -> engine.maskModel == null);
        // Taking the mask off also clears the engine's stickerLoaded flag.
        assertFalse(engine.stickerLoaded);
    }

    @Test
    public void aBrokenPackageShowsItsErrorStateAndIsNotApplied() throws Exception {
        String id = "dog" + System.nanoTime();
        // About 10,000 characters of repeated text make the entry large enough to be cut by the
        // next step.
        byte[] whole = zip("{\"frameRate\":24,\"note\":\"" + "woof ".repeat(2000) + "\"}");
        // Keeps only the first half of the bytes, which drops the archive's end, so the package
        // can't be unzipped whole.
        String broken = Base64.getEncoder().encodeToString(Arrays.copyOf(whole, whole.length / 2));
        KakaCameraAct camera = openCamera("[{\"id\":\"" + id + "\",\"name\":\"Dog\",\"type\":\"sticker\",\"cover\":\"\",\"zip\":\"" + broken + "\"}]");
        EffectModel effect = choose(camera.cameraPresenter.controlView.stickerList, id);

        waitFor("the failed download", () -> effect.downloadStatus == 3);
        // A failed package leaves no effect folder behind, and no mask is applied.
        assertFalse(KakaUtils.getEffectFile(id).exists());
        assertEquals(null, ((CameraEngineImpl) camera.cameraPresenter.cameraView.cameraRecorder.recorder).maskModel);

        // the camera opened again lists the same cells: two spacers, no effect, the effect, two spacers
        camera.finish();
        KakaCameraAct again = Robolectric.buildActivity(KakaCameraAct.class, new Intent(camera, KakaCameraAct.class)).setup().get();
        waitFor("the sticker list", () -> again.cameraPresenter.controlView.stickerList.getAdapter().getItemCount() > 0);
        // The failed effect is still listed after the camera is reopened.
        assertEquals(6, again.cameraPresenter.controlView.stickerList.getAdapter().getItemCount());
    }

    @Test
    public void thePreviewRunsThroughTheFilterChainTheRecorderBuilds() throws Exception {
        KakaCameraAct camera = openCamera("[]");
        CameraEngineImpl engine = (CameraEngineImpl) camera.cameraPresenter.cameraView.cameraRecorder.recorder;
        // The chain is checked only after the engine reports that the preview is running.
        waitFor("the preview", () -> engine.previewing);
        FilterChain chain = engine.filterChain;
        // the sticker filter in its face-detect group, a pass-through, then the beauty and lookup filter
        assertEquals(3, chain.chainRunner.filterList.size());
        assertEquals(List.of(engine.adjustFilter), ((FaceDetectFilterGroup) chain.chainRunner.filterList.get(0)).filterList);
        assertSame(engine.lightningFilter, chain.chainRunner.filterList.get(2));
        // The lightning filter is expected to use skin-smoothing version 2.
        assertEquals(2, engine.lightningFilter.skinSmoothVersion);

        // a preview frame comes out of the chain; its vision info reaches the face detector and the chain's listeners
        NormalFilter frame = new NormalFilter(), screen = new NormalFilter();
        chain.chainRunner.addTarget(screen);
        frame.addTarget(chain.chainRunner);
        frame.setRenderSize(720, 1280);
        frame.texture_out = 5;
        frame.onDrawFrame();
        // Texture id 5 and the 720x1280 size reaching screen show that the chain passes a frame
        // through unchanged.
        assertEquals(5, screen.texture_in);
        assertEquals(1280, screen.getHeight());
        List<MMCVFrameInfo> heard = new ArrayList<>();
        // The listener is registered before the info is set, so it must hear that info.
        chain.chainRunner.dispatch(heard::add);
        MMCVFrameInfo info = new MMCVFrameInfo();
        chain.chainRunner.setMMCVInfo(info);
        // The same object, not a copy, reaches the detector.
        assertSame(info, DetectManager.getInstance().mmcvInfo);
        assertEquals(List.of(info), heard);
    }

    @Test
    public void beautyLevelsChosenInTheMenuReachTheEngine() throws Exception {
        KakaCameraAct camera = openCamera("[]");
        CameraEngineImpl engine = (CameraEngineImpl) camera.cameraPresenter.cameraView.cameraRecorder.recorder;
        pickBeauty(camera, "精致");
        // Picking one named level sets skin smoothing, big eye, thin face and overall makeup
        // together, and stores beauty mode 2.
        assertEquals(0.58f, engine.beautyLevels.get("skin_smooth"), 0f);
        assertEquals(0.35f, engine.pipeline.bigEye, 0f);
        assertEquals(0.3f, engine.pipeline.thinFace, 0f);
        assertEquals(0.4f, engine.lightningFilter.makeupIntensity.get("makeup_all"), 0f);
        assertEquals(2, SettingsStore.getUserInt("beauty_mode", -1));

        pickBeauty(camera, "关闭美颜");
        // The off entry zeroes every value, shows a toast and deselects the beauty button.
        assertEquals(0f, engine.beautyLevels.get("skin_smooth"), 0f);
        assertEquals(0f, engine.pipeline.bigEye, 0f);
        assertEquals(0f, engine.lightningFilter.makeupIntensity.get("makeup_all"), 0f);
        assertEquals("美颜已关闭，会在咔咔上展示“无美颜”标签。", ShadowToast.getTextOfLatestToast());
        assertFalse(camera.cameraPresenter.beautyButton.isSelected());
        // the last level chosen stays for the next time beauty is on
        assertEquals(2, SettingsStore.getUserInt("beauty_choose", -1));
    }

    private static void pickBeauty(KakaCameraAct camera, String level) throws InterruptedException {
        // Opens the beauty menu and runs the main looper so its popup window appears.
        camera.cameraPresenter.beautyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Windows.withText(level).performClick();
        // The pick counts once no window shows that text any more, which means the menu has
        // closed.
        waitFor("the menu to close", () -> Windows.withText(level) == null);
    }
}
