// Stand-in for XEEngineHelper of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no registry
// serves: get() is the 3D engine that is running now, or null.
package com.core.glcore.util;

import com.dorviria.xeengine.XE3DEngine;

public final class XEEngineHelper {
    private static volatile XE3DEngine engine;

    private XEEngineHelper() {
    }

    public static XE3DEngine get() {
        return engine;
    }

    public static void set(XE3DEngine running) {
        engine = running;
    }

    public static void clear(XE3DEngine ended) {
        if (engine == ended) {
            engine = null;
        }
    }
}
