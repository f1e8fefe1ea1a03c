/*
 * Two-input GPU filter that recolors each frame through a square 2D lookup-table image.
 * setLookupPath records a path and marks it pending, and the next newTextureReady decodes the
 * image into a GL texture. That call then feeds the frame as input 0 and this filter's own texture
 * as input 1. passShaderValues uploads intensity, which blends original and looked-up color, and
 * destroy frees the texture.
 */
package app.filter.lookup;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.core.glcore.util.ImageUtils;
import com.core.glcore.util.TextureHelper;

import app.vision.FrameHolder;

import kotlin.jvm.internal.Intrinsics;

import q.a.a.g.MultiInputFilter;

public class CXLookupFilter extends MultiInputFilter {

    /**
     * GL texture holding the lookup image; 0 means none is loaded.
     */
    public int textureId;
    public int intensityLocation;

    public String lookupPath = "";
    public boolean lookupPending;

    /**
     * Volatile, so a value written on one thread is visible to the thread that runs
     * passShaderValues.
     */
    public volatile float intensity = 1.0F;

    public CXLookupFilter() {
        super(2);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Zeroing the id after deletion keeps a later destroy or reload from deleting the same
        // name again.
        if (this.textureId != 0) {
            int[] iArr = new int[]{this.textureId};
            GLES20.glDeleteTextures(1, iArr, 0);
            this.textureId = 0;
        }
    }

    @Override
    public String getFragmentShader() {
        // Lookup with dimension 64 on a 512x512 image: row = sqrt(64) = 8 tiles per side, each 64
        // pixels wide. For blue 0.5, blueColor = 31.5, so tile 31 sits at x 7, y 3 and tile 32 at
        // x 0, y 4, and the two samples are mixed by fract 0.5. Red and green place the sample
        // inside a tile, inset by half a texel.
        return "precision lowp float;\n" +
                "uniform sampler2D " +
                "inputImageTexture0" +
                ";\n" +
                "uniform sampler2D " +
                "inputImageTexture1" +
                ";\n" +
                "uniform float " +
                "intensity" +
                ";\n" +
                "uniform int " +
                "hasMask" +
                ";\n" +
                "varying vec2 " +
                "textureCoordinate" +
                ";\n" +
                "vec4 colorLookup2DSquareLUT(vec4 color, int dimension, float intensity, sampler2D lutTexture, float width, float height) {\n" +
                "   float x = sqrt(float(dimension));\n" +
                "   int row = int(floor(x + 0.5));\n" +
                "   float blueColor = color.b * float(dimension - 1);\n" +
                "   ivec2 quad1;\n" +
                "   quad1.y = int(floor(floor(blueColor) / float(row)));\n" +
                "   quad1.x = int(floor(blueColor) - float(quad1.y * row));\n" +
                "   ivec2 quad2;\n" +
                "   quad2.y = int(floor(ceil(blueColor) / float(row)));\n" +
                "   quad2.x = int(ceil(blueColor) - float(quad2.y * row));\n" +
                "   vec2 texPos1;\n" +
                "   texPos1.x = (float(quad1.x) * (1.0/float(row))) + 0.5/width + ((1.0/float(row) - 1.0/width) * color.r);\n" +
                "   texPos1.y = (float(quad1.y) * (1.0/float(row))) + 0.5/height + ((1.0/float(row) - 1.0/height) * color.g);\n" +
                "   vec2 texPos2;\n" +
                "   texPos2.x = (float(quad2.x) * (1.0/float(row))) + 0.5/width + ((1.0/float(row) - 1.0/width) * color.r);\n" +
                "   texPos2.y = (float(quad2.y) * (1.0/float(row))) + 0.5/height + ((1.0/float(row) - 1.0/height) * color.g);\n" +
                "   vec4 newColor1 = texture2D(lutTexture, texPos1);\n" +
                "   vec4 newColor2 = texture2D(lutTexture, texPos2);\n" +
                "   vec4 newColor = mix(newColor1, newColor2, float(fract(blueColor)));\n" +
                "   vec4 finalColor = mix(color, vec4(newColor.rgb, color.a), intensity);\n" +
                "   return finalColor;\n" +
                "}\n" +
                "void main(){\n" +
                "   vec4 color = texture2D(" +
                "inputImageTexture0" +
                "," +
                "textureCoordinate" +
                ");\n" +
                "   vec4 result = colorLookup2DSquareLUT(color, 64, " +
                "intensity" +
                ", " +
                "inputImageTexture" +
                1 +
                ", 512.0, 512.0);\n" +
                "  gl_FragColor = result;\n" +
                "}\n";
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        intensityLocation = GLES20.glGetUniformLocation(this.programHandle, "intensity");
    }

    @Override
    public void newTextureReady(int texture, q.a.a.i.a sourceFrame, boolean newData) {
        // A null source throws here, before any GL work.
        Intrinsics.checkParameterIsNotNull(sourceFrame, "source");
        // Input 0 is the source frame, input 1 is the lookup table texture owned by this filter.
        if (filterLocations.size() < 2 || !Intrinsics.areEqual(sourceFrame, filterLocations.get(0))) {
            // Slots are reset when they are missing or when a different source arrives, so input 0
            // follows the current upstream filter.
            clearRegisteredFilterLocations();
            registerFilterLocation(sourceFrame, 0);
            registerFilterLocation(this, 1);
        }

        // (Re)load the lookup texture when a new path was set.
        if (!TextUtils.isEmpty(lookupPath) && (

                this.textureId == 0 || lookupPending)) {

            // With an empty path nothing is decoded and textureId keeps its value, so 0 is fed as
            // the lookup input until a path is set.
            FrameHolder frameHolder = new FrameHolder();
            ImageUtils.decodeMMCVImage(frameHolder, lookupPath);

            // The old textureId is deleted before being overwritten, so each path change
            // replaces the texture.
            if (this.textureId != 0) {
                GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            }
            textureId = TextureHelper.bitmapToTexture(frameHolder);

            lookupPending = false;
        }

        // Received textures are cleared each frame, and the lookup texture is fed under this
        // filter's own location before the frame, so each frame is paired with the current lookup
        // texture.
        texturesReceived.clear();
        super.newTextureReady(textureId, this, newData);
        super.newTextureReady(texture, sourceFrame, newData);
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(intensityLocation, intensity);
    }

    /**
     * Only stores the path and sets the pending flag; decoding and upload wait for the next
     * newTextureReady, even when a texture already exists.
     */
    public final void setLookupPath(String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        lookupPath = path;
        lookupPending = true;
    }
}
