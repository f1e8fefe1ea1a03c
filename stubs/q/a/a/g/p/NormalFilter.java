// Stand-in for project.android.imageprocessing.filter.colour.NormalFilter of the vendor GL filter framework: the
// pass-through filter.
package q.a.a.g.p;

public class NormalFilter extends q.a.a.g.b_2 {
}
