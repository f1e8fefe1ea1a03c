// Stand-in for the beauty/effect filter pipeline of the vendor render engine, which no registry serves. Plain: it keeps
// the levels set on it; frames pass through unchanged.
package mediaengine.render;

import mediaengine.CameraSource;

public class FilterPipeline {
    public RenderSession session;
    public CameraSource input;
    public float bigEye;
    public float thinFace;
    public int resetMask;
    public int refreshCount;

    public FilterPipeline(CameraSource input) {
        this.input = input;
        this.session = new RenderSession();
        this.session.source = input;
    }

    /** Clears the filters whose bits are set in mask. */
    public void resetFilter(int mask) {
        resetMask |= mask;
    }

    public void setBigEye(float level) {
        bigEye = level;
    }

    public void setThinFace(float level) {
        thinFace = level;
    }

    public void refresh() {
        refreshCount++;
    }
}
