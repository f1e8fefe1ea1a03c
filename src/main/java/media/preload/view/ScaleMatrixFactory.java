package media.preload.view;

import android.graphics.Matrix;

/**
 * Builds scale matrices pivoted according to the view size.
 */
public final class ScaleMatrixFactory {
    public Size displaySize;
    public Size viewSize;

    public ScaleMatrixFactory(Size iSize, Size iSize2) {
        this.viewSize = iSize;
        this.displaySize = iSize2;
    }

    public static Matrix createScaleMatrix(float f2, float f3, float f4, float f5) {
        Matrix matrix = new Matrix();
        matrix.setScale(f2, f3, f4, f5);
        return matrix;
    }

    /**
     * Type 2 scales about the top-left corner, and types 4 and 25 scale about the view centre. Any
     * other type throws.
     */
    public final Matrix getScaleTypeMatrix(float f2, float f3, int n2) {
        if (n2 != 2) {
            if (n2 != 4) {
                if (n2 != 25) {
                    throw new IllegalArgumentException("Illegal ScalableType");
                }
                Size iSize = this.viewSize;
                // A 1080x1920 view gives a pivot of (540, 960).
                return ScaleMatrixFactory.createScaleMatrix(f2, f3, iSize.width / 2.0f, iSize.height / 2.0f);
            }
            Size iSize = this.viewSize;
            return ScaleMatrixFactory.createScaleMatrix(f2, f3, iSize.width / 2.0f, iSize.height / 2.0f);
        }
        return ScaleMatrixFactory.createScaleMatrix(f2, f3, 0.0f, 0.0f);
    }
}
