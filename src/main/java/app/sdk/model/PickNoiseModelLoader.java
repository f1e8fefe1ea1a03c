/*
 * On any feature switch, whatever the flags say, points PickNoseDetector at the pick noise model
 * file. If the file is absent, it logs an error instead. It holds the shared ModelLoader lock and
 * does nothing when the loader has no holder.
 */
package app.sdk.model;

import com.galravan.mdlog.MDLog;
import com.talvetra.resdownloader.manager.ModelResourceManager;
import com.dorviria.mcamera.mask.handdetect.PickNoseDetector;

import app.core.feature.FeatureSwitchListener;

import java.io.File;
import java.util.Map;

public class PickNoiseModelLoader implements FeatureSwitchListener {

    public final ModelLoader loader;

    public PickNoiseModelLoader(ModelLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFeatureSwitch(Map<Integer, Boolean> flags) {
        synchronized (loader.lock) {
            if (!loader.isHolderMissing()) {
                File md = ModelResourceManager.getInstance().getResource("mmcv_android_pick_noise_model_outer");
                if (md != null && md.exists()) {
                    PickNoseDetector.resetPath(md.getAbsolutePath());
                } else {
                    MDLog.e("SDK_VIDEO_SDK", "MMCV pick noise模型加载失败");
                }
            }
        }
    }
}
