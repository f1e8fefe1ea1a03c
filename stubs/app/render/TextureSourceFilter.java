// Stand-in for the texture input of the vendor GL filter framework (project.android.imageprocessing.input), which no
// registry serves: it feeds the filters a GL texture named by id. Plain: the id is kept, frames pass through.
package app.render;

public class TextureSourceFilter extends q.a.a.i.b_2 {
    public int textureId;
}
