// Stand-in for a multi-input filter base of the vendor GL filter framework (project.android.imageprocessing.filter).
// Plain: behaves as MultiInputFilter.
package q.a.a.g;

public class h_2 extends MultiInputFilter {
    public h_2(int numOfInputs) {
        super(numOfInputs);
    }
}
