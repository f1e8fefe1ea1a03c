/*
 * Singleton that wraps an ARCore Session and Frame, which callers assign to its public fields.
 * hitTest turns a screen point into the pose matrix of the first plane hit plus a plane-type code,
 * returned in a map keyed by the plane's hash. updateCameraMatrices pushes the current frame's
 * view and projection matrices to the engine's AR core. removeHitPoseListener detaches the stored
 * listener from that AR core.
 */
package com.dorviria.mcamera.util;

import com.core.glcore.util.XEEngineHelper;
import com.google.ar.core.Anchor;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.NotTrackingException;
import com.dorviria.xeengine.XE3DEngine;
import com.dorviria.xeengine.xnative.XEARCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArCoreHelper {

    //用于hittest的item
    public float[] matrixBuffer = new float[17];

    /**
     * removeHitPoseListener only detaches this listener from the engine; it leaves this field and
     * listenerAttached unchanged.
     */
    public XEARCore.IARCoreListener hitPoseListener = null;
    public boolean listenerAttached = false;

    public Session session;
    public Frame frame;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public volatile static ArCoreHelper instance;
    public static ArCoreHelper getInstance() {
        if (instance == null)
        {
            synchronized (ArCoreHelper.class) {
                if (instance == null) {
                    instance = new ArCoreHelper();
                }
            }
        }
        return instance;
    }

    //说明：去除Listener
    public final void removeHitPoseListener() {
        if (hitPoseListener != null) {
            XE3DEngine engine = XEEngineHelper.get();
            if (null != engine) {
                engine.getARCore().removeListener(hitPoseListener);
            }
        }
    }

    /** 说明：更新底层Gl的相机矩阵 */
    public static void updateCameraMatrices() {
        // 更新相机矩阵
        float[] projectionMatrix = new float[16];
        //0.1F 和 100.0F：近和远的裁剪平面的位置
        getInstance().frame.getCamera().getProjectionMatrix(projectionMatrix, 0, 0.1F, 100.0F);
        // Both matrices come from the singleton's frame, so frame must be assigned before this
        // static call.
        float[] viewMatrix = new float[16];
        getInstance().frame.getCamera().getViewMatrix(viewMatrix, 0);
        XE3DEngine engine = XEEngineHelper.get();
        if (null != engine) {
            engine.getARCore().setCameraViewMatrix(viewMatrix);
            engine.getARCore().setProjections(projectionMatrix);
        }
    }

    /**
     * Cleared by every hitTest call that has a frame and session, and returned directly, so the
     * next call empties a caller's earlier result.
     */
    public Map<Double, float[]> hitPoseCache = new HashMap<>();
    public final Map<Double, float[]> hitTest(float x, float y) {
        if (frame != null && session != null) {
            hitPoseCache.clear();
            // Get trackable.
            if (frame.getCamera().getTrackingState() == TrackingState.TRACKING) {
                List<HitResult> hitResults = frame.hitTest(x, y);
                for (HitResult hit : hitResults) {
                    if (hit.getTrackable() instanceof Plane) {
                        try {
                            Anchor anchor = hit.createAnchor();
                            // Indices 0-15 receive the 4x4 pose matrix, and index 16 carries the
                            // plane type: 0 for upward-facing, 1 for downward-facing, 2 for
                            // vertical. For example, a wall hit leaves 2 at index 16.
                            anchor.getPose().toMatrix(matrixBuffer, 0);
                            // The anchor is only needed to read the pose, and it is detached right
                            // away so ARCore stops tracking it.
                            anchor.detach();
                            if (((Plane) hit.getTrackable()).getType() == Plane.Type.HORIZONTAL_UPWARD_FACING) {
                                matrixBuffer[16] = (float) 0;
                            } else if (((Plane) hit.getTrackable()).getType() != Plane.Type.HORIZONTAL_DOWNWARD_FACING) {
                                if (((Plane) hit.getTrackable()).getType() == Plane.Type.VERTICAL) {
                                    matrixBuffer[16] = (float) 2;
                                }
                            } else {
                                matrixBuffer[16] = (float) 1;
                            }
                        } catch (NotTrackingException ignore) {
                        }
                        // The value is matrixBuffer itself, so every returned map shares one array
                        // that the next hit overwrites.
                        hitPoseCache.put((double) ((Plane) hit.getTrackable()).hashCode(), matrixBuffer);
                        // Only the first plane hit is used
                        break;
                    }
                }
            }
            // This is an empty map when the camera is not tracking or no plane was hit; the method
            // returns null below when frame or session is missing.
            return hitPoseCache;
        }
        return null;
    }

}
