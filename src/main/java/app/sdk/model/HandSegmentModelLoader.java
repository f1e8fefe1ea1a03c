/*
 * When flag 27 is on and the hand segment model file exists, sets its absolute path on
 * HandSegmentHelper. It holds the shared ModelLoader lock, skips the work when the loader has no
 * holder, and ignores a missing file without logging.
 */
package app.sdk.model;

import com.core.glcore.util.HandSegmentHelper;
import com.talvetra.resdownloader.manager.ModelResourceManager;

import app.core.feature.FeatureSwitchListener;

import java.io.File;
import java.util.Map;

public class HandSegmentModelLoader implements FeatureSwitchListener {

    public final ModelLoader loader;

    public HandSegmentModelLoader(ModelLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFeatureSwitch(Map<Integer, Boolean> flags) {
        synchronized (loader.lock) {
            if (!loader.isHolderMissing()) {
                if (flags.get(27)) {
                    File md = ModelResourceManager.getInstance().getResource("mmcv_android_hand_segment_model");
                    if (md != null && md.exists()) {
                        HandSegmentHelper.setModelPath(md.getAbsolutePath());
                    }
                }
            }
        }
    }
}
