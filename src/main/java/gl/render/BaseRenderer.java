/*
 * Renders the incoming texture as a quad, optionally cropping its texture coordinates so the frame
 * fills the view, and presents it to a primary EGL target. newTextureReady records the texture and
 * the frame size, calls handleSizeChange to rebuild the crop coordinates when the size changes
 * after the first frame, then calls onDrawFrame. drawFrame finishes pending GL work, ends the
 * primary target, draws to the default framebuffer, swaps the primary target's buffers under its
 * lock, then ends the secondary target. passShaderValues uses the cropped coordinates once
 * handleSizeChange has built them, and otherwise defers to the superclass.
 */
package gl.render;

import android.opengl.EGL14;
import android.opengl.GLES20;

import com.media.recorder.gl.GlTarget;
import app.util2.Utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class BaseRenderer extends q.a.a.g.b_2 implements TargetBindable {

    public GlTarget frameTarget;
    public GlTarget secondaryTarget;
    // scale values
    public float horizontalScale = 1.0f;
    public float verticalScale = 1.0f;
    // scaled values
    public float scaledWidth = 0;
    public float scaledHeight = 0;
    public FloatBuffer textureCoords = null;
    public float frameWidth;
    public float frameHeight;
    public boolean adjustTexCoords = true;  // shift texture coordinates to crop the frame to the view


    @Override
    public void setTargets(GlTarget frameTarget, GlTarget secondaryTarget) {
        // A null secondary target keeps any previously set one, while the primary target is always
        // replaced.
        this.frameTarget = frameTarget;
        if (secondaryTarget != null) {
            this.secondaryTarget = secondaryTarget;
        }

    }

    @Override
    public void drawFrame() {

        // texture_in stays 0 until newTextureReady supplies a texture, so nothing is drawn before
        // the first frame arrives.
        if (texture_in == 0)
            return;

        // glFinish blocks until all earlier GL commands complete, and only then is the primary
        // target ended.
        GLES20.glFinish();  // finish any outstanding commands in the buffer!
        if (frameTarget != null) {
            frameTarget.end();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);  // draw final output to screen

        GLES20.glViewport(0, 0, getWidth(), getHeight());

        GLES20.glUseProgram(programHandle);

        GLES20.glClearColor(getBackgroundRed(), getBackgroundGreen(),
                getBackgroundBlue(), getBackgroundAlpha());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        passShaderValues();
        // Draw the rect.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        disableDrawArray();
        // afterDraw is an empty hook that runs after the draw but before the buffer swap;
        // DecodingRenderer overrides it to capture the drawn frame.
        afterDraw();
        if (frameTarget != null) {
            // Locking frameTarget means any code that synchronizes on the same object cannot
            // change its display or surface between the validity check and the swap.
            synchronized (frameTarget) {
                if (frameTarget.display != EGL14.EGL_NO_DISPLAY &&  frameTarget.surface != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglSwapBuffers(frameTarget.display, frameTarget.surface);
                }
            }
        }

        if (secondaryTarget != null) {
            secondaryTarget.end();
        }
    }

    public void afterDraw(){}

    @Override
    public void handleSizeChange() {

        // inputs receives the four (s,t) pairs of the current rotation's texture vertices.
        float[] inputs = new float[8];
        ((Buffer)textureVertices[curRotation]).position(0);
        textureVertices[curRotation].get(inputs);
        float scaler;
        // use the smaller of the two frame-to-view ratios
        if (1.0f * frameHeight / getWidth() < 1.0f * frameWidth/getHeight())
        {
            // Example: frameHeight 720 and frameWidth 1280 in a 1080x1080 view give ratios 0.667
            // and 1.185, so scaler is 0.667.
            scaler = frameHeight * 1.0f / getWidth();
        }
        else
        {
            scaler = frameWidth * 1.0f / getHeight();
        }
        scaledWidth = scaler * getWidth();
        scaledHeight = scaler * getHeight();
        // horizontalScale pairs scaledWidth with frameHeight, and verticalScale pairs scaledHeight
        // with frameWidth, following the axis swap done in newTextureReady.
        horizontalScale = scaledWidth / frameHeight;
        verticalScale = scaledHeight / frameWidth;

        // half of the unused texture range on each axis
        float end;
        float start;



        // Continuing the example: scaledWidth and scaledHeight are both 720, horizontalScale is
        // 720/720 = 1 and verticalScale is 720/1280 = 0.5625. That gives end = 0.21875 and start =
        // 0, so only one axis is cropped, keeping its middle 56.25%.
        end = (1 - verticalScale )/2;
        start = (1 - horizontalScale)/2;

        // A new direct buffer is allocated on every size change.
        textureCoords = Utils.toNativeFloatView(ByteBuffer.allocateDirect(8 * 4));  // 8 coordinates * 4 bytes / float

        if (adjustTexCoords) {
            // Odd rotations are sideways, so the insets swap axes: s gets end and t gets start.
            if (curRotation % 2 != 0) {

                for (int c = 0; c < 4; c++) {
                    // Values below 0.5 move inward by adding and the rest by subtracting, so with
                    // end 0.21875 a coordinate of 0 becomes 0.21875 and 1 becomes 0.78125.
                    if (inputs[2 * c] < .5) {
                        inputs[2 * c] += end;
                    } else {
                        inputs[2 * c] -= end;
                    }
                }
                for (int c = 0; c < 4; c++) {
                    if (inputs[2 * c + 1] < .5) {
                        inputs[2 * c + 1] += start;
                    } else {
                        inputs[2 * c + 1] -= start;
                    }
                }
            } else {
                for (int c = 0; c < 4; c++) {
                    if (inputs[2 * c] < .5) {
                        inputs[2 * c] += start;
                    } else {
                        inputs[2 * c] -= start;
                    }
                }
                for (int c = 0; c < 4; c++) {
                    if (inputs[2 * c + 1] < .5) {
                        inputs[2 * c + 1] += end;
                    } else {
                        inputs[2 * c + 1] -= end;
                    }
                }
            }
        }


        ((Buffer)textureCoords).position(0);
        textureCoords.put(inputs);
        ((Buffer)textureCoords).position(0);

        // textureCoords is fully filled and rewound before the superclass size handling runs.
        super.handleSizeChange();
    }

    @Override
    public void newTextureReady(int texture, q.a.a.i.a textureFrame, boolean was_rgba) {
        if (was_rgba)
            markAsDirty();
        texture_in = texture;
        setWidth(textureFrame.getWidth());
        setHeight(textureFrame.getHeight());
        int newHeight;
        int newWidth;
        // Odd rotation keeps the texture's width and height as they are; even rotation stores them
        // swapped into frameWidth and frameHeight.
        if ((curRotation % 2) == 1)
        {  // is odd, sideways
             newHeight = textureFrame.getHeight();
             newWidth = textureFrame.getWidth();
        }
        else
        {  // is even
            newHeight = textureFrame.getWidth();
            newWidth = textureFrame.getHeight();
        }

        float oldHeight = frameHeight;
        float oldWidth = frameWidth;

        frameHeight = newHeight;
        frameWidth = newWidth;

        // oldHeight 0 means no frame has been seen yet, so the first frame skips handleSizeChange;
        // after that, a change in either dimension triggers it.
        if (oldHeight != 0 && ((int) oldHeight != newHeight || (int) oldWidth != newWidth)) {
            handleSizeChange();
        }
        onDrawFrame();

        // The render buffer is unlocked only after onDrawFrame returns.
        textureFrame.unlockRenderBuffer();
    }

    @Override
    public void passShaderValues() {
        // textureCoords stays null until handleSizeChange first runs; until then the superclass
        // sets the shader inputs.
        if (textureCoords != null) {
            // prepare shaders and OpenGL state
            ((Buffer)renderVertices).position(0);
            // Both attributes use 2 floats per vertex with an 8-byte stride, matching the 4-vertex
            // triangle strip drawn in drawFrame.
            GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 2*4,  renderVertices);
            GLES20.glEnableVertexAttribArray(positionHandle);
            ((Buffer)textureCoords).position(0);

            GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false,  2*4, textureCoords);
            GLES20.glEnableVertexAttribArray(texCoordHandle);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            // The input texture is bound to unit 0, and the sampler uniform is set to 0 to match.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_in);
            GLES20.glUniform1i(textureHandle, 0);
        }
        else {
            super.passShaderValues();
        }
    }

}
