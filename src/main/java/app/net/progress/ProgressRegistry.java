/*
 * Shared map from URL string to ProgressListener, created lazily on first access.
 * ProgressInputStream looks up its key on every read, and a missing key means no reports.
 */
package app.net.progress;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProgressRegistry {
    public final Map<String, ProgressListener> listeners = new LinkedHashMap<>();

    // Shared registry, created lazily and thread-safely on first access.
    public static final kotlin.Lazy<ProgressRegistry> instance = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, ProgressRegistryFactory.INSTANCE);

    public static final ProgressRegistry EMPTY = null;

    public ProgressRegistry() {
    }

    public ProgressRegistry(DefaultConstructorMarker marker) {
    }
}
