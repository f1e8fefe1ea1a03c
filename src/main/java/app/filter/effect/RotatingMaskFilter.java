/*
 * Composites four shifted copies of the input frame over itself, each gated by a mask image and
 * placed around a circle. newTextureReady decodes the images at texturePath and the maskPath
 * fields into textures once their files exist. passShaderValues binds them to units 1 to 4 and
 * uploads fixed placement values, but only after all four have loaded; destroy deletes them and
 * clears the flags. In the shader, getPoint rotates point about circle by a per-layer angle, and
 * mapping shifts both frame and mask by the offset from that rotated point to center.
 */
package app.filter.effect;

import android.opengl.GLES20;

import com.core.glcore.util.FileUtil;
import com.core.glcore.util.ImageUtils;
import com.core.glcore.util.TextureHelper;

import app.vision.FrameHolder;

import q.a.a.g.b_2;
import q.a.a.i.a;

public final class RotatingMaskFilter extends b_2 {
    public final String centerName = "center";
    public final String circleName = "circle";
    public final String dirName = "dir";
    public final String modName = "Mod";
    public final String pointName = "point";
    public final String ratioName = "ratio";
    public final String speedName = "speed";
    public final String textureIndexName = "textureIndex";
    public int centerLocation;
    public int circleLocation;
    public int dirLocation;
    /**
     * Texture ids use 0 for not loaded; inputTexture0 holds the image from texturePath and is
     * bound to inputImageTexture1.
     */
    public int inputTexture0;
    public int inputTexture1Location;
    public int maskTexture1;
    public boolean maskTexture1Ready;
    public int maskTexture2;
    public boolean maskTexture2Ready;
    public int maskTexture2Location;
    public int maskTexture3Location;
    public int maskTexture4;
    public int maskTexture4Location;
    public boolean maskTexture4Ready;
    /**
     * These paths have no setter. A path is read only while the matching id is 0, so changing it
     * after a load has no effect until destroy zeroes the id.
     */
    public String maskPath1 = "";
    public String maskPath2 = "";
    public String maskPath4 = "";
    public int modLocation;
    public int pointLocation;
    public int ratioLocation;
    public int speedLocation;
    public int textureIndexLocation;
    public String texturePath = "";
    public boolean textureReady;

    @Override
    public void destroy() {
        super.destroy();
        // One call deletes all four when any of them is non-zero; glDeleteTextures skips zero ids,
        // so a partly loaded set is handled.
        if (!(this.inputTexture0 == 0 && this.maskTexture1 == 0 && this.maskTexture2 == 0 && this.maskTexture4 == 0)) {
            GLES20.glDeleteTextures(4, new int[]{this.inputTexture0, this.maskTexture1, this.maskTexture2, this.maskTexture4}, 0);
            this.inputTexture0 = 0;
            this.maskTexture1 = 0;
            this.maskTexture2 = 0;
            this.maskTexture4 = 0;
        }
        this.textureReady = false;
        this.maskTexture1Ready = false;
        this.maskTexture2Ready = false;
        this.maskTexture4Ready = false;
    }

