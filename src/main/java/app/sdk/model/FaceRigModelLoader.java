/*
 * When flag 9 is on and the facerig model file exists, registers a new FaceRigHandlerImpl with
 * FacerigHelper and sets loader.initialized to true. Every other path, including a loader with no
 * holder, falls through and sets it to false.
 */
package app.sdk.model;

import com.core.glcore.util.FacerigHelper;
import com.talvetra.resdownloader.manager.ModelResourceManager;

import app.core.feature.FeatureSwitchListener;

import java.io.File;
import java.util.Map;

public class FaceRigModelLoader implements FeatureSwitchListener {

    public final ModelLoader loader;

    public FaceRigModelLoader(ModelLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFeatureSwitch(Map<Integer, Boolean> flags) {
        synchronized (loader.lock) {
            if (!loader.isHolderMissing()) {
                if (flags.get(9)) {
                    File md = ModelResourceManager.getInstance().getResource("mmcv_android_facerigv3_model");
                    if (md != null && md.exists()) {
                        FacerigHelper.registerFaceRigHandler(new FaceRigHandlerImpl());
                        loader.initialized = true;
                        return;
                    }
                }
            }
        }
        // This line is reached only when registration did not happen, since the success branch
        // returns early. The write takes place after the lock is released.
        loader.initialized = false;
    }
}
