/*
 * Region decoding contract: init prepares a Uri and returns a Point, then decodeRegion yields a
 * Bitmap per Rect and sample size.
 */
package com.lanredor.kaka.widgets.v.fresco.subscaleview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface ImageRegionDecoder {

    Point init(Context context, Uri uri) throws Exception;

    Bitmap decodeRegion(Rect sRect, int sampleSize);

    boolean isReady();

    void recycle();

}
