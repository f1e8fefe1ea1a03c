package app.core.feature;

import java.util.Map;

/**
 * Told, after a model load, which features (by detect type) have their models.
 */
public interface FeatureSwitchListener {
    void onFeatureSwitch(Map<Integer, Boolean> features);
}