    @Override
    public String getFragmentShader() {
        StringBuilder builder = new StringBuilder();
        builder.append("precision highp float;\n");
        builder.append("uniform sampler2D inputImageTexture0;\n");
        builder.append("uniform sampler2D inputImageTexture1;\n");
        builder.append("uniform sampler2D inputImageTexture2;\n");
        builder.append("uniform sampler2D inputImageTexture3;\n");
        builder.append("uniform sampler2D inputImageTexture4;\n");
        builder.append("varying vec2 textureCoordinate;\n");
        builder.append("uniform int textureIndex;\n");
        builder.append("uniform vec2 point;\n");
        builder.append("uniform vec2 center;\n");
        builder.append("uniform vec2 circle;\n");
        builder.append("uniform float speed;\n");
        builder.append("uniform float ratio;\n");
        builder.append("uniform float dir;\n");
        builder.append("uniform int Mod;\n\n");
        builder.append("vec2 getPoint(vec2 point, vec2 circle, float speed, float ra, int textureIndex, int Mod, float dir) {\n");
        // The constant named PI is π/180, which converts degrees to radians.
        builder.append("   const float PI = 0.01745329251994;\n");
        // Integer division makes t = textureIndex mod Mod; with the sent 56 and 1200, t is 56.
        builder.append("   float t = float(textureIndex - (textureIndex / Mod) * Mod);\n");
        builder.append("   float Width = point.x;\n");
        builder.append("   float Height = point.y;\n");
        // GLSL mod floors, so a negative sum still lands in [0, 360). With dir -1 and speed 0.3
        // the term is -16.8, so the four layers use 23.2, 333.2, 123.2 and 233.2 degrees.
        builder.append("   float radian = float(mod(float(t * dir) * speed + ra, 360.0)) * (PI);\n");
        // This is a plain 2D rotation about circle: point (0.2, 0.5) turned about (0.5, 0.5) by
        // 23.2 degrees gives about (0.224, 0.382).
        builder.append("   float x0 = ((Width - circle.x) * cos(radian) - (Height - circle.y) * sin(radian)) + circle.x;\n");
        builder.append("   float y0 = ((Width - circle.x) * sin(radian) + (Height - circle.y) * cos(radian)) + circle.y;\n");
        builder.append("   return vec2(x0, y0);\n");
        builder.append("}\n");
        builder.append("\n");
        builder.append("vec4 mapping(sampler2D inputTexture, sampler2D maskTexture, vec2 textureCoordinate, vec4 strColor,                vec2 point, vec2 center, float fAplha, float ra) {\n");
        builder.append("   vec2 dir = point - textureCoordinate;\n");
        // Pos = center - (1 + ra) * (point - textureCoordinate); with ratio 0 this is
        // textureCoordinate + (center - point), a plain shift. For the 23.2-degree layer the shift
        // is about (0.276, 0.118), so the center pixel reads from about (0.776, 0.618).
        builder.append("   vec2 Pos = center - dir;\n");
        builder.append("   Pos -= dir * ra;\n");
        builder.append("   vec4 maskColor = texture2D(maskTexture, Pos);\n");
        builder.append("   if (maskColor.r >= 0.0) {\n");
        builder.append("       vec4 endColor = texture2D(inputTexture, Pos);\n");
        // The blend weight is the mask's red channel, capped at fAplha. With the 0.9 passed from
        // main, even a white mask leaves 10% of the color beneath.
        builder.append("       strColor = mix(strColor, endColor, min(maskColor.r, fAplha));\n");
        builder.append("   }\n");
        builder.append("   return strColor;\n");
        builder.append("}\n");
        builder.append("\n");
        builder.append("void main() {\n");
        builder.append("    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n");
        // Layers are applied with the masks on inputImageTexture3, 1, 2 and 4 in that order. Each
        // layer reads the frame from inputImageTexture0 and blends over the running result.
        builder.append("    vec2 newPoint = getPoint(point, circle, speed, 40.0, textureIndex, Mod, dir);\n");
        builder.append("    color = mapping(inputImageTexture0, inputImageTexture3, textureCoordinate, color, newPoint, center, 0.9, ratio);\n");
        builder.append("    newPoint = getPoint(point, circle, speed, 350.0, textureIndex, Mod, dir);\n");
        builder.append("    color = mapping(inputImageTexture0, inputImageTexture1, textureCoordinate, color, newPoint, center, 0.9, ratio);\n");
        builder.append("    newPoint = getPoint(point, circle, speed, 140.0, textureIndex, Mod, dir);\n");
        builder.append("    color = mapping(inputImageTexture0, inputImageTexture2, textureCoordinate, color, newPoint, center, 0.9, ratio);\n");
        builder.append("    newPoint = getPoint(point, circle, speed, 250.0, textureIndex, Mod, dir);\n");
        builder.append("    color = mapping(inputImageTexture0, inputImageTexture4, textureCoordinate, color, newPoint, center, 0.9, ratio);\n");
        builder.append("    gl_FragColor = color;\n");
        builder.append("}\n");
        String sb = builder.toString();
        return sb;
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        // Each location belongs to the sampler named on its line, matching the bindings in
        // passShaderValues: inputTexture0 to inputImageTexture1, maskTexture1 to 2, maskTexture2
        // to 3 and maskTexture4 to 4.
        this.inputTexture1Location = GLES20.glGetUniformLocation(this.programHandle, "inputImageTexture1");
        this.maskTexture2Location = GLES20.glGetUniformLocation(this.programHandle, "inputImageTexture2");
        this.maskTexture3Location = GLES20.glGetUniformLocation(this.programHandle, "inputImageTexture3");
        this.maskTexture4Location = GLES20.glGetUniformLocation(this.programHandle, "inputImageTexture4");
        this.textureIndexLocation = GLES20.glGetUniformLocation(this.programHandle, this.textureIndexName);
        this.pointLocation = GLES20.glGetUniformLocation(this.programHandle, this.pointName);
        this.centerLocation = GLES20.glGetUniformLocation(this.programHandle, this.centerName);
        this.circleLocation = GLES20.glGetUniformLocation(this.programHandle, this.circleName);
        this.speedLocation = GLES20.glGetUniformLocation(this.programHandle, this.speedName);
        this.ratioLocation = GLES20.glGetUniformLocation(this.programHandle, this.ratioName);
        this.dirLocation = GLES20.glGetUniformLocation(this.programHandle, this.dirName);
        this.modLocation = GLES20.glGetUniformLocation(this.programHandle, this.modName);
    }

