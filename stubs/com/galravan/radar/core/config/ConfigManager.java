// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: kit switches and thresholds. The
// SDK takes them from the vendor's config server, which can't be reached here, so every kit the app
// registers is on and the thresholds keep their defaults.
package com.galravan.radar.core.config;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Set<Integer> enabledKits = new CopyOnWriteArraySet<>();
    private final List<Runnable> callbacks = new CopyOnWriteArrayList<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void addConfigCallback(Runnable callback) {
        callbacks.add(callback);
    }

    public void registerKitTypes(Integer[] types) {
        for (Integer type : types) {
            enabledKits.add(type);
        }
    }

    public boolean isKitEnabled(int type) {
        return enabledKits.contains(type);
    }

    public int getEnabledKitCount() {
        return enabledKits.size();
    }

    /** Share of the Java heap in use that counts as a memory alert. */
    public double getJavaMemoryThreshold() {
        return 0.85;
    }

    /** Share of available memory used natively that counts as a memory alert. */
    public double getNativeMemoryThreshold() {
        return 0.85;
    }

    /** Launch time (ms) past which a page counts as slow. */
    public long getPageTimeout() {
        return 200;
    }
}
