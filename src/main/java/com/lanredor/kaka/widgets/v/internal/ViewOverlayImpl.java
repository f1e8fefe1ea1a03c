/*
 * Library-group-only contract for an overlay that drawables can be added to and removed from.
 */
package com.lanredor.kaka.widgets.v.internal;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ViewOverlayImpl {

    void add(@NonNull Drawable drawable);

    void remove(@NonNull Drawable drawable);
}
