// Stand-in for SegmentHelper of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no registry
// serves: runs the person segmentation model. Plain: it keeps the frame geometry and model path and gives no mask
// (null).
package com.core.glcore.util;

import app.vision.FrameHolder;
import app.vision.MMCVFrameInfo;
import app.vision.ParamsSelector;

public final class SegmentHelper {
    private static volatile int width;
    private static volatile int height;
    private static volatile int rotateDegree;
    private static volatile int restoreDegree;
    private static volatile String modelPath;

    private SegmentHelper() {
    }

    public static void setWidth(int value) {
        width = value;
    }

    public static void setHeight(int value) {
        height = value;
    }

    public static void setRotateDegree(int value) {
        rotateDegree = value;
    }

    public static int getRotateDegree() {
        return rotateDegree;
    }

    public static void setRestoreDegree(int value) {
        restoreDegree = value;
    }

    public static int getRestoreDegree() {
        return restoreDegree;
    }

    public static void setModelPath(String path) {
        modelPath = path;
    }

    private static volatile boolean frontCamera;

    public static boolean isFrontCamera() {
        return frontCamera;
    }

    public static void setIsFrontCamera(boolean front) {
        frontCamera = front;
    }

    public static byte[] process(FrameHolder frame, ParamsSelector params, MMCVFrameInfo info) {
        return null;
    }
}
