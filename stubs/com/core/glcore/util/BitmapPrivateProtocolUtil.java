// Stand-in for BitmapPrivateProtocolUtil of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which
// no registry serves: decodes an image file (the vendor's private packed format is not read).
package com.core.glcore.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapPrivateProtocolUtil {
    private BitmapPrivateProtocolUtil() {
    }

    public static Bitmap getBitmap(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
