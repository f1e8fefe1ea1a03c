// Stand-in for FacerigHelper of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no registry
// serves: runs the face-rig (animoji) model through the app's handler. Plain: no rig is worked out, so it is off
// and gives no result.
package com.core.glcore.util;

import app.vision.FrameHolder;
import app.vision.MMCVFrameInfo;
import app.vision.ParamsSelector;
import app.vision.VideoFaceInfo;

public final class FacerigHelper {
    private static volatile FaceRigHandler handler;

    private FacerigHelper() {
    }

    public static void registerFaceRigHandler(FaceRigHandler faceRigHandler) {
        handler = faceRigHandler;
    }

    public static void unregisterFaceRigHandler() {
        handler = null;
    }

    /** Whether the animoji face rig runs: only with a handler and a model, which this stand-in never has. */
    public static boolean getUseAnimojiFaceRig() {
        return false;
    }

    public static VideoFaceInfo process(FrameHolder frame, ParamsSelector params, MMCVFrameInfo info) {
        return null;
    }
}
