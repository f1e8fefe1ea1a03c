/*
 * Callback reporting a scale factor together with its focus point coordinates.
 */
package com.lanredor.kaka.widgets.v.fresco.photodraweeview;

public interface OnScaleChangeListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
