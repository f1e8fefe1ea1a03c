package com.lanredor.kaka.host;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Host stand-in for the GPU under GPUImage: on a device the filter runs in OpenGL ES, which the host
 * does not have (the library refuses to start without it), so here the image passes through unfiltered,
 * as the camera engine's stand-ins pass their frames through.
 */
@Implements(GPUImage.class)
public class ShadowGPUImage {
    private Bitmap image;

    /**
     * Empty body: none of the library's own construction runs.
     */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    /**
     * The filter is dropped; whatever is set, the output is the input.
     */
    @Implementation
    protected void setFilter(GPUImageFilter filter) {
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied() {
        // The bitmap given to setImage, the same instance, or null if none was set.
        return image;
    }
}
