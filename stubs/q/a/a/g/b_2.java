// Stand-in for project.android.imageprocessing.filter.BasicFilter of the vendor GL filter framework, which no
// registry serves. Plain: a frame that arrives takes the source's size and its texture passes on to the targets.
package q.a.a.g;

public class b_2 extends q.a.a.i.a {
    public q.a.a.k.a mOptions;
    public int texture_in;
    public int textureHandle;

    public void newTextureReady(int texture, q.a.a.i.a source, boolean newData) {
        texture_in = texture;
        if (source != null) {
            setWidth(source.getWidth());
            setHeight(source.getHeight());
        }
        texture_out = texture;
        onDrawFrame();
    }

    public void setFilterOptions(q.a.a.k.a options) {
        this.mOptions = options;
    }
}
