/*
 * Computes a width and height whose ratio stays at aspectRatio within the limits of two measure
 * specs. The results go into the width and height fields, which stay null until onMeasure first
 * runs.
 */
package app.ui.ratio;

import android.view.View;

public class AspectRatioMeasurer {
    public double aspectRatio;
    public Integer width = null;
    public Integer height = null;

    public AspectRatioMeasurer(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        double aspectRatio = this.aspectRatio;

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED spec sets no bound, so its size becomes Integer.MAX_VALUE and each min
        // below picks the other side.
        int widthSize = (widthMode == View.MeasureSpec.UNSPECIFIED)
                ? Integer.MAX_VALUE
                : View.MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = (heightMode == View.MeasureSpec.UNSPECIFIED)
                ? Integer.MAX_VALUE
                : View.MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == View.MeasureSpec.EXACTLY
                && widthMode == View.MeasureSpec.EXACTLY) {
            // Width and height are exactly specified
            width = widthSize;
            height = heightSize;
        } else if (heightMode == View.MeasureSpec.EXACTLY) {
            // only height is exactly specified
            width = (int) Math.min(widthSize, heightSize * aspectRatio);
            height = (int) (width / aspectRatio);
        } else if (widthMode == View.MeasureSpec.EXACTLY) {
            // only width is exactly specified
            height = (int) Math.min(heightSize, widthSize / aspectRatio);
            width = (int) (height * aspectRatio);
        } else if (widthSize > heightSize * aspectRatio){
            // No EXACTLY specs specified, maximize ratio bounded by whichever spec is smaller
            height = heightSize;
            width = (int) (height * aspectRatio);
        } else {
            width = widthSize;
            height = (int) (width / aspectRatio);
        }
    }
}
