/*
 * When flag 10 is on and the hand gesture model file exists, passes its absolute path to the
 * engine's resetHandGestureMMCV. This runs under the shared ModelLoader lock and only while the
 * loader has a holder.
 */
package app.sdk.model;

import com.talvetra.resdownloader.manager.ModelResourceManager;

import app.core.feature.FeatureSwitchListener;

import java.io.File;
import java.util.Map;

public class HandGestureModelLoader implements FeatureSwitchListener {

    public final ModelLoader loader;

    public HandGestureModelLoader(ModelLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFeatureSwitch(Map<Integer, Boolean> flags) {
        synchronized (loader.lock) {
            if (!loader.isHolderMissing()) {
                if (flags.get(10)) {
                    File md = ModelResourceManager.getInstance().getResource("mmcv_android_handgesture_model");
                    if (md != null && md.exists()) {
                        loader.holder.engine.resetHandGestureMMCV(md.getAbsolutePath());
                    }
                }
            }
        }
    }
}
