// Stand-in for the vendor GL filter framework's cropping camera input (project.android.imageprocessing.input):
// f, g = crop origin (y, x), h, i = crop size, j, k = output size. Plain: the values are kept, frames pass through.
package q.a.a.i;

public class e_2 extends d {
    public int f;
    public int g;
    public int h;
    public int i;
    public int j;
    public int k;
}
