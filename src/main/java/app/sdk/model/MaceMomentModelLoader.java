/*
 * When flag 3 is on and the mace moment segmentation model file exists, sets its path on
 * SegmentHelper. It takes the shared ModelLoader lock first and the holder's CameraWrapper monitor
 * second, which is the same order BodyLandmarkModelLoader uses.
 */
package app.sdk.model;

import com.core.glcore.util.SegmentHelper;
import com.talvetra.resdownloader.manager.ModelResourceManager;

import app.media.editor.CameraWrapper;

import app.core.feature.FeatureSwitchListener;

import java.io.File;
import java.util.Map;

public class MaceMomentModelLoader implements FeatureSwitchListener {

    public final ModelLoader loader;

    public MaceMomentModelLoader(ModelLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFeatureSwitch(Map<Integer, Boolean> flags) {
        synchronized (loader.lock) {
            if (!loader.isHolderMissing()) {
                if (flags.get(3)) {
                    File md = ModelResourceManager.getInstance().getResource("mmcv_android_mace_moment_sg_model");
                    if (md != null && md.exists()) {
                        CameraWrapper engine = loader.holder.engine;
                        synchronized (engine) {
                            SegmentHelper.setModelPath(md.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }
}
