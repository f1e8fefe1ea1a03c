// Stand-in for HandSegmentHelper of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no
// registry serves: runs the hand segmentation model. Plain: it keeps the frame geometry and model path and finds no
// hand (null).
package com.core.glcore.util;

import app.vision.FrameHolder;
import app.vision.MMCVFrameInfo;
import app.vision.ParamsSelector;

import com.welnotec.handsg.HandsgInfo;

public final class HandSegmentHelper {
    private static volatile int width;
    private static volatile int height;
    private static volatile int rotateDegree;
    private static volatile int restoreDegree;
    private static volatile String modelPath;

    private HandSegmentHelper() {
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

    public static void dispatchSegmentInfo(HandsgInfo info, MMCVFrameInfo frameInfo) {
    }

    public static void release() {
        modelPath = null;
    }

    public static HandsgInfo process(FrameHolder frame, ParamsSelector params, MMCVFrameInfo info) {
        return null;
    }
}
