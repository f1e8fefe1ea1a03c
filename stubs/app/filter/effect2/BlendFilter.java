// Stand-in for the two-image blend transition filter of the vendor GL filter framework, which no registry serves.
// Plain: it keeps its blend settings; frames pass through as a multi-input filter.
package app.filter.effect2;

public class BlendFilter extends q.a.a.g.MultiInputFilter {
    public float contrast = 1f;
    public float saturation = 1f;
    public float secondarySaturation = 1f;
    public float brightness;
    public float secondaryBrightness;
    public float sharpness = 1f;
    public boolean reverse;
    public int direction;

    public BlendFilter() {
        super(2);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
