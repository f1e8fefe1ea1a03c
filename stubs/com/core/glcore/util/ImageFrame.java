// Stand-in for ImageFrame of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no registry
// serves: an image's bytes.
package com.core.glcore.util;

public class ImageFrame {
    public byte[] data;
    public int width;
    public int height;

    public byte[] getImageByteData() {
        return data;
    }
}
