// Stand-in for BeautyScoreHelper of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no
// registry serves: scores the faces of a frame. Plain: with no model nothing is scored.
package com.core.glcore.util;

import app.vision.FrameHolder;
import app.vision.MMCVFrameInfo;

public final class BeautyScoreHelper {
    private BeautyScoreHelper() {
    }

    public static void detectBeautyScore(FrameHolder frame, MMCVFrameInfo info, int rotateDegree) {
    }
}
