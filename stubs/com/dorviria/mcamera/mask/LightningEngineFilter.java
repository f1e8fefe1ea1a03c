// Stand-in for the "lightning" render engine filter of the vendor AR/camera effect engine ("XEngine"/mcamera,
// renamed "dorviria"), which no registry serves (skin smoothing, whitening, lookup, stickers). Plain: it keeps its
// settings and its frame buffer record; frames pass through unchanged.
package com.dorviria.mcamera.mask;

import android.content.Context;

import app.vision.MMCVFrameInfo;

public class LightningEngineFilter extends q.a.a.g.b_2 {
    /** The engine's output frame buffer names. */
    public static class FrameBuffer {
        public final int[] frameBuffers = new int[1];
    }

    public final Context context;
    public final boolean useSticker;
    public final FrameBuffer glFrameBuffer = new FrameBuffer();
    public int skinWhiteVersion;
    public int skinSmoothVersion;
    public String lookupPath;
    public boolean cartoonFaceEnable;
    public MMCVFrameInfo mmcvInfo;
    public int mmcvInfoType;
    public boolean mmcvInfoSync;

    public LightningEngineFilter(Context context) {
        this(context, false);
    }

    public LightningEngineFilter(Context context, boolean useSticker) {
        this.context = context;
        this.useSticker = useSticker;
    }

    public void setSkinWhiteVersion(int version) {
        this.skinWhiteVersion = version;
    }

    public void setSkinSmoothVersion(int version) {
        this.skinSmoothVersion = version;
    }

    public void setLookupPath(String path) {
        this.lookupPath = path;
    }

    public void clearLookup0() {
        this.lookupPath = null;
    }

    public void clearAllEngineStickerModel() {
    }

    public void setCartoonFaceEnable(boolean enable) {
        this.cartoonFaceEnable = enable;
    }

    public void setMMCVInfo(MMCVFrameInfo info, int type, boolean sync) {
        this.mmcvInfo = info;
        this.mmcvInfoType = type;
        this.mmcvInfoSync = sync;
    }

    /** Strength (0..1) of a makeup layer by name, such as "makeup_all" or "makeup_lut". */
    public final java.util.Map<String, Float> makeupIntensity = new java.util.HashMap<>();
    public final java.util.List<String> makeupPaths = new java.util.ArrayList<>();
    public int whitenV3SubVersion;

    public void setMakeupIntensity(String layer, float intensity) {
        makeupIntensity.put(layer, intensity);
    }

    public void setWhitenV3SubVersion(int version) {
        this.whitenV3SubVersion = version;
    }

    public void addMakeup(String path) {
        if (path != null) {
            makeupPaths.add(path);
        }
    }
}
