/*
 * Renders an underwater look. A GLSL shader picks a reflection or a light branch per pixel from a
 * time-driven wave, shifts the red channel and overlay-blends a light pattern. It then multiplies
 * an overlay image on top. newTextureReady uploads the overlay from overlayPath once it exists,
 * and passShaderValues binds it to unit 1 and feeds time, wave constants and frame size on every
 * draw. destroy deletes the overlay texture so it can be reloaded.
 */
package app.filter.underwater;

import android.opengl.GLES20;

import com.core.glcore.util.FileUtil;
import com.core.glcore.util.ImageUtils;
import com.core.glcore.util.TextureHelper;

import app.util2.Utils;
import app.vision.FrameHolder;
import q.a.a.g.b_2;

public final class UnderWaterFilter extends b_2 {
    public int timeLocation;
    public int scaleLocation;
    public int speedLocation;
    public int frequencyLocation;

    public int widthLocation;
    public int heightLocation;

    /**
     * Set at construction; iTime is the elapsed time in seconds, e.g. 2500 ms gives 2.5.
     */
    public long startTime = System.currentTimeMillis();

    public int maskLocation;

    /**
     * 0 until newTextureReady uploads the overlay, and again after destroy.
     */
    public int maskTexture;

    /**
     * Set by UnderWaterFilterGroup.buildChain to the overlay.png path.
     */
    public String overlayPath = "";

    public final String timeUniformName = "iTime";
    public final String scaleUniformName = "scale";
    public final String speedUniformName = "speed";
    public final String frequencyUniformName = "frequency";

    public final String widthUniformName = "width";

    public final String heightUniformName = "height";

