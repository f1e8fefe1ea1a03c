/*
 * Builds android.graphics.Matrix scale transforms for a view, choosing the scaling pivot from a
 * scale type code and the stored view size.
 */
package media.preload.view;

import android.graphics.Matrix;

public final class ScaleMatrixFactory {
    public Size displaySize;
    public Size viewSize;

    public ScaleMatrixFactory(Size viewSize, Size displaySize) {
        this.viewSize = viewSize;
        this.displaySize = displaySize;
    }

    public static Matrix createScaleMatrix(float scaleX, float scaleY, float pivotX, float pivotY) {
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        return matrix;
    }

    /**
     * Type 2 scales about the origin (0, 0), and types 4 and 25 scale about the view centre; for
     * example, a 1080 by 1920 view gives the pivot (540.0, 960.0). Any other code throws
     * IllegalArgumentException.
     */
    public final Matrix getScaleTypeMatrix(float scaleX, float scaleY, int scaleType) {
        if (scaleType != 2) {
            if (scaleType != 4) {
                if (scaleType != 25) {
                    throw new IllegalArgumentException("Illegal ScalableType");
                }
                Size iSize = this.viewSize;
                return ScaleMatrixFactory.createScaleMatrix(scaleX, scaleY, iSize.width / 2.0f, iSize.height / 2.0f);
            }
            Size iSize = this.viewSize;
            return ScaleMatrixFactory.createScaleMatrix(scaleX, scaleY, iSize.width / 2.0f, iSize.height / 2.0f);
        }
        return ScaleMatrixFactory.createScaleMatrix(scaleX, scaleY, 0.0f, 0.0f);
    }
}
