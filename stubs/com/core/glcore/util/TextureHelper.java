// Stand-in for TextureHelper of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no registry
// serves: uploads a decoded RGBA frame as a GL texture (on the GL thread).
package com.core.glcore.util;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

import app.vision.FrameHolder;

public final class TextureHelper {
    private TextureHelper() {
    }

    /** The new texture's name, or 0 when the holder has no pixels. */
    public static int bitmapToTexture(FrameHolder holder) {
        byte[] pixels = holder == null ? null : holder.getImageBytes();
        if (pixels == null || holder.mmFrame.width_ <= 0 || holder.mmFrame.height_ <= 0) {
            return 0;
        }
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, holder.mmFrame.width_, holder.mmFrame.height_, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(pixels));
        return textures[0];
    }
}
