// Stand-in for project.android.imageprocessing.input.GLTextureOutputRenderer (with its GLRenderer base) of the
// vendor GL filter framework, which no registry serves. Plain: it keeps its size and targets and hands each
// frame's texture on to its targets unchanged; no GL program is built.
package q.a.a.i;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public abstract class a {
    public int programHandle;
    public int width;
    public int height;
    public int texture_out;
    public final List<q.a.a.g.b_2> targets = new ArrayList<>();

    public List<q.a.a.g.b_2> getTargets() {
        return targets;
    }
    public int positionHandle;
    public int texCoordHandle;
    public int curRotation;
    public boolean dirty;
    public float backgroundRed;
    public float backgroundGreen;
    public float backgroundBlue;
    public float backgroundAlpha = 1f;
    /** The quad to draw and its texture coordinates for each of the four rotations. */
    public FloatBuffer renderVertices = floats(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    public final FloatBuffer[] textureVertices = {
            floats(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f}),
            floats(new float[]{1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f}),
            floats(new float[]{1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f}),
            floats(new float[]{0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f})};

    private static FloatBuffer floats(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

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

    public void markAsDirty() {
        dirty = true;
    }

    public void setBackgroundColour(float red, float green, float blue, float alpha) {
        backgroundRed = red;
        backgroundGreen = green;
        backgroundBlue = blue;
        backgroundAlpha = alpha;
    }

    public float getBackgroundRed() {
        return backgroundRed;
    }

    public float getBackgroundGreen() {
        return backgroundGreen;
    }

    public float getBackgroundBlue() {
        return backgroundBlue;
    }

    public float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    /** Called when the size changed; the plain stand-in keeps no size-dependent state. */
    public void handleSizeChange() {
    }

    /** The GL draw of one frame; the plain stand-in never issues GL calls. */
    public void drawFrame() {
    }

    public void disableDrawArray() {
    }

    /** Lets the source reuse its frame buffer; the plain stand-in holds none. */
    public void unlockRenderBuffer() {
    }

    /** Turns the output a quarter clockwise this many times (curRotation counts the quarters, 0 to 3). */
    public void rotateClockwise90Degrees(int times) {
        curRotation = (curRotation + times) % 4;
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
