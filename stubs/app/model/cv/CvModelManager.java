// Stand-in for the CV model manager of the vendor vision SDK (MMCV), which no registry serves. The vendor's model
// server can't be reached here, so no model is downloaded: the listener hears the feature asked as not switched on by
// a download (false), and callers then look for models already on disk themselves.
package app.model.cv;

import java.util.HashMap;
import java.util.Map;

import app.core.feature.FeatureSwitchListener;

public final class CvModelManager {
    private static final CvModelManager INSTANCE = new CvModelManager();
    public final Map<Integer, Boolean> loaded = new HashMap<>();

    public static CvModelManager getInstance() {
        return INSTANCE;
    }

    /** Loads the models of the feature (a detect type) and tells the listener which features a download switched on. */
    public void loadModels(FeatureSwitchListener listener, int feature) {
        Map<Integer, Boolean> result;
        synchronized (this) {
            if (!loaded.containsKey(feature)) {
                loaded.put(feature, Boolean.FALSE);
            }
            result = new HashMap<>(loaded);
        }
        if (listener != null) {
            listener.onFeatureSwitch(result);
        }
    }
}
