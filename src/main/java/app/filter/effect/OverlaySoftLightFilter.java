/*
 * Composites three image layers over each frame in one fragment pass: an overlay blend and two
 * soft-light blends, each weighted by its own alpha uniform. setResourcePath builds the three
 * image paths and marks the old textures stale. newTextureReady then deletes stale textures and
 * decodes each image into a GL texture once its file exists. passShaderValues binds those textures
 * to units 1 to 3 and uploads the alphas, but only once all three have loaded. destroy frees the
 * textures and clears the readiness flags.
 */
package app.filter.effect;

import android.opengl.GLES20;

import com.core.glcore.util.FileUtil;
import com.core.glcore.util.ImageUtils;
import com.core.glcore.util.TextureHelper;

import app.vision.FrameHolder;

import q.a.a.g.b_2;
import q.a.a.i.a;

import java.io.File;

public final class OverlaySoftLightFilter extends b_2 {
    public int noiseAlphaLocation;
    public final String noiseAlphaName = "noiseAlpha";
    /**
     * noiseReady, overlayReady and softLightReady are set when the matching texture is created and
     * cleared by setResourcePath and destroy; passShaderValues binds nothing until all three are
     * true.
     */
    public boolean noiseReady;
    /**
     * Texture ids use 0 for none, and newTextureReady loads an image only while its id is 0.
     */
    public int noiseTexture;
    public int noiseTextureLocation;
    /**
     * The shader uses the three alphas in place of the images' own alpha: overlayAlpha weights the
     * overlay, noiseAlpha the layer on unit 2 (softLightTexture) and underlayAlpha the layer on
     * unit 3 (noiseTexture).
     */
    public float overlayAlpha;
    public int overlayAlphaLocation;
    public final String overlayAlphaName = "overlayAlpha";
    public boolean overlayReady;
    public int overlayTexture;
    public int overlayTextureLocation;
    public String overlayPath = "";
    public String softLightPath = "";
    public String noisePath = "";
    public float noiseAlpha;
    public float underlayAlpha;
    public final String underlayAlphaName = "underlayAlpha";
    public int underlayAlphaLocation;
    public int softLightTextureLocation;
    public boolean softLightReady;
    public int softLightTexture;
    /**
     * The loader only runs for id 0, so without this flag ids that are already set would keep the
     * old images after a path change.
     */
    private boolean texturesStale;

    /**
     * Only stores the values; they reach the GPU on the next passShaderValues in which all three
     * textures are ready.
     */
    public final void setAlphas(float overlayAlpha, float noiseAlpha, float underlayAlpha) {
        this.overlayAlpha = overlayAlpha;
        this.noiseAlpha = noiseAlpha;
        this.underlayAlpha = underlayAlpha;
    }

    // Points the filter at a new resource folder; textures are reloaded on the next frame.
    public final void setResourcePath(String path) {
        // The readiness flags are cleared and the old textures are marked stale, so newTextureReady
        // deletes them on the GL thread, resets their ids to 0 and reloads from the new paths.
        this.overlayReady = false;
        this.softLightReady = false;
        this.noiseReady = false;
        StringBuilder sb = new StringBuilder();
        sb.append(path);
        sb.append(File.separator);
        sb.append("overlays/1.Overlay.png");
        this.overlayPath = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(path);
        sb2.append(File.separator);
        sb2.append("overlays/2.SoftLight.png");
        this.softLightPath = sb2.toString();
        StringBuilder sb3 = new StringBuilder();
        sb3.append(path);
        sb3.append(File.separator);
        sb3.append("overlays/3.SoftLight.png");
        this.noisePath = sb3.toString();
        this.texturesStale = true;
    }

    /**
     * Deletes each non-zero id separately, then zeroes all three so the lazy loader treats every
     * layer as missing; the readiness flags are left to the caller.
     */
    private void releaseTextures() {
        for (int id : new int[]{this.overlayTexture, this.softLightTexture, this.noiseTexture}) {
            if (id != 0) {
                GLES20.glDeleteTextures(1, new int[]{id}, 0);
            }
        }
        this.overlayTexture = 0;
        this.softLightTexture = 0;
        this.noiseTexture = 0;
    }

