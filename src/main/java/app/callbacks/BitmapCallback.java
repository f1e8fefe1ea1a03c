/*
 * Delivers a bitmap result; DecodingRenderer passes a null exception on success.
 */
package app.callbacks;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap result, Exception e);
}