    // Lazily loads each mask image into a texture once its file exists.
    @Override
    public void newTextureReady(int i, a textureFrame, boolean z) {
        // A missing file leaves the id at 0 and the flag false, and the check runs again on each
        // frame.
        if (this.inputTexture0 == 0 && FileUtil.exist(this.texturePath)) {
            FrameHolder frameHolder = new FrameHolder();
            ImageUtils.decodeMMCVImage(frameHolder, this.texturePath);
            this.inputTexture0 = TextureHelper.bitmapToTexture(frameHolder);
            this.textureReady = true;
        }
        if (this.maskTexture1 == 0 && FileUtil.exist(this.maskPath1)) {
            FrameHolder frameHolder2 = new FrameHolder();
            ImageUtils.decodeMMCVImage(frameHolder2, this.maskPath1);
            this.maskTexture1 = TextureHelper.bitmapToTexture(frameHolder2);
            this.maskTexture1Ready = true;
        }
        if (this.maskTexture2 == 0 && FileUtil.exist(this.maskPath2)) {
            FrameHolder frameHolder3 = new FrameHolder();
            ImageUtils.decodeMMCVImage(frameHolder3, this.maskPath2);
            this.maskTexture2 = TextureHelper.bitmapToTexture(frameHolder3);
            this.maskTexture2Ready = true;
        }
        if (this.maskTexture4 == 0 && FileUtil.exist(this.maskPath4)) {
            FrameHolder frameHolder4 = new FrameHolder();
            ImageUtils.decodeMMCVImage(frameHolder4, this.maskPath4);
            this.maskTexture4 = TextureHelper.bitmapToTexture(frameHolder4);
            this.maskTexture4Ready = true;
        }
        super.newTextureReady(i, textureFrame, z);
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        // Until all four images have loaded, no extra texture or placement value is sent for this
        // frame.
        if (this.textureReady && this.maskTexture1Ready && this.maskTexture2Ready && this.maskTexture4Ready) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.inputTexture0);
            GLES20.glUniform1i(this.inputTexture1Location, 1);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.maskTexture1);
            GLES20.glUniform1i(this.maskTexture2Location, 2);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.maskTexture2);
            GLES20.glUniform1i(this.maskTexture3Location, 3);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.maskTexture4);
            GLES20.glUniform1i(this.maskTexture4Location, 4);
            // Every placement value is a constant, so the rotation angles and shifts are the same
            // on every frame.
            GLES20.glUniform1i(this.textureIndexLocation, 56);
            GLES20.glUniform2f(this.pointLocation, 0.2f, 0.5f);
            GLES20.glUniform2f(this.centerLocation, 0.5f, 0.5f);
            GLES20.glUniform2f(this.circleLocation, 0.5f, 0.5f);
            GLES20.glUniform1f(this.speedLocation, 0.3f);
            GLES20.glUniform1f(this.ratioLocation, 0.0f);
            GLES20.glUniform1f(this.dirLocation, -1.0f);
            GLES20.glUniform1i(this.modLocation, 1200);
        }
    }
}