    /**
     * Uniform names here must match those looked up in initShaderHandles. Colors are premultiplied
     * before compositing and divided back afterwards, with alpha floored at 0.00001 so a fully
     * transparent result does not divide by zero.
     */
    @Override
    public String getFragmentShader() {
        StringBuilder builder = new StringBuilder();
        builder.append("precision highp float;\n");
        builder.append("uniform sampler2D inputImageTexture0;\n");
        builder.append("uniform sampler2D inputImageTexture1;\n");
        builder.append("uniform sampler2D inputImageTexture2;\n");
        builder.append("uniform sampler2D inputImageTexture3;\n");
        builder.append("varying vec2 textureCoordinate;\n");
        builder.append("uniform float overlayAlpha;\n");
        builder.append("uniform float noiseAlpha;\n");
        builder.append("uniform float underlayAlpha;\n\n");
        builder.append("vec4 premultiply(vec4 s) {\n");
        builder.append("   return vec4(s.rgb * s.a, s.a);\n");
        builder.append("}\n");
        builder.append("\n");
        builder.append("vec4 unpremultiply(vec4 s) {\n");
        builder.append("   return vec4(s.rgb / max(s.a, 0.00001), s.a);\n");
        builder.append("}\n");
        builder.append("\n");
        builder.append("vec4 normalBlend(vec4 Cb, vec4 Cs) {\n");
        builder.append("   vec4 dst = premultiply(Cb);\n");
        builder.append("   vec4 src = premultiply(Cs);\n");
        builder.append("   return unpremultiply(src + dst * (1.0 - src.a));\n");
        builder.append("}\n");
        builder.append("\n");
        // Mixes the blend result B with the raw layer color by base alpha, keeps the layer alpha,
        // then composites that over the base. With an opaque base this reduces to mix(Cb.rgb,
        // clamp(B.rgb), Cs.a) with alpha 1: base 0.2, B 0.6 and alpha 0.5 give 0.3 + 0.2 * 0.5 =
        // 0.4.
        builder.append("vec4 blendBaseAlpha(vec4 Cb, vec4 Cs, vec4 B) {\n");
        builder.append("   vec4 Cr = vec4((1.0 - Cb.a) * Cs.rgb + Cb.a * clamp(B.rgb, 0.0, 1.0), Cs.a);\n");
        builder.append("   return normalBlend(Cb, Cr);\n");
        builder.append("}\n");
        builder.append("\n");
        // Multiplies when the base is dark and screens when it is light: b 0.25, s 0.8 gives 2 *
        // 0.8 * 0.25 = 0.4, and b 0.75, s 0.8 gives 1 - 2 * 0.25 * 0.2 = 0.9.
        builder.append("float overlayBlendSingleChannel(float b, float s) {\n");
        builder.append("   return b < 0.5 ? (2.0 * s * b) : (1.0 - 2.0 * (1.0 - b) * (1.0 - s));\n");
        builder.append("}\n");
        builder.append("\n");
        builder.append("vec4 overlayBlend(vec4 Cb, vec4 Cs) {\n");
        builder.append("   vec4 B = vec4(overlayBlendSingleChannel(Cb.r, Cs.r), overlayBlendSingleChannel(Cb.g, Cs.g), overlayBlendSingleChannel(Cb.b, Cs.b), Cs.a);\n");
        builder.append("   return blendBaseAlpha(Cb, Cs, B);\n");
        builder.append("}\n");
        builder.append("\n");
        // Cubic up to 0.25 and square root above it; both give 0.5 at b = 0.25 (((16 * 0.25 - 12)
        // * 0.25 + 4) * 0.25 = 0.5), so the curve has no jump.
        builder.append("float softLightBlendSingleChannelD(float b) {\n");
        builder.append("   return b <= 0.25 ? (((16.0 * b - 12.0) * b + 4.0) * b): sqrt(b);\n");
        builder.append("}\n");
        builder.append("\n");
        // An s below 0.5 darkens, an s above 0.5 lightens toward D(b), and s = 0.5 returns b. For
        // example, b 0.5 with s 0.25 gives 0.5 - 0.5 * 0.5 * 0.5 = 0.375, and b 0.25 with s 0.75
        // gives 0.25 + 0.5 * (0.5 - 0.25) = 0.375.
        builder.append("float softLightBlendSingleChannel(float b, float s) {\n");
        builder.append("   return s < 0.5 ? (b - (1.0 - 2.0 * s) * b * (1.0 - b)) : (b + (2.0 * s - 1.0) * (softLightBlendSingleChannelD(b) - b));\n");
        builder.append("}\n");
        builder.append("\n");
        builder.append("vec4 softLightBlend(vec4 Cb, vec4 Cs) {\n");
        builder.append("   vec4 B = vec4(softLightBlendSingleChannel(Cb.r, Cs.r), softLightBlendSingleChannel(Cb.g, Cs.g), softLightBlendSingleChannel(Cb.b, Cs.b), Cs.a);\n");
        builder.append("   return blendBaseAlpha(Cb, Cs, B);\n");
        builder.append("}\n");
        builder.append("\n");
        builder.append("void main() {\n");
        builder.append("    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n");
        builder.append("    vec4 overlayColor = texture2D(inputImageTexture1, textureCoordinate);\n");
        builder.append("    vec4 noiseColor = texture2D(inputImageTexture2, textureCoordinate);\n");
        builder.append("    vec4 softlightColor = texture2D(inputImageTexture3, textureCoordinate);\n");
        builder.append("    overlayColor.a = overlayAlpha;\n");
        builder.append("    noiseColor.a = noiseAlpha;\n");
        builder.append("    softlightColor.a = underlayAlpha;\n");
        // Each blend works on the previous result, so reordering these three lines changes the
        // output.
        builder.append("    color = overlayBlend(color, overlayColor);\n");
        builder.append("    color = softLightBlend(color, noiseColor);\n");
        builder.append("    color = softLightBlend(color, softlightColor);\n");
        builder.append("    gl_FragColor = color;\n");
        builder.append("}\n");
        String sb3 = builder.toString();
        return sb3;
    }

