package app.net.progress;

import java.util.LinkedHashMap;
import java.util.Map;

import l.s.c.f_2;

/**
 * Maps a URL key to the listener that wants download progress for it; insertion order of
 * registration is kept.
 */
public final class ProgressRegistry {
    public final Map<String, ProgressListener> listeners = new LinkedHashMap<>();

    // Shared registry, created lazily and thread-safely on first access.
    public static final l.d<ProgressRegistry> instance = f.b0.d.b_2.L1(l.e_2.SYNCHRONIZED, ProgressRegistryFactory.INSTANCE);

    /**
     * Always null; callers get the shared registry through instance, not this field.
     */
    public static final ProgressRegistry EMPTY = null;

    public ProgressRegistry() {
    }

    /**
     * Used by the lazy factory; the marker argument is ignored and may be null.
     */
    public ProgressRegistry(f_2 marker) {
    }
}
