// Stand-in for TietieHeartHelper of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no
// registry serves: finds hand hearts in a frame. Plain: it finds none.
package com.core.glcore.util;

import app.vision.MMCVFrameInfo;

public final class TietieHeartHelper {
    private static final TietieHeartHelper INSTANCE = new TietieHeartHelper();

    public float[] lastHeart;

    public static TietieHeartHelper getInstance() {
        return INSTANCE;
    }

    /** The heart points found in the frame, or null when there is none. */
    public float[] process(MMCVFrameInfo info) {
        return null;
    }

    public void setTtHeartInfo(MMCVFrameInfo info, float[] heart) {
        lastHeart = heart;
    }

    public void release() {
        lastHeart = null;
    }
}
