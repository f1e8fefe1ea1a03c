/*
 * Works regardless of the flags. It puts the face detection and fa model paths at the front of a
 * list supplied by the caller, passes that list to the engine's resetModelPath, and reports
 * success or failure through an optional ModelLoadCallback. Nothing happens, not even a callback,
 * when the loader has no holder. The callback may be null, in which case only the log records a
 * failure.
 */
package app.sdk.model;

import com.galravan.mdlog.MDLog;
import com.talvetra.resdownloader.ModelLoadCallback;
import com.talvetra.resdownloader.manager.ModelResourceManager;

import app.core.feature.FeatureSwitchListener;

import java.io.File;
import java.util.List;
import java.util.Map;

public class FaModelPathLoader implements FeatureSwitchListener {

    public final ModelLoader loader;
    /**
     * This raw List is changed in place. Each event that finds both files inserts two entries at
     * its front, so a list holding [x] becomes [fd, fa, x].
     */
    public final List paths;
    public final ModelLoadCallback callback;

    public FaModelPathLoader(ModelLoader loader, List paths, ModelLoadCallback callback) {
        this.loader = loader;
        this.paths = paths;
        this.callback = callback;
    }

    @Override
    public void onFeatureSwitch(Map<Integer, Boolean> flags) {
        synchronized (loader.lock) {
            if (!loader.isHolderMissing()) {
                File faMd = ModelResourceManager.getInstance().getResource("mmcv_android_fa_model");
                File fdMd = ModelResourceManager.getInstance().getResource(ModelLoader.getFdModelName());
                if (fdMd != null && fdMd.exists() && faMd != null && faMd.exists()) {
                    paths.add(0, fdMd.getAbsolutePath());
                    paths.add(1, faMd.getAbsolutePath());
                    loader.holder.engine.resetModelPath(paths);
                    if (callback != null) {
                        // Success is reported only when both files exist; otherwise the callback
                        // is told of the failure.
                        callback.onSuccess();
                    }
                } else {
                    MDLog.e("SDK_VIDEO_SDK", "MMCV模型加载失败");
                    if (callback != null) {
                        callback.onFailed(-1, "MMCV模型加载失败");
                    }
                }
            }
        }
    }
}
