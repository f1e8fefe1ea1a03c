// Stand-in for the camera recorder engine of the vendor media recorder SDK (its "MomentRecorder"), which no registry
// serves. Plain: prepare sets up the project's RecorderController over CameraWrapper/CameraDevice stand-ins (no
// hardware, frames of a plain image) and builds the project's FilterChain over its sticker and lightning filters;
// beauty, sticker and mask settings are kept, frames pass through unchanged, and an applied sticker's face detection
// reports no face.
// Photo results come back through pictureCallback (via ErrorForwarder), recordings as clips of the CameraWrapper.
package app.video;

import android.app.Activity;
import android.view.SurfaceHolder;

import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.mask.LightningEngineFilter;
import com.dorviria.mcamera.mask.MaskModel;
import com.dorviria.mcamera.mask.StickerAdjustFilter;
import com.dorviria.mcamera.mask.StickerBlendFilter;
import com.galravan.mdlog.MDLog;
import com.mm.mediasdk.bridge.EngineCommonBridge;
import com.mm.mediasdk.utils.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.ErrorCallback;
import app.filter.chain2.FilterChain;
import app.filter.download.BeautyParams;
import app.filter2.FilterListener;
import app.media.editor.CameraWrapper;
import app.media.editor.RecorderController;
import app.mediacore.camera.CameraHolder;
import app.sdk.model.ModelLoader;
import f.d.a.params.RecordConfig;
import mediaengine.CameraSource;
import mediaengine.render.FilterPipeline;

public class CameraEngineImpl implements FilterListener {
    public RecorderController recorderController;
    public CameraWrapper camera;
    public final CameraHolder cameraHolder = new CameraHolder();
    public final CameraSource cameraSource = new CameraSource();
    public final FilterPipeline pipeline = new FilterPipeline(cameraSource);
    public LightningEngineFilter lightningFilter;
    public StickerAdjustFilter adjustFilter;
    public StickerBlendFilter stickerFilter;
    public StickerBlendFilter.StickerStateChangeListener stickerStateListener;
    public FilterChain filterChain;
    public final List<MMPresetFilter> presetFilters = new ArrayList<>();
    public int currentFilter;
    public MaskModel maskModel;
    public SurfaceHolder previewHolder;
    public boolean previewing;
    public RecordConfig recordConfig;
    public Activity activity;
    public String savePath;
    public boolean continuousEnabled;
    public volatile boolean recording;
    public String audioSource;
    public boolean audioStarted;
    public long audioOffset;
    public boolean switching;
    public ErrorCallback pictureCallback;
    public int surfaceWidth;
    public int surfaceHeight;
    public int pendingWidth;
    public int pendingHeight;
    public NetUtil.NetStateListener netStateListener;
    public ModelLoader faceRigLoader;
    public final List<Object> effectList = new ArrayList<>();
    public boolean stickerLoaded;
    public boolean stickerEnabled;
    public EngineCommonBridge engineBridge;
    public final BeautyParams beautySettings = new BeautyParams();
    public final Map<String, Float> beautyLevels = new HashMap<>();

    /**
     * Sets up the recorder for the given settings; false when the recorder refuses them.
     */
    public boolean prepare(Activity activity, app.filter.build.FilterPipeline settings) {
        this.activity = activity;
        this.recordConfig = settings.source;
        if (camera == null) {
            camera = new CameraWrapper();
            ErrorForwarder forwarder = new ErrorForwarder(this);
            camera.front.snapshotListener = forwarder;
            camera.back.snapshotListener = forwarder;
        }
        if (lightningFilter == null) {
            lightningFilter = new LightningEngineFilter(activity);
        }
        if (adjustFilter == null) {
            adjustFilter = new StickerAdjustFilter(activity);
            adjustFilter.setFinishListener(new StickerFinishListener(this));
        }
        // each prepare builds the chain anew: the recorder reapplies its lookup after a restart
        filterChain = new FilterChain(activity, adjustFilter, lightningFilter, presetFilters, settings);
        if (recorderController == null) {
            recorderController = new RecorderController();
        }
        recorderController.cameraWrapper = camera;
        camera.recorderController = recorderController;
        recorderController.fragments = camera.clips;
        recorderController.errorCallback = camera.errorListener;
        cameraHolder.session.device = camera.camera;
        boolean ok = recorderController.prepare(activity, camera.isFrontCamera() ? 1 : 0, recordConfig);
        logEvent("prepare " + ok);
        return ok;
    }

    public void applyMask(MaskModel model, boolean replace) {
        maskModel = model;
        stickerLoaded = model != null;
        // the sticker filter that draws the mask stays, for the no-effect cell to clear
        if (model != null && stickerFilter == null) {
            stickerFilter = new StickerBlendFilter();
        }
        // the sticker's face detector finds no face in the plain frames
        if (model != null && stickerStateListener != null) {
            stickerStateListener.faceDetected(false);
        }
    }

    public void setBeautyParam(String key, float level, boolean apply) {
        beautyLevels.put(key, level);
        if ("big_eye".equals(key)) {
            pipeline.setBigEye(level);
        } else if ("thin_face".equals(key)) {
            pipeline.setThinFace(level);
        }
    }

    public void logEvent(String event) {
        MDLog.i("VideoRecord", event);
    }

    /** Position of the background music, in ms; 0 when none plays. */
    public int currentPosition() {
        return AudioSync.player != null ? AudioSync.player.position : 0;
    }

    public void refreshFilters(boolean force) {
        pipeline.refresh();
    }

    /** A sticker finished rendering; the plain engine drops its mask. */
    public void finishSticker(boolean clear) {
        if (clear) {
            maskModel = null;
            stickerLoaded = false;
        }
    }

    public void stopPreview() {
        previewing = false;
        cameraSource.running = false;
        if (recorderController != null && recorderController.recorder != null) {
            recorderController.recorder.stopPreview();
        }
    }

    /** Drops the recorder so the next prepare builds it again with the current settings. */
    public void reset() {
        stopPreview();
        if (recorderController != null) {
            recorderController.release();
            recorderController = null;
        }
    }

    public void release() {
        reset();
        recording = false;
        previewHolder = null;
    }
}
