// Stand-in for the vendor GL filter framework's second camera input kind (project.android.imageprocessing.input).
// Plain: frames pass through.
package q.a.a.i;

public class g_2 extends d {
}
