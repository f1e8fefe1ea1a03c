/*
 * On any feature switch, whatever the flags say, looks up the cartoon model name for the modelType
 * fixed at construction and points CartoonProcess at that file. If the file is absent, it logs an
 * error instead. The work runs under the shared ModelLoader lock and is skipped when the loader
 * has no holder.
 */
package app.sdk.model;

import com.galravan.mdlog.MDLog;
import com.talvetra.resdownloader.manager.ModelResourceManager;
import com.dorviria.mcamera.mask.cartoon.CartoonProcess;

import app.core.feature.FeatureSwitchListener;

import java.io.File;
import java.util.Map;

public class CartoonModelLoader implements FeatureSwitchListener {

    public final ModelLoader loader;
    public final int modelType;

    public CartoonModelLoader(ModelLoader loader, int modelType) {
        this.loader = loader;

        this.modelType = modelType;
    }

    @Override
    public void onFeatureSwitch(Map<Integer, Boolean> flags) {
        synchronized (loader.lock) {
            if (!loader.isHolderMissing()) {
                File md = ModelResourceManager.getInstance().getResource(loader.getCartoonModelName(modelType));
                if (md != null && md.exists()) {
                    CartoonProcess.resetPath(md.getAbsolutePath());
                } else {
                    MDLog.e("SDK_VIDEO_SDK", "MMCV cartoon模型加载失败");
                }
            }
        }
    }
}
