/*
 * Builds, as one GLSL string, a fragment shader that bands an image by lightness. Each pixel goes
 * from sRGB to XYZ to Lab. Its L is snapped to one of seven levels, and the colour then goes back
 * through XYZ to sRGB, keeping its alpha. The helpers pair up: rgb2Xyz feeds xyz2Lab inside
 * rgb2Lab, and lab2Xyz feeds xyz2rgb inside lab2rgb. The two wrappers apply mirror-image scalings
 * so that Lab can be held in the 0 to 1 range. The shader reads only inputImageTexture0 and
 * textureCoordinate, which the surrounding program must supply.
 */
package app.filter.comic;

import q.a.a.g.b_2;

public final class LabPosterizeFilter extends b_2 {
    // Converts to Lab, quantises the lightness into steps and converts back.
    @Override
    public String getFragmentShader() {
        // The source is assembled in order. Each helper is appended before main and before any
        // helper that calls it, because GLSL needs a function declared before it is used.
        StringBuilder builder = new StringBuilder();

        builder.append("precision highp float;\nuniform sampler2D inputImageTexture0;\nvarying vec2 textureCoordinate;\n\n");
        builder.append("vec3 rgb2Xyz(vec3 rgbcolor) {\n");
        builder.append("   const float rgb2xyz_linearseg_coeff = 0.077399380804954;\n");
        builder.append("   const float rgb2xyz_powseg_coeff = 0.947867298578199;\n");
        // Each channel takes either the linear or the power segment of the sRGB curve. The boolean
        // vectors, turned into 0 or 1, select the segment without branching. The mat3 product then
        // gives XYZ scaled by 100.
        builder.append("   bvec3 lowerMult = bvec3(rgbcolor.x <= 0.04045, rgbcolor.y <= 0.04045, rgbcolor.z <= 0.04045);\n");
        builder.append("   bvec3 upperMult = bvec3(rgbcolor.x >= 0.04045, rgbcolor.y >= 0.04045, rgbcolor.z >= 0.04045);\n");
        builder.append("   vec3 lower = (rgbcolor * rgb2xyz_linearseg_coeff) * vec3(lowerMult);\n");
        builder.append("   vec3 upper = (pow((rgbcolor + 0.055) * rgb2xyz_powseg_coeff, vec3(2.4))) * vec3(upperMult);\n");
        builder.append("   vec3 xyzcolor = lower + upper;\n");
        builder.append("   return 100.0 * xyzcolor * mat3(vec3(0.4124, 0.3576, 0.1805), vec3(0.2126, 0.7152, 0.0722), vec3(0.0193, 0.1192, 0.9505));\n");
        builder.append("}\n");
        builder.append("\n");
        // Scales XYZ by per-axis coefficients and applies the cube-root or linear segment. L then
        // comes from the Y term, and a and b come from the differences between the terms.
        builder.append("vec3 xyz2Lab(vec3 xyzcolor) {\n");
        builder.append("   const vec3 xyz2Lab_Coeff = vec3(0.010521110608436, 0.01, 0.009184170164305);\n");
        builder.append("   const vec3 xyz2Lab_powseg_term = vec3(0.333333333333333);\n");
        builder.append("   const float xyz2Lab_linearseg_val = 0.137931034482759;\n");
        builder.append("   vec3 tem = xyzcolor * xyz2Lab_Coeff;\n");
        builder.append("   bvec3 lowerMult = bvec3(tem.x <= 0.008856, tem.y <= 0.008856, tem.z <= 0.008856);\n");
        builder.append("   bvec3 upperMult = bvec3(tem.x >= 0.008856, tem.y >= 0.008856, tem.z >= 0.008856);\n");
        builder.append("   vec3 lower = ((7.787 * tem) + xyz2Lab_linearseg_val) * vec3(lowerMult);\n");
        builder.append("   vec3 upper = pow(tem, xyz2Lab_powseg_term) * vec3(upperMult);\n");
        builder.append("   vec3 v = lower + upper;\n");
        builder.append("   return vec3(v.y, v.x - v.y, v.y - v.z) * vec3(116.0, 500.0, 200.0) - vec3(16.0, 0.0, 0.0);\n");
        builder.append("}\n");
        builder.append("\n");
        // Packs Lab into roughly 0 to 1. L is multiplied by 0.01, while a and b are multiplied by
        // the second coefficient and by 0.5 and then shifted by 0.5. A neutral colour with a = b =
        // 0 therefore lands at 0.5.
        builder.append("vec3 rgb2Lab(vec3 rgbcolor) {\n");
        builder.append("   const vec2 rgb2Lab_Coeffs = vec2(0.01, 0.007874015748031);\n");
        builder.append("   vec3 lab = xyz2Lab(rgb2Xyz(rgbcolor));\n");
        builder.append("   return lab * rgb2Lab_Coeffs.xyy * vec3(1.0, 0.5, 0.5) + vec3(0.0, 0.5, 0.5);\n");
        builder.append("}\n");
        builder.append("\n");
        // Inverse of xyz2Lab: rebuilds the three f terms from L, a and b and undoes the cube or
        // linear segment. It then multiplies by the white values, whose reciprocals are the
        // coefficients xyz2Lab scaled by.
        builder.append("vec3 lab2Xyz(vec3 c) {\n");
        builder.append("   const float one_o_116 = 0.008620689655172;\n");
        builder.append("   const float one_o_116_scale_16 = 0.137931034482759;\n");
        builder.append("   const float one_o_7787 = 0.128419160138693;\n");
        builder.append("   const float one_o_500 = 0.002;\n");
        builder.append("   const float one_o_200 = 0.005;\n");
        builder.append("   float fy = (c.x + 16.0) * one_o_116;\n");
        builder.append("   vec3 f = vec3( (c.y * one_o_500 + fy), fy, (fy - c.z * one_o_200));\n");
        builder.append("   bvec3 lowerMult = bvec3(f.x <= 0.206897, f.y <= 0.206897, f.z <= 0.206897);\n");
        builder.append("   bvec3 upperMult = bvec3(f.x >= 0.206897, f.y >= 0.206897, f.z >= 0.206897);\n");
        builder.append("   vec3 lower = ((f - one_o_116_scale_16) * one_o_7787) * vec3(lowerMult);\n");
        builder.append("   vec3 upper = (f * f * f) * vec3(upperMult);\n");
        builder.append("   vec3 fyxz = lower + upper;\n");
        builder.append("   return fyxz * vec3(95.047, 100.000, 108.883);\n");
        builder.append("}\n");
        builder.append("\n");
        // Divides by 100, applies the XYZ-to-linear-RGB matrix and re-encodes each channel with
        // the linear or power segment of the sRGB curve. Results outside 0 to 1 are not clamped
        // here.
        builder.append("vec3 xyz2rgb(vec3 xyzcolor) {\n");
        builder.append("   const mat3 varMat = mat3(vec3(3.2406, -1.5372, -0.4986), vec3(-0.9689, 1.8758, 0.0415), vec3(0.0557, -0.2040, 1.0570));\n");
        builder.append("   const float one_o_100 = 0.01;\n");
        builder.append("   const float one_o_24 = 0.416666666666667;\n");
        builder.append("   vec3 temp = (xyzcolor * one_o_100) * varMat;\n");
        builder.append("   bvec3 lowerMult = bvec3(temp.x <= 0.0031308, temp.y <= 0.0031308, temp.z <= 0.0031308);\n");
        builder.append("   bvec3 upperMult = bvec3(temp.x >= 0.0031308, temp.y >= 0.0031308, temp.z >= 0.0031308);\n");
        builder.append("   vec3 lower = (temp * 12.92) * vec3(lowerMult);\n");
        builder.append("   vec3 upper = ((1.055 * pow(temp, vec3(one_o_24))) - 0.055) * vec3(upperMult);\n");
        builder.append("   return lower + upper;\n");
        builder.append("}\n");
        builder.append("\n");
        // Undoes the packing from rgb2Lab by subtracting 0.5 and multiplying by 100, 254, 254. For
        // example, a packed a of 0.75 becomes 0.25 × 254 = 63.5.
        builder.append("vec3 lab2rgb(vec3 c) {\n");
        builder.append("    return xyz2rgb(lab2Xyz((c - vec3(0.0, 0.5, 0.5)) * vec3(100.0, 254.0, 254.0)));\n");
        builder.append("}\n");
        builder.append("\n");
        builder.append("void main() {\n");
        builder.append("    vec4 texel = texture2D(inputImageTexture0, textureCoordinate);\n");
        // Clamping keeps every packed component in 0 to 1, so the rounding below can only produce
        // the seven levels 0 to 6.
        builder.append("    vec3 color = clamp(rgb2Lab(texel.xyz), 0.0, 1.0);\n");
        // floor(L * 6 + 0.5) rounds to the nearest of 0..6, and multiplying by 0.1667 maps that
        // back to about 0..1. For L = 0.42, 2.52 + 0.5 floors to 3, giving about 0.5. The packed a
        // and b pass through untouched, so only lightness is banded.
        builder.append("    gl_FragColor = vec4(lab2rgb(vec3(floor(color.x * 6.0 + 0.5) * 0.1667, color.yz)), texel.a);\n");
        builder.append("}\n");
        return builder.toString();
    }

}
