/*
 * When flag 16 or flag 17 is on, finds the face detection and fa model files and installs their
 * paths on the camera's recorder controller and on that controller's media session. Both files
 * must exist; if either is missing, only an error is logged. Everything runs under the shared
 * ModelLoader lock and is skipped when the loader has no holder.
 */
package app.sdk.model;

import com.galravan.mdlog.MDLog;
import com.talvetra.resdownloader.manager.ModelResourceManager;

import app.media.camera.MediaSession;
import app.media.editor.RecorderController;

import app.core.feature.FeatureSwitchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class FaModelLoader implements FeatureSwitchListener {

    public final ModelLoader loader;

    public FaModelLoader(ModelLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFeatureSwitch(Map<Integer, Boolean> flags) {
        // The flags are read as Boolean objects and checked for null, so a key that is absent from
        // the map counts as off.
        Boolean faceBeautyEnabled = flags.get(16);
        Boolean bigEyeEnabled = flags.get(17);
        synchronized (loader.lock) {
            if (!loader.isHolderMissing() && ((faceBeautyEnabled != null && faceBeautyEnabled) || (bigEyeEnabled != null && bigEyeEnabled))) {
                File faMd = ModelResourceManager.getInstance().getResource("mmcv_android_fa_model");
                File fdMd = ModelResourceManager.getInstance().getResource(ModelLoader.getFdModelName());
                if (fdMd != null && fdMd.exists() && faMd != null && faMd.exists()) {
                    ArrayList<String> strings = new ArrayList<>();
                    // The order of the list matters: index 0 holds the detection model and index 1
                    // the fa model, giving a list such as [fd path, fa path].
                    strings.add(0, fdMd.getAbsolutePath());
                    strings.add(1, faMd.getAbsolutePath());
                    RecorderController recorderController = loader.holder.engine.recorderController;
                    if (recorderController != null) {
                        recorderController.paths = strings;
                        MediaSession mediaEngine = recorderController.recorder;
                        if (mediaEngine != null) {
                            mediaEngine.setFilter(strings);
                        }
                    }
                } else {
                    MDLog.e("SDK_VIDEO_SDK", "MMCV模型加载失败");
                }
            }
        }
    }
}
