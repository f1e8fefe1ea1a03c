// Stand-in for the external (OES) texture input of the vendor GL filter framework (project.android.imageprocessing
// .input), which no registry serves: it feeds the filters a camera SurfaceTexture's texture with its transform.
// Plain: the id and transform are kept, frames pass through.
package gl.render;

public class OesTextureFilter extends q.a.a.i.b_2 {
    public int textureId;
    public float[] transformMatrix;
}
