// Stand-in for project.android.imageprocessing.input.GLTextureOutputRenderer (with its GLRenderer base) of the
// vendor GL filter framework, which no registry serves. Plain: it keeps its size and targets and hands each
// frame's texture on to its targets unchanged; no GL program is built.
package q.a.a.i;

import java.util.ArrayList;
import java.util.List;

public abstract class a {
    public int programHandle;
    public int width;
    public int height;
    public int texture_out;
    public final List<q.a.a.g.b_2> targets = new ArrayList<>();

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRenderSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void addTarget(q.a.a.g.b_2 target) {
        synchronized (targets) {
            if (target != null && !targets.contains(target)) {
                targets.add(target);
            }
        }
    }

    public void removeTarget(q.a.a.g.b_2 target) {
        synchronized (targets) {
            targets.remove(target);
        }
    }

    public void clearTarget() {
        synchronized (targets) {
            targets.clear();
        }
    }

    public String getFragmentShader() {
        return "precision mediump float;\nuniform sampler2D inputImageTexture0;\nvarying vec2 textureCoordinate;\n"
                + "void main(){\n   gl_FragColor = texture2D(inputImageTexture0,textureCoordinate);\n}\n";
    }

    public void initShaderHandles() {
    }

    public void passShaderValues() {
    }

    /** Draws one frame: the texture goes on to every target. */
    public void onDrawFrame() {
        List<q.a.a.g.b_2> copy;
        synchronized (targets) {
            copy = new ArrayList<>(targets);
        }
        for (q.a.a.g.b_2 target : copy) {
            target.newTextureReady(texture_out, this, true);
        }
    }

    public void destroy() {
        clearTarget();
    }
}
