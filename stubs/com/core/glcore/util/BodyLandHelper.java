// Stand-in for BodyLandHelper of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no registry
// serves: runs the body landmark model. Plain: it keeps the switch and the model path and finds no body.
package com.core.glcore.util;

import app.vision.FrameHolder;
import app.vision.ParamsSelector;

import com.welnotec.bodylandmark.BodyLandmarkPostInfo;

public final class BodyLandHelper {
    private static volatile boolean useBodyLand;
    private static volatile boolean modelType;
    private static volatile String modelPath;

    private BodyLandHelper() {
    }

    public static boolean isUseBodyLand() {
        return useBodyLand;
    }

    public static void setUseBodyLand(boolean use) {
        useBodyLand = use;
    }

    public static void setModelTypeAndPath(boolean type, String path) {
        modelType = type;
        modelPath = path;
    }

    public static boolean process(FrameHolder frame, ParamsSelector params, BodyLandmarkPostInfo info) {
        if (info != null) {
            info.body_count_ = 0;
            info.landmarks_ = null;
        }
        return false;
    }

    public static void release() {
        useBodyLand = false;
    }
}
