/*
 * Feature-switch listener that, when flag 18 is on and the body landmark model file exists, hands
 * its absolute path to BodyLandHelper. It holds the shared ModelLoader lock for the whole check
 * and does nothing when the loader has no holder. While checking and setting the path, it also
 * locks the holder's CameraWrapper.
 */
package app.sdk.model;

import com.core.glcore.util.BodyLandHelper;
import com.talvetra.resdownloader.manager.ModelResourceManager;

import app.media.editor.CameraWrapper;

import app.core.feature.FeatureSwitchListener;

import java.io.File;
import java.util.Map;

public class BodyLandmarkModelLoader implements FeatureSwitchListener {

    public final ModelLoader loader;

    public BodyLandmarkModelLoader(ModelLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFeatureSwitch(Map<Integer, Boolean> flags) {
        synchronized (loader.lock) {
            if (!loader.isHolderMissing()) {
                if (flags.get(18)) {
                    File md = ModelResourceManager.getInstance().getResource("mmcv_android_live_bodylandmark_model");
                    if (md != null && md.exists()) {
                        String path = md.getAbsolutePath();
                        CameraWrapper engine = loader.holder.engine;
                        // The engine's monitor is held so that the path check and the helper
                        // update run as one step against other code that synchronizes on the same
                        // engine.
                        synchronized (engine) {
                            //路径有效时才设置肢体关键点模型
                            if (engine.recorderController.isValidPath(path)) {
                                BodyLandHelper.setModelTypeAndPath(true, path);
                            }
                        }
                    }
                }
            }
        }
    }
}
