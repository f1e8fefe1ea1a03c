package com.lanredor.kaka.widgets.v.fresco.photodraweeview;

/**
 * Callbacks for drag, fling and scale gestures
 */
public interface OnScaleDragGestureListener {

    void onDrag(float dx, float dy);

    /**
     * Fling passes the start position plus a velocity for each axis.
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScaleEnd();
}
