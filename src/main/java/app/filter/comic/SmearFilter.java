/*
 * Supplies a two-texture fragment shader and the one uniform it adds, a texel-size vector. For
 * each pixel, the shader treats inputImageTexture0 as a field: x holds a value and y, z hold a
 * step direction. It follows that direction nine steps forward and nine back, sums the x values
 * with decaying weights, and uses the total to darken the colour read from inputImageTexture1.
 * initShaderHandles must run before passShaderValues, because the latter uploads to the location
 * the former stores.
 */
package app.filter.comic;

import android.opengl.GLES20;

import q.a.a.g.h_2;

public final class SmearFilter extends h_2 {
    /**
     * Must match the uniform declared in the shader. If the two differ, glGetUniformLocation
     * returns -1, and GL ignores the upload to that location.
     */
    public final String uniformName;
    /**
     * Location of one_o_size in the linked program; it is filled in by initShaderHandles and used
     * by passShaderValues.
     */
    public int oneOSizeLocation;

    public SmearFilter() {
        super(2);
        this.uniformName = "one_o_size";
    }

    /**
     * Each sample stores its direction as 0 to 1 in y and z, which is mapped to -1 to 1. That
     * direction is added to a running pointer in texel units, which one_o_size scales into texture
     * coordinates. As a result the path bends to follow the field instead of stepping in a
     * straight line. The backward path starts from the negated first direction and subtracts each
     * direction it reads.
     */
    @Override
    public String getFragmentShader() {
        // Each weight is about 0.9856 times the previous one, and allE is the sum of all nine.
        // normalizer = 0.5 / (allE + 0.5) = 1 / (2·allE + 1). With x = 1 at the centre and at all
        // 18 samples, acc ≈ 17.76 and acc * normalizer = 1. With a = 1 - smoothstep(0, 0.8, …),
        // red is scaled by 1 - a³ and green and blue by 1 - a². A value of 0.4 gives a = 0.5, so
        // red × 0.875 and green and blue × 0.75. The composite's alpha is never changed.
        return "precision highp float;\nuniform sampler2D inputImageTexture0;\nuniform sampler2D inputImageTexture1;\nvarying vec2 textureCoordinate;\nuniform vec2 one_o_size;\nvoid main() {\n    const float e1 = 0.985636560140371;\n    const float e2 = 0.971479428685342;\n    const float e3 = 0.957525642336553;\n    const float e4 = 0.943772280358799;\n    const float e5 = 0.93021646396868;\n    const float e6 = 0.916855355732029;\n    const float e7 = 0.903686158969993;\n    const float e8 = 0.890706117173648;\n    const float e9 = 0.87791251342702;\n    const float allE = 8.377790520792435;\n    const float allE05 = allE + 0.5;\n    const float normalizer = 0.5 / allE05;" +
                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    vec4 texel = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec2 pointer = texel.yz * 2.0 - 1.0;\n" +
                "    vec2 pointerRBack = -pointer;\n" +
                "    float acc = texel.x;;\n" +
                "    vec4 texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    vec4 texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e1 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e2 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e3 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e4 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e5 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e6 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e7 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e8 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e9 * (texelPtr.x + texelPtrBack.x));\n" +
                "    float finale = smoothstep(0.0, 0.8, acc * normalizer);\n" +
                "    vec4 composite = texture2D(inputImageTexture1, textureCoordinate);\n" +
                "    float overlayeralfa = 1.0 - finale;\n" +
                "    float overlayeralfa2 = overlayeralfa * overlayeralfa;\n" +
                "    composite.xyz *= (1.0 - vec3(overlayeralfa2 * overlayeralfa, overlayeralfa2, overlayeralfa2));\n" +
                "    gl_FragColor = composite;\n" +
                "}\n";
    }

    /**
     * Runs the base setup first, then looks up one_o_size in the program held in programHandle.
     */
    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        oneOSizeLocation = GLES20.glGetUniformLocation(programHandle, uniformName);
    }

    /**
     * A pointer of (1, 0) in the shader moves one texel right. For a 1080-wide output, the x step
     * is about 0.000926. A zero width or height gives an infinite step in float arithmetic.
     */
    @Override
    public void passShaderValues() {
        super.passShaderValues();
        // size of one texel, used to step along the direction texture
        GLES20.glUniform2f(oneOSizeLocation, 1.0f / width, 1.0f / height);
    }
}
