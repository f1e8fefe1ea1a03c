// Stand-in for ImageUtils of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no registry
// serves: decodes an image file into a CV frame and saves bitmaps.
package com.core.glcore.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import app.vision.FrameHolder;

public final class ImageUtils {
    /** The MMCV frame format number of RGBA pixels. */
    public static final int FORMAT_RGBA = 1;

    private ImageUtils() {
    }

    /** Decodes the image at path into the holder's frame as RGBA pixels; false when it cannot be decoded. */
    public static boolean decodeMMCVImage(FrameHolder holder, String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return false;
        }
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        holder.mmFrame.format_ = FORMAT_RGBA;
        holder.mmFrame.width_ = bitmap.getWidth();
        holder.mmFrame.height_ = bitmap.getHeight();
        holder.mmFrame.step_ = bitmap.getRowBytes();
        holder.mmFrame.data_ptr_ = buffer.array();
        holder.mmFrame.data_len_ = buffer.capacity();
        return true;
    }

    public static boolean saveImage(Bitmap bitmap, int quality, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
