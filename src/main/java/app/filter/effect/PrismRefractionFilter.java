/*
 * Smears the image around a central circle into color-tinted streaks in one fragment pass. Pixels
 * closer than radius to the frame center, measured in texture coordinates, are copied through.
 * Outside that circle the shader samples along the tangent direction and sums the samples through
 * blue, cyan, yellow and red masks. passShaderValues sends fixed radius, refraction and strength
 * values every frame, and initShaderHandles looks up their locations after linking.
 */
package app.filter.effect;

import android.opengl.GLES20;

import q.a.a.g.b_2;

public final class PrismRefractionFilter extends b_2 {
    public int radiusLocation;
    public int refractionLocation;
    public final String radiusName = "radius";
    public final String refractionName = "refraction";
    public final String strengthName = "strength";
    public int strengthLocation;

    /**
     * Distances are in texture coordinates, so on a non-square frame the untouched area is an
     * ellipse in pixels.
     */
    @Override
    public String getFragmentShader() {
        StringBuilder builder = new StringBuilder();
        builder.append("precision highp float;\n");
        builder.append("uniform sampler2D inputImageTexture0;\n");
        builder.append("varying vec2 textureCoordinate;\n");
        builder.append("uniform float radius;\n");
        builder.append("uniform float refraction;\n");
        builder.append("uniform float strength;\n\n");
        builder.append("float prism_distance(vec2 v) {\n");
        builder.append("   return length(v);\n");
        builder.append("}\n");
        builder.append("\n");
        // Note the offset: for 1 + i in [1, 2) this gives -1.3 up to just under 1.7, so samples
        // fall on both sides of the pixel along the tangent.
        builder.append("float sqr(float a) {\n");
        builder.append("   return a * a - 2.3;\n");
        builder.append("}\n");
        builder.append("\n");
        // Each quarter of the sweep keeps one or two channels: red comes from the last two
        // quarters, green from the middle two and blue from the first two. As a result, every
        // channel receives half of the samples.
        builder.append("vec3 apply_weight(float i, vec3 col) {\n");
        builder.append("   if (i < 0.25) {\n");
        builder.append("       col *= vec3(0.0, 0.0, 1.0);\n");
        builder.append("   } else if (i < 0.5) {\n");
        builder.append("       col *= vec3(0.0, 1.0, 1.0);\n");
        builder.append("   } else if (i < 0.75) {\n");
        builder.append("       col *= vec3(1.0, 1.0, 0.0);\n");
        builder.append("   } else {\n");
        builder.append("       col *= vec3(1.0, 0.0, 0.0);\n");
        builder.append("   }\n");
        builder.append("   return col;\n");
        builder.append("}\n");
        builder.append("\n");
        builder.append("void main() {\n");
        builder.append("    vec2 p = textureCoordinate;\n");
        builder.append("    vec2 v = p - vec2(0.5, 0.5);\n");
        builder.append("    float dis = prism_distance(v);\n");
        builder.append("    if (dis < radius || strength == 0.0) {\n");
        builder.append("        gl_FragColor = texture2D(inputImageTexture0, p);\n");
        builder.append("        return;\n");
        builder.append("    }\n");
        builder.append("    v = normalize(v);\n");
        // Turns the radial direction by 90 degrees so the smear runs around the circle rather than
        // away from it.
        builder.append("    v = vec2(-v.y, v.x);\n");
        builder.append("    dis -= radius;\n");
        // With the fixed values, func = (dis - 0.3) * 0.15 * 0.5; at a corner dis is about 0.7071,
        // giving func of about 0.0305.
        builder.append("    float func = dis * refraction * strength;\n");
        builder.append("    float len0 = func * 1.0;\n");
        builder.append("    float len1 = func * 4.0;\n");
        builder.append("    vec2 p0 = vec2(p - v * len0);\n");
        builder.append("    vec2 p1 = vec2(p - v * len1);\n");
        // Because v has unit length, foo is 3 * func. At the corner that is about 0.092, which
        // picks 16 taps, while dis = 0.35 gives about 0.011 and 8 taps.
        builder.append("    float foo = distance(p0, p1);\n");
        builder.append("    int taps = 32;\n");
        builder.append("    if (foo < 0.01) {\n");
        builder.append("        taps = 4;\n");
        builder.append("    } else if (foo < 0.04) {\n");
        builder.append("        taps = 8;\n");
        builder.append("    } else if (foo < 0.1) {\n");
        builder.append("        taps = 16;\n");
        builder.append("    } else {\n");
        builder.append("        taps = 32;\n");
        builder.append("    }\n");
        builder.append("    float step_ = 1.0 / float(taps);\n");
        builder.append("    float fscale = step_ * 2.0;\n");
        builder.append("    vec3 final = vec3(0.0);\n");
        // Each pass takes four samples and advances four steps, so the total is taps samples; for
        // 16 taps, i runs 0, 0.25, 0.5 and 0.75.
        builder.append("    for (float i = 0.0; i < 1.0; i += step_ * 4.0) {\n");
        builder.append("        float i0 = i + step_ * 0.0;\n");
        builder.append("        float i1 = i + step_ * 1.0;\n");
        builder.append("        float i2 = i + step_ * 2.0;\n");
        builder.append("        float i3 = i + step_ * 3.0;\n");
        builder.append("        float len0 = func * sqr(1.0 + i0);\n");
        builder.append("        float len1 = func * sqr(1.0 + i1);\n");
        builder.append("        float len2 = func * sqr(1.0 + i2);\n");
        builder.append("        float len3 = func * sqr(1.0 + i3);\n");
        builder.append("        vec3 col0 = texture2D(inputImageTexture0, vec2(p - v * len0)).rgb;\n");
        builder.append("        vec3 col1 = texture2D(inputImageTexture0, vec2(p - v * len1)).rgb;\n");
        builder.append("        vec3 col2 = texture2D(inputImageTexture0, vec2(p - v * len2)).rgb;\n");
        builder.append("        vec3 col3 = texture2D(inputImageTexture0, vec2(p - v * len3)).rgb;\n");
        builder.append("        final += apply_weight(i0, col0);\n");
        builder.append("        final += apply_weight(i1, col1);\n");
        builder.append("        final += apply_weight(i2, col2);\n");
        builder.append("        final += apply_weight(i3, col3);\n");
        builder.append("    }\n");
        // Each channel summed taps / 2 samples and fscale is 2 / taps, so this is their mean;
        // alpha is set to 1 whatever the input alpha.
        builder.append("    final *= fscale;\n");
        builder.append("    gl_FragColor = vec4(final.rgb, 1.0);\n");
        builder.append("}\n");
        String sb3 = builder.toString();
        return sb3;
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        this.radiusLocation = GLES20.glGetUniformLocation(this.programHandle, this.radiusName);
        this.refractionLocation = GLES20.glGetUniformLocation(this.programHandle, this.refractionName);
        this.strengthLocation = GLES20.glGetUniformLocation(this.programHandle, this.strengthName);
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        // These values are the same every frame, and the worked numbers in the shader comments use
        // them.
        GLES20.glUniform1f(this.radiusLocation, 0.3f);
        GLES20.glUniform1f(this.refractionLocation, 0.15f);
        GLES20.glUniform1f(this.strengthLocation, 0.5f);
    }
}
