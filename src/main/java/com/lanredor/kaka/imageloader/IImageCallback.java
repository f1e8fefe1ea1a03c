/*
 * Events a BaseImageCallback must handle: success with image info and optional animation, failure
 * with its cause, and release.
 */
package com.lanredor.kaka.imageloader;

import android.graphics.drawable.Animatable;

import com.facebook.imagepipeline.image.ImageInfo;

interface IImageCallback {
    void onSuccess(String id, ImageInfo imageInfo, Animatable animatable);

    void onFailure(String id, Throwable throwable);

    void onRelease(String id);
}
