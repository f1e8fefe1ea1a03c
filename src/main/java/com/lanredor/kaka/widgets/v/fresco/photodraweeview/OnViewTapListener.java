package com.lanredor.kaka.widgets.v.fresco.photodraweeview;

import android.view.View;

/**
 * callback when user tap the photo view
 */
public interface OnViewTapListener {
    /**
     * Tap callback receiving the view and the tap position.
     */
    void onViewTap(View view, float x, float y);
}
