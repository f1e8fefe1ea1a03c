package com.lanredor.kaka.widgets.v.zoom_image;

import android.view.View;

/**
 * Told when a touch on a PhotoDraweeView ends after a long press, so hidden overlays can come back.
 */
public interface OnTouchIdleListener {
    /**
     * Called from onTouchEvent on ACTION_UP or ACTION_CANCEL.
     */
    void onTouchIdle(View v);
}
