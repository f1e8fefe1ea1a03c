// Stand-in for the sticker and face-shape filter of the vendor AR/camera effect engine ("XEngine"/mcamera, renamed
// "dorviria"), which no registry serves. Plain: it keeps its settings; frames pass through unchanged and no sticker
// is drawn.
package com.dorviria.mcamera.mask;

import android.content.Context;

public class StickerAdjustFilter extends q.a.a.g.b_2 {
    public interface StickerMaskFinishListener {
        void stickerRenderFinished(int id, Sticker sticker);
    }

    public final Context context;
    public StickerMaskFinishListener finishListener;
    public boolean useStickerOptimization;
    public float bigEye;
    public float thinFace;
    public boolean gestureDetecting;

    public StickerAdjustFilter(Context context) {
        this.context = context;
    }

    public void setFinishListener(StickerMaskFinishListener listener) {
        this.finishListener = listener;
    }

    public void setIsUseStickerOptimization(boolean use) {
        this.useStickerOptimization = use;
    }

    public void setBigEye(float value) {
        this.bigEye = value;
    }

    public void setThinFace(float value) {
        this.thinFace = value;
    }

    public void stopGestureDetect() {
        gestureDetecting = false;
    }

    public void clearMaskFilters() {
    }
}
