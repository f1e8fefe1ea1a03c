/*
 * A Glide bitmap target that ignores both the loaded bitmap and clearing. It gives the request
 * somewhere to load into, while Base64ImageCallback does the real work, and since that listener
 * returns true, the results are not delivered here.
 */
package app.web.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapResourceTarget extends CustomTarget<Bitmap> {

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The bitmap is only checked for null and then ignored.
        Intrinsics.checkNotNullParameter(resource, "resource");
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
