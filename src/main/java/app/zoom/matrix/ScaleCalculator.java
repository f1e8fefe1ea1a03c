/*
 * Computes Android scale matrices that map a source size onto a target size in fit, fill or
 * actual-size modes, anchored at one of nine pivot points on the source. Each mode derives
 * per-axis factors and passes them to getPivotMatrix, which turns the pivot number into
 * coordinates. Both sizes need nonzero dimensions, or the ratios become infinite or NaN.
 */
package app.zoom.matrix;

import android.graphics.Matrix;

public class ScaleCalculator {
    public VideoSize sourceSize;
    public VideoSize targetSize;

    public ScaleCalculator(VideoSize sourceSize, VideoSize targetSize) {
        this.sourceSize = sourceSize;
        this.targetSize = targetSize;
    }

    public final Matrix getCenterMatrix() {
        // Fit mode anchored at pivot 5, the source's center.
        return getFitMatrix(5);
    }

    /**
     * Example with source 800x400 and target 200x200: the ratios are 4 and 2, the max is 4, and
     * the factors are (1, 2). The axis with the larger ratio is kept and the other is stretched up
     * to match it.
     */
    public final Matrix getFillMatrix(int pivot) {
        float widthScale = sourceSize.width / (float) targetSize.width;
        float heightScale = sourceSize.height / (float) targetSize.height;
        float maxScale = Math.max(widthScale, heightScale);
        return getPivotMatrix(maxScale / widthScale, maxScale / heightScale, pivot);
    }

    /**
     * Same example: the min is 2, so the factors are (0.5, 1). The axis with the smaller ratio is
     * kept and the other shrinks down to match it.
     */
    public final Matrix getFitMatrix(int pivot) {
        float widthScale = sourceSize.width / (float) targetSize.width;
        float heightScale = sourceSize.height / (float) targetSize.height;
        float minScale = Math.min(widthScale, heightScale);
        return getPivotMatrix(minScale / widthScale, minScale / heightScale, pivot);
    }

    public final Matrix createScaleMatrix(float widthScale, float heightScale, float pivotX, float pivotY) {
        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale, pivotX, pivotY);
        return matrix;
    }

    // Pivots 1-9 walk the source's 3x3 grid column by column (left, middle, right), each from top to bottom.
    public final Matrix getPivotMatrix(float widthScale, float heightScale, int pivot) {
        switch (pivot) {
            case 1: {
                return createScaleMatrix(widthScale, heightScale, 0, 0);
            }
            case 2: {
                return createScaleMatrix(widthScale, heightScale, 0, sourceSize.height / 2f);
            }
            case 3: {
                return createScaleMatrix(widthScale, heightScale, 0, sourceSize.height);
            }
            case 4: {
                return createScaleMatrix(widthScale, heightScale, sourceSize.width / 2f, 0);
            }
            case 5: {
                return createScaleMatrix(widthScale, heightScale, sourceSize.width / 2f, sourceSize.height / 2f);
            }
            case 6: {
                return createScaleMatrix(widthScale, heightScale, sourceSize.width / 2f, sourceSize.height);
            }
            case 7: {
                return createScaleMatrix(widthScale, heightScale, sourceSize.width, 0);
            }
            case 8: {
                return createScaleMatrix(widthScale, heightScale, sourceSize.width, sourceSize.height / 2f);
            }
            case 9: {
                return createScaleMatrix(widthScale, heightScale, sourceSize.width, sourceSize.height);
            }
            default:
                // Any pivot outside 1 to 9 throws.
                throw new IllegalArgumentException("Illegal PivotPoint");
        }
    }

    /**
     * Factors are target over source per axis, so the same example gives (0.25, 0.5).
     */
    public final Matrix getActualSizeMatrix(int pivot) {
        return getPivotMatrix(targetSize.width / (float) sourceSize.width, targetSize.height / (float) sourceSize.height, pivot);
    }
}
