// Stand-in for the sticker blending filter of the vendor AR/camera effect engine ("XEngine"/mcamera, renamed
// "dorviria"), which no registry serves: here only the listener type the app implements.
package com.dorviria.mcamera.mask;

public class StickerBlendFilter extends q.a.a.g.b_2 {
    public interface StickerStateChangeListener {
        void faceDetected(boolean hasFace);

        void playStateChanged(int handle, boolean playing);

        void distortionStateChanged(boolean reg, float yLeftTop, float yRightTop, float yLeftBottom, float yRightBottom);

        void stickerGestureTypeChanged(String path, boolean trigger);

        void stickerStateChanged(int state, int value);
    }
}
