// Stand-in for the bitmap input of the vendor GL image pipeline, which no registry serves. Plain: no texture is made;
// it keeps the bitmap, its texture coordinates and render size, and drawing a frame counts it for its targets.
package gpu.image.render.input;

import android.graphics.Bitmap;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class ImageBitmapInput {
    public Bitmap bitmap;
    public boolean bitmapChanged;
    public FloatBuffer[] textureVertices;
    public int renderWidth;
    public int renderHeight;
    public int framesDrawn;
    public final List<q.a.a.g.b_2> targets = new ArrayList<>();

    public void addTarget(q.a.a.g.b_2 target) {
        if (target != null && !targets.contains(target)) {
            targets.add(target);
        }
    }

    public void setRenderSize(int width, int height) {
        renderWidth = width;
        renderHeight = height;
    }

    public void onDrawFrame() {
        bitmapChanged = false;
        framesDrawn++;
    }

    public void destroy() {
        targets.clear();
        bitmap = null;
    }
}
