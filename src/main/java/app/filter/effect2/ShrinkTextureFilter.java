/*
 * Renders its input with texture coordinates pulled toward the centre. It samples a central region
 * whose side is shrinkRatio of the texture, which zooms the image in. The ratio is written through
 * a synchronized setter and read under the same lock when the coordinates are rebuilt on every
 * draw.
 */
package app.filter.effect2;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;


public class ShrinkTextureFilter extends q.a.a.g.b_2{
    public FloatBuffer textureCoordBuffer = null;
    public float shrinkRatio = 1f;

    public synchronized void setShrinkRatio(float ratio) {
        this.shrinkRatio = ratio;
    }

    @Override
    public void passShaderValues() {
        synchronized (this) {
            float[] textureCoords = new float[8];
            super.textureVertices[this.curRotation].position(0);
            super.textureVertices[this.curRotation].get(textureCoords);
            // Each side is inset by half of what is trimmed. A ratio of 0.9 gives 0.05, so
            // coordinates of 0 become 0.05 and coordinates of 1 become 0.95. A ratio of 1 leaves
            // them unchanged.
            float tr = (1f - this.shrinkRatio) / 2f;
            float td = (1f - this.shrinkRatio) / 2f;
            // A fresh direct buffer in native order is allocated on every draw, at 4 bytes per
            // float for 8 floats.
            textureCoordBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

            // Move each texture coordinate towards the centre by the inset
            if (this.curRotation % 2 != 0) {
                for (int index = 0; index < 4; index++) {
                    // A coordinate below 0.5 moves up by the inset and any other moves down. This
                    // assumes the corners sit near 0 or 1.
                    textureCoords[index * 2] = textureCoords[index * 2] < 0.5f ? textureCoords[index * 2] + tr : textureCoords[index * 2] - tr;
                    textureCoords[index * 2 + 1] = textureCoords[index * 2 + 1] < 0.5f ? textureCoords[index * 2 + 1] + td : textureCoords[index * 2 + 1] - td;
                }
            } else {
                for (int index = 0; index < 4; index++) {
                    textureCoords[index * 2] = textureCoords[index * 2] < 0.5f ? textureCoords[index * 2] + td : textureCoords[index * 2] - td;
                    textureCoords[index * 2 + 1] = textureCoords[index * 2 + 1] < 0.5f ? textureCoords[index * 2 + 1] + tr : textureCoords[index * 2 + 1] - tr;
                }
            }
            textureCoordBuffer.position(0);
            textureCoordBuffer.put(textureCoords);
            textureCoordBuffer.position(0);
        }

        if (textureCoordBuffer != null) {
            super.renderVertices.position(0);
            // The stride is 8 bytes, two floats per vertex.
            GLES20.glVertexAttribPointer(super.positionHandle, 2, GLES20.GL_FLOAT, false, 8, super.renderVertices);
            GLES20.glEnableVertexAttribArray(super.positionHandle);

            textureCoordBuffer.position(0);
            // The texture coordinates come from the shrunken buffer rather than the rotation's
            // stock vertices.
            GLES20.glVertexAttribPointer(super.texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, textureCoordBuffer);

            GLES20.glEnableVertexAttribArray(super.texCoordHandle);
            // Binds the input on texture unit 0 as a 2D texture and points the sampler at unit 0.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, super.texture_in);
            GLES20.glUniform1i(super.textureHandle, 0);
        } else {
            super.passShaderValues();
        }
    }
}
