/*
 * Applies a masked RGB-split effect to each frame. A GLSL fragment shader samples the input frame
 * several times at shifted positions, taking red, green and blue from slightly different spots,
 * and blends the result back in where a grayscale mask is dark. setMaskDirectory sets the mask
 * path, newTextureReady uploads the image once the file exists, and passShaderValues binds it and
 * sets center and ratio on every draw. destroy deletes the texture and clears hasMask so a later
 * frame can load it again.
 */
package app.filter.effect;

import android.opengl.GLES20;

import com.core.glcore.util.FileUtil;
import com.core.glcore.util.ImageUtils;
import com.core.glcore.util.TextureHelper;

import app.util2.Utils;
import app.vision.FrameHolder;
import q.a.a.g.b_2;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class MaskRgbShiftFilter extends b_2 {
    /**
     * Set only after a successful upload; while false, passShaderValues binds no mask and leaves
     * center and ratio unset.
     */
    public boolean hasMask;
    public int maskLocation;
    /**
     * GL texture name, 0 while nothing is loaded; newTextureReady treats 0 as the cue to try
     * loading.
     */
    public int maskTexture;

    public String maskPath = "";

    public int centerLocation;

    public int ratioLocation;

    public final String centerUniformName = "center";

    public final String ratioUniformName = "ratio";



    @Override
    public void destroy() {
        super.destroy();
        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{maskTexture}, 0);
            maskTexture = 0;
        }
        hasMask = false;
    }

    public final void setMaskDirectory(String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        // Example: "/data/fx" gives "/data/fx/mask2.png" on Android.
        maskPath = Utils.appendTwoStrings(new StringBuilder().append(path), File.separator, "mask2.png");
    }

    @Override
    public String getFragmentShader() {
        // With ratio 0, Pos = textureCoordinate + center - point, so a point at center + (-0.07,
        // -0.1) reads the frame shifted by (0.07, 0.1). The offset is intensity times (cos(-π/4),
        // sin(-π/4)); 0.02 gives about (0.0141, -0.0141), red read at Pos plus it, blue at Pos
        // minus it. The mix weight is mask times d, capped at fAplha, with d 1 at the frame center
        // and 0 at distance 0.5.
        StringBuilder sb = Utils.buildString5(
        "precision highp float;\n" +
        "uniform sampler2D inputImageTexture0;\n" +
        "uniform sampler2D inputImageTexture1;\n" +
        "varying vec2 textureCoordinate;\n" +
        "uniform vec2 center;\n" +
        "uniform float ratio;\n" +
        "\n"
        ,"vec4 mappingWithRGBShifting(sampler2D inputTexture, float intensity, float backgroundMask, vec2 textureCoordinate,"+
        "                vec4 strColor, vec2 point, vec2 center, float fAplha, float ra) {\n" +
        "   const float angle = -.785398163397448309615660845819875721;\n" +
        "   vec2 dir = point - textureCoordinate;\n" +
        "   vec2 Pos = center - dir;\n" +
        "   Pos -= dir * ra;\n" +
        "   vec2 offset = intensity * vec2(cos(angle), sin(angle));\n" +
        "   vec4 cr = texture2D(inputTexture, Pos + offset);\n" +
        "   vec4 cga = texture2D(inputTexture, Pos);\n" +
        "   vec4 cb = texture2D(inputTexture, Pos - offset);\n" +
        "   vec4 endColor = vec4(cr.r, cga.g, cb.b, cga.a);\n" +
        "   float d = (1.0 - (distance(Pos, vec2(0.5, 0.5)) * 2.0));\n" +
        "   strColor = mix(strColor, endColor, min(backgroundMask * d, fAplha));\n" +
        "   return strColor;\n" +
        "}\n"
        ,"\n","void main() {\n","    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n");
        // Inverting the red channel makes black mask areas give full effect and white ones none;
        // the three passes chain, each blending into the previous color.
        Utils.appendFour(sb,"    float maskColor = 1.0 - texture2D(inputImageTexture1, textureCoordinate).r;\n",
        "    vec2 newPoint = center + vec2(-0.07, -0.1);\n",
        "    color = mappingWithRGBShifting(inputImageTexture0, 0.02, maskColor, textureCoordinate, color, newPoint, center, 1.0, ratio);\n",
        "    newPoint = center + vec2(0.05, -0.04);\n");
        Utils.appendFour(sb,"    color = mappingWithRGBShifting(inputImageTexture0, 0.005, maskColor, textureCoordinate, color, newPoint, center, 1.0, ratio);\n",
        "    newPoint = center + vec2(-0.03, 0.08);\n",
        "    color = mappingWithRGBShifting(inputImageTexture0, 0.01, maskColor, textureCoordinate, color, newPoint, center, 1.0, ratio);\n",
        "    gl_FragColor = color;\n");
        sb.append(
             "}\n"

        );
        return sb.toString();
    }



    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        this.maskLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1");
        this.centerLocation = GLES20.glGetUniformLocation(programHandle, centerUniformName);
        this.ratioLocation = GLES20.glGetUniformLocation(programHandle, ratioUniformName);

    }

    @Override
    public void newTextureReady(int textureID, q.a.a.i.a texturePain, boolean processorOwner) {
        // After an upload maskTexture is nonzero, so the file is read once until destroy; a
        // missing file is checked again on each frame.
        if (this.maskTexture == 0 && FileUtil.exist(this.maskPath)) {
            FrameHolder frameHolder = new FrameHolder();
            ImageUtils.decodeMMCVImage(frameHolder, this.maskPath);
            this.maskTexture = TextureHelper.bitmapToTexture(frameHolder);
            this.hasMask = true;
        }
        super.newTextureReady(textureID, texturePain, processorOwner);
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        if (this.hasMask) {
            // The mask uses unit 1 because the input frame uses unit 0. The sampler is pointed at
            // unit 1 to match.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.maskTexture);
            GLES20.glUniform1i(this.maskLocation, 1);
            // Ratio 0 turns the shader's Pos -= dir * ra step into a no-op, so each pass is a
            // plain shift.
            GLES20.glUniform2f(this.centerLocation, 0.5f, 0.5f);
            GLES20.glUniform1f(this.ratioLocation, 0.0f);
        }
    }

}
