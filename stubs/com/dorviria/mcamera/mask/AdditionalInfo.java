// Stand-in for the extra settings of a sticker package of the vendor AR/camera effect engine ("XEngine"/mcamera,
// renamed "dorviria"), which no registry serves: a plain bean read from the package's JSON (tips, body detection,
// sound pitch).
package com.dorviria.mcamera.mask;

public class AdditionalInfo {
    public static class TipInfo {
        public String content;
        public boolean faceTrack;

        public String getContent() {
            return content;
        }

        public boolean isFaceTrack() {
            return faceTrack;
        }
    }

    public TipInfo frontTip;
    public TipInfo backTip;
    public boolean bodyDetectEnable;
    public int soundPitchShift;

    public TipInfo getFrontTip() {
        return frontTip;
    }

    public TipInfo getBackTip() {
        return backTip;
    }

    public boolean isBodyDetectEnable() {
        return bodyDetectEnable;
    }

    public int getSoundPitchShift() {
        return soundPitchShift;
    }
}
