/*
 * Extends the drawable overlay contract with adding and removing whole child views.
 */
package com.lanredor.kaka.widgets.v.internal;

import android.view.View;

import androidx.annotation.NonNull;

interface ViewGroupOverlayImpl extends ViewOverlayImpl {

    void add(@NonNull View view);

    void remove(@NonNull View view);
}
