// Stand-in for the engine's ARCore bridge of the vendor AR/3D engine ("XEngine", renamed "dorviria"), which no
// registry serves: it keeps the camera matrices and the hit-test listeners the app gives it.
package com.dorviria.xeengine.xnative;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class XEARCore {
    public interface IARCoreListener {
        Map<Double, float[]> onHitPose(float x, float y);
    }

    public final List<IARCoreListener> listeners = new CopyOnWriteArrayList<>();
    public final float[] viewMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public boolean hitTestEnabled;

    public void addListener(IARCoreListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IARCoreListener listener) {
        listeners.remove(listener);
    }

    public void setARHitTestListener() {
        hitTestEnabled = true;
    }

    public void setCameraViewMatrix(float[] matrix) {
        System.arraycopy(matrix, 0, viewMatrix, 0, Math.min(16, matrix.length));
    }

    public void setProjections(float[] matrix) {
        System.arraycopy(matrix, 0, projectionMatrix, 0, Math.min(16, matrix.length));
    }
}
