/*
 * Turns a two-finger pinch into zoom steps on the attached helper, which is cast to
 * RecordController. Without a helper, touches get default handling. Single-finger touches are
 * consumed and do nothing.
 */
package com.lanredor.kaka.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import app.camera.ui.MomentCallback;
import app.camera.ui.RecordController;

public class CameraSurfaceView extends SurfaceView {

    public float lastSpacing;
    public MomentCallback cameraHelper;

    public void setCameraHelper(MomentCallback cameraHelper) {
        this.cameraHelper = cameraHelper;
    }

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The four-argument super constructor is called with a default style resource of 0.
        super(context, attrs, defStyleAttr, 0);
    }

    /**
     * Straight-line distance between pointers 0 and 1, e.g. (0,0) and (3,4) give 5. The event must
     * hold at least two pointers.
     */
    public static float getFingerSpacing(MotionEvent event) {

        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cameraHelper == null) {
            return super.onTouchEvent(event);
        }

        if (event.getPointerCount() == 1) {
            // 单指触摸直接消费
            return true;
        } else {
            int action = event.getAction();
            // The mask strips the pointer index bits, so a second finger going down matches
            // ACTION_POINTER_DOWN.
            int mode = action & MotionEvent.ACTION_MASK;
            switch (mode) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Sets the starting distance when the second finger lands.
                    lastSpacing = getFingerSpacing(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    //计算两个手指间的距离
                    float newSpacing = getFingerSpacing(event);
                    //根据两个手指间距离比例判定是放大还是缩小
                    if (newSpacing > lastSpacing) {
                        ((RecordController) cameraHelper).adjustZoom(true);
                    } else if (newSpacing < lastSpacing) {
                        ((RecordController) cameraHelper).adjustZoom(false);
                    }
                    // The baseline moves with every MOVE, so each step compares against the
                    // previous event. For example, 100 to 110 zooms in one step, 110 to 105 zooms
                    // out one step, and an equal distance does nothing.
                    lastSpacing = newSpacing;
                    return super.onTouchEvent(event);
            }
        }

        return super.onTouchEvent(event);
    }


}