    @Override
    public void destroy() {
        // Also clears the readiness flags, so passShaderValues binds nothing until newTextureReady
        // loads the images again.
        super.destroy();
        if (this.overlayTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{this.overlayTexture}, 0);
            this.overlayTexture = 0;
        }
        if (this.softLightTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{this.softLightTexture}, 0);
            this.softLightTexture = 0;
        }
        if (this.noiseTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{this.noiseTexture}, 0);
            this.noiseTexture = 0;
        }
        this.overlayReady = false;
        this.softLightReady = false;
        this.noiseReady = false;
    }

    @Override
    public void initShaderHandles() {
        // Needs the linked programHandle. A name not found in the shader yields -1, and GL ignores
        // uniform calls made with -1.
        super.initShaderHandles();
        this.overlayTextureLocation = GLES20.glGetUniformLocation(this.programHandle, "inputImageTexture1");
        this.softLightTextureLocation = GLES20.glGetUniformLocation(this.programHandle, "inputImageTexture2");
        this.noiseTextureLocation = GLES20.glGetUniformLocation(this.programHandle, "inputImageTexture3");
        this.overlayAlphaLocation = GLES20.glGetUniformLocation(this.programHandle, this.overlayAlphaName);
        this.noiseAlphaLocation = GLES20.glGetUniformLocation(this.programHandle, this.noiseAlphaName);
        this.underlayAlphaLocation = GLES20.glGetUniformLocation(this.programHandle, this.underlayAlphaName);
    }

    // Lazily loads each overlay image into a texture once its file exists.
    @Override
    public void newTextureReady(int i, a textureFrame, boolean z) {
        // Cleared before releasing, so the deletion happens once per path change and comes before
        // the reloads in this same call.
        if (this.texturesStale) {
            this.texturesStale = false;
            releaseTextures();
        }
        // A missing file leaves the id at 0 and the flag false, so this check repeats on every
        // frame until the file appears.
        if (this.overlayTexture == 0 && FileUtil.exist(this.overlayPath)) {
            FrameHolder frameHolder = new FrameHolder();
            ImageUtils.decodeMMCVImage(frameHolder, this.overlayPath);
            this.overlayTexture = TextureHelper.bitmapToTexture(frameHolder);
            this.overlayReady = true;
        }
        if (this.softLightTexture == 0 && FileUtil.exist(this.softLightPath)) {
            FrameHolder frameHolder2 = new FrameHolder();
            ImageUtils.decodeMMCVImage(frameHolder2, this.softLightPath);
            this.softLightTexture = TextureHelper.bitmapToTexture(frameHolder2);
            this.softLightReady = true;
        }
        if (this.noiseTexture == 0 && FileUtil.exist(this.noisePath)) {
            FrameHolder frameHolder3 = new FrameHolder();
            ImageUtils.decodeMMCVImage(frameHolder3, this.noisePath);
            this.noiseTexture = TextureHelper.bitmapToTexture(frameHolder3);
            this.noiseReady = true;
        }
        super.newTextureReady(i, textureFrame, z);
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        // While any image is missing, no extra texture or alpha is sent for this frame, and GL
        // keeps whatever units and uniform values were set before.
        if (this.overlayReady && this.softLightReady && this.noiseReady) {
            // Units 1 to 3 are used so unit 0 stays free for the input frame.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.overlayTexture);
            GLES20.glUniform1i(this.overlayTextureLocation, 1);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.softLightTexture);
            GLES20.glUniform1i(this.softLightTextureLocation, 2);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.noiseTexture);
            GLES20.glUniform1i(this.noiseTextureLocation, 3);
            GLES20.glUniform1f(this.overlayAlphaLocation, this.overlayAlpha);
            GLES20.glUniform1f(this.noiseAlphaLocation, this.noiseAlpha);
            GLES20.glUniform1f(this.underlayAlphaLocation, this.underlayAlpha);
        }
    }
}
