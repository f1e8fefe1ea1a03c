// Stand-in for the two-input mask blend filter of the vendor GL filter framework, which no registry serves. Plain:
// frames pass through as a multi-input filter.
package app.filter.effect2;

public class MaskBlendFilter extends q.a.a.g.MultiInputFilter {
    public MaskBlendFilter() {
        super(2);
    }
}
