/*
 * Listener adapter that answers the AR core's hit-pose query with the ArCoreHelper singleton's
 * hitTest result.
 */
package com.dorviria.mcamera.util;

import com.dorviria.xeengine.xnative.XEARCore;

import java.util.Map;

public class HitPoseListener implements XEARCore.IARCoreListener {
    public final ArCoreHelper helper;
    public HitPoseListener(ArCoreHelper helper) {
        this.helper = helper;
    }

    @Override
    public Map<Double, float[]> onHitPose(float x, float y) {
        return ArCoreHelper.getInstance().hitTest(x, y);
    }
}
