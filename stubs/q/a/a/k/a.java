// Stand-in for the filter options of the vendor GL filter framework (project.android.imageprocessing): d is the
// directory of the filter's resources.
package q.a.a.k;

public class a {
    public String d;
}
