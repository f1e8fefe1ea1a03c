/*
 * Callback receiving the tapped view and two float tap coordinates.
 */
package com.lanredor.kaka.widgets.v.fresco.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {

    void onPhotoTap(View view, float org_x, float org_y);
    
}
