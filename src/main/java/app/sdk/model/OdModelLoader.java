/*
 * When flag 2 is on and the od model file exists, hands its absolute path to the engine's
 * resetOdMMCV. This runs under the shared ModelLoader lock and only while the loader has a holder.
 */
package app.sdk.model;

import com.talvetra.resdownloader.manager.ModelResourceManager;

import app.core.feature.FeatureSwitchListener;

import java.io.File;
import java.util.Map;

public class OdModelLoader implements FeatureSwitchListener {

    public final ModelLoader loader;

    public OdModelLoader(ModelLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFeatureSwitch(Map<Integer, Boolean> flags) {
        synchronized (loader.lock) {
            if (!loader.isHolderMissing()) {
                if (flags.get(2)) {
                    File md = ModelResourceManager.getInstance().getResource("mmcv_android_od_model");
                    if (md != null && md.exists()) {
                        loader.holder.engine.resetOdMMCV(md.getAbsolutePath());
                    }
                }
            }
        }
    }
}
