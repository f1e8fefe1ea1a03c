// Stand-in for the two-input opacity mix filter of the vendor GL filter framework, which no registry serves.
// Plain: it keeps its opacity and intensity; frames pass through as a multi-input filter.
package app.filter.effect2;

public class OpacityFilter extends q.a.a.g.MultiInputFilter {
    public float opacity = 1f;
    public float intensity = 1f;

    public OpacityFilter() {
        super(2);
    }
}