    /**
     * destroy gl res
     */
    @Override
    public void destroy() {
        super.destroy();
        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{maskTexture}, 0);
            maskTexture = 0;
        }
    }



    @Override
    public String getFragmentShader() {
        // The F macro multiplies lightColor.xyw by a fixed 3x3 matrix and the factor written after
        // F, stores the result back, and returns the distance of its fractional part from 0.5; the
        // light branch nests three of these.
        StringBuilder sb = Utils.newBuilderString(
        "#define F length(0.5 - fract(lightColor.xyw = lightColor.xyw * mat3(vec3(-2.0, -1.0, 2.0), vec3(3.0, -2.0, 1.0), vec3(1.0, 2.0, 2.0)) *\n" +
        "precision highp float;\n" +
        "uniform sampler2D inputImageTexture0;\n" +
        "uniform sampler2D inputImageTexture1;\n" +
        "varying vec2 textureCoordinate;\n" +
        "uniform float iTime;\n" +
        "uniform float scale;\n" +
        "uniform float speed;\n" +
        "uniform float frequency;\n" +
        "uniform float width;\n" +
        "uniform float height;\n" +
        "const float angle = -0.785398163397448309615660845819875721;\n" +
        "\n");
        StringBuilder sb2 = new StringBuilder();
        // unpremultiply floors alpha at 0.00001 so a transparent pixel never divides by zero;
        // normalBlend is source-over on premultiplied values, and blendBaseAlpha uses B where the
        // base is opaque and the source color where it is transparent.
        Utils.appendFour(sb2,Utils.buildString5(
        "vec4 unpremultiply(vec4 s) {\n" +
        "   return vec4(s.rgb / max(s.a, 0.00001), s.a);\n" +
        "}\n",
        "\n",
        "vec4 premultiply(vec4 s) {\n" +
        "   return vec4(s.rgb * s.a, s.a);\n" +
        "}\n",
        "\n",
        "vec4 normalBlend(vec4 Cb, vec4 Cs) {\n")
        .append("   vec4 dst = premultiply(Cb);\n")
        .append("   vec4 src = premultiply(Cs);\n")
        .append("   return unpremultiply(src + dst * (1.0 - src.a));\n")
        .append("}\n").toString(),
        "\n",
        "vec4 blendBaseAlpha(vec4 Cb, vec4 Cs, vec4 B) {\n" +
        "   vec4 Cr = vec4((1.0 - Cb.a) * Cs.rgb + Cb.a * clamp(B.rgb, 0.0, 1.0), Cs.a);\n" +
        "   return normalBlend(Cb, Cr);\n" +
        "}\n",
        "\n");
        // Below 0.5 the base multiplies, e.g. b 0.25, s 0.6 gives 0.3; otherwise it screens, e.g.
        // b 0.75, s 0.6 gives 0.8.
        Utils.appendFour(sb2,"float overlayBlendSingleChannel(float b, float s) {\n" +
        "   return b < 0.5 ? (2.0 * s * b) : (1.0 - 2.0 * (1.0 - b) * (1.0 - s));\n" +
        "}\n",
        "\n",
        "vec4 overlayBlend(vec4 Cb, vec4 Cs) {\n",
        "   vec4 B = vec4(overlayBlendSingleChannel(Cb.r, Cs.r), overlayBlendSingleChannel(Cb.g, Cs.g), overlayBlendSingleChannel(Cb.b, Cs.b), Cs.a);\n");
        sb.append(
                sb2.append("   return blendBaseAlpha(Cb, Cs, B);\n").append("}\n").toString()
        );

        sb.append("\n");
        Utils.appendFour(sb,"vec4 multiplyBlend(vec4 cb, vec4 cs){\n" +
        "  vec4 B = clamp(vec4(cb.rgb * cs.rgb, cs.a), vec4(0.0), vec4(1.0));\n" +
        "  return blendBaseAlpha(cb, cs, B);\n" +
        "}\n"
        ,"\n",
        "void main() {\n","    vec2 R = vec2(width, height);\n");
        // U is the pixel position with y flipped; with scale 20, p.y is about 20 times U.y /
        // height; r falls from about 0.82 at U.y 0 to about 0.30 at full height.
        Utils.appendFour(sb,"    vec2 U = vec2(textureCoordinate.x, 1.0 - textureCoordinate.y) * R;\n",
        "    vec2 p = scale * (U + U / R) / R.y;\n"
        ,"    float r = 0.5 * exp(1.0 * (0.5 - U.y / R.y));\n",
        "    vec2 i = ceil(p);\n");
        // R is reused as a wave offset of amplitude r, its phase advancing with iTime * speed and
        // stepping by frequency per column cell i.x.
        Utils.appendFour(sb,"    R = r * sin(iTime * speed + i.x * frequency + vec2(1.6, 0.0));\n",
        "    float reflactionY = 0.25;\n",
        "    float intensity;\n",
                "    vec2 uv = textureCoordinate;\n");
        // Example: at textureCoordinate.y 0.8, p.y is about 4 and the wave is at most about 0.68,
        // so the reflection branch runs; at 0.5, p.y is about 10 and the light branch runs.
        Utils.appendFour(sb,"    vec4 waterColor = vec4(1.0);\n",
        "    vec4 lightColor = vec4(0.0);\n",
        "    if ((p - R).y < 5.0) {\n",
        "        float oy = 1.0 - uv.y;\n");
        // uv.y is mirrored about reflactionY, rippled by a sine whose frequency grows near the
        // fold, then flipped back; lightColor stays zero in this branch.
        Utils.appendFour(sb,"        uv.y = 2.0 * reflactionY - (1.0 - uv.y);\n",
        "        uv.y = uv.y + sin(1.0 / (oy - reflactionY) + iTime * 10.0) * 0.03;\n",
        "        uv.y = 1.0 - uv.y;\n",
        "        intensity = 0.01;\n");
        // The sin term is multiplied by 0.0, so it only seeds lightColor with iTime * 0.5 before
        // the F terms, which are raised to the 7th power, scaled by 25 and added to a fixed
        // blue-green base.
        Utils.appendFour(sb,"    } else {\n",
                "        vec2 p = U;\n",
                "        lightColor.xy = p * (sin(lightColor = vec4(iTime * 0.5)).w * 0.0 + 0.5) / 2e2;\n",
                "        lightColor = pow(min(min(F.5)), F.4))), F.3))), 7.0) * 25.0 + vec4(0.0, 0.35, 0.5, 1.0);\n");
        Utils.appendFour(sb,"        lightColor.a = 0.5;\n",
        "        intensity = 0.005;\n",
        "    };\n",
        "    vec2 offset = intensity * vec2(cos(angle), sin(angle));\n");
        // Red is read at uv shifted along -π/4, e.g. intensity 0.01 gives about (0.0071, -0.0071);
        // green and blue are unshifted and alpha is forced to 1.
        Utils.appendFour(sb,"    vec4 cr = texture2D(inputImageTexture0, uv + offset);\n",
        "    vec4 cga = texture2D(inputImageTexture0, uv);\n",
        "    vec4 color = vec4(cr.r, cga.g, cga.b, 1.0) * waterColor;\n",
        "    color = overlayBlend(color, lightColor);\n");
        // The overlay is unpremultiplied before multiplyBlend, which keeps the overlay's alpha as
        // the source alpha.
        return Utils.appendThreeStrings(sb,"    vec4 dst = unpremultiply(texture2D(inputImageTexture1, textureCoordinate));\n"
        ,"    gl_FragColor = multiplyBlend(color, dst);\n",
        "}\n");
    }



    /**
     * 初始化shader句柄
     */
    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        this.maskLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1");
        this.timeLocation = GLES20.glGetUniformLocation(programHandle, timeUniformName);
        this.scaleLocation = GLES20.glGetUniformLocation(programHandle, scaleUniformName);
        this.speedLocation = GLES20.glGetUniformLocation(programHandle, speedUniformName);
        this.frequencyLocation = GLES20.glGetUniformLocation(programHandle, frequencyUniformName);
        this.widthLocation = GLES20.glGetUniformLocation(programHandle, widthUniformName);
        this.heightLocation = GLES20.glGetUniformLocation(programHandle, heightUniformName);

    }






    /**
     * 新的纹理就绪，尚未加载时先加载叠加纹理
     *
     * @param textureID     纹理id
     */
    @Override
    public void newTextureReady(int textureID, q.a.a.i.a texturePain, boolean processorOwner) {
        // Uploads once; a missing file is checked again on later frames.
        if (this.maskTexture == 0 && FileUtil.exist(this.overlayPath)) {
            FrameHolder frameHolder = new FrameHolder();
            ImageUtils.decodeMMCVImage(frameHolder, this.overlayPath);
            this.maskTexture = TextureHelper.bitmapToTexture(frameHolder);
        }
        super.newTextureReady(textureID, texturePain, processorOwner);
    }

    /**
     * 为gl程序对象制定参数
     */
    @Override
    public void passShaderValues() {
        super.passShaderValues();
        if (this.maskTexture != 0) {
            // Unit 0 holds the input frame.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.maskTexture);
            GLES20.glUniform1i(this.maskLocation, 1);
        }
        // Scale 20, speed 4 and frequency 0.05 are fixed and drive the wave in main.
        GLES20.glUniform1f(this.timeLocation, ((float) (System.currentTimeMillis() - this.startTime)) / 1000.0f);
        GLES20.glUniform1f(this.scaleLocation, 20.0f);
        GLES20.glUniform1f(this.speedLocation, 4.0f);
        GLES20.glUniform1f(this.frequencyLocation, 0.05f);
        // The inherited width and height form R, which puts U in pixels.
        GLES20.glUniform1f(this.widthLocation, (float) this.width);
        GLES20.glUniform1f(this.heightLocation, (float) this.height);
    }
}
