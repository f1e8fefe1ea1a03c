// Stand-in for the native side of the engine window of the vendor AR/3D engine ("XEngine", renamed "dorviria"),
// which no registry serves. Plain: no native window exists, so the calls keep the last values only.
package com.dorviria.xeengine.xnative;

public abstract class XWindowNative {
    public final float[] safeArea = new float[4];
    public int width;
    public int height;

    public void nativeSetSafeArea(long pointer, float x, float y, float w, float h) {
        safeArea[0] = x;
        safeArea[1] = y;
        safeArea[2] = w;
        safeArea[3] = h;
    }

    public void nativeSetSize(long pointer, int w, int h) {
        width = w;
        height = h;
    }
}
