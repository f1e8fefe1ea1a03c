// Stand-in for the image output endpoint of the vendor GL filter framework (project.android.imageprocessing), which
// no registry serves. Plain: frames pass through unchanged.
package app.filter.output;

public class ImageOutput extends q.a.a.g.b_2 {
}
