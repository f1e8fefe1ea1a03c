// Stand-in for the two-input vignette filter of the vendor GL filter framework, which no registry serves. Plain:
// it keeps its settings; frames pass through as a multi-input filter.
package app.filter.effect2;

public class VignetteFilter extends q.a.a.g.MultiInputFilter {
    public boolean enabled;
    public float radius;
    public float offset;

    public VignetteFilter() {
        super(2);
    }
}
