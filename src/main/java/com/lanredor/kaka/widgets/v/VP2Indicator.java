/*
 * Draws a row of filled dots, one per page, with the dot at selectedIndex in the selected color
 * and the rest in the normal color. onMeasure sizes the view to fit the dots exactly, and onDraw
 * places them left to right from x 0 with the same radius and spacing, so the last dot ends at the
 * measured width. The class never calls invalidate or requestLayout itself, so callers that change
 * dotCount or selectedIndex must do so.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lanredor.kaka.R;
import androidx.annotation.Nullable;

public class VP2Indicator extends View {
    public int   dotRadius    = 0;
    public int   dotCount      = 0;
    public int   selectedIndex = 0;
    public int   totalWidth;
    public int   indicatorHeight;
    public ColorStateList selectedColor;
    public ColorStateList normalColor;
    public int             dotSpacing;
    public Paint normalPaint;
    public Paint   selectedPaint;

    public VP2Indicator(Context context) {
        this(context, null);
    }

    public VP2Indicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VP2Indicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only each list's default color goes into the paints, so view state changes never alter
        // the dot colors; a missing list falls back to gray or red.
        selectedColor = getContext().getColorStateList(R.color.indicator_selected);
        normalColor = getContext().getColorStateList(R.color.indicator_normal);
        dotSpacing = dpToPx(6);
        dotRadius = dpToPx(3);
        {
            normalPaint = new Paint();
            normalPaint.setStyle(Paint.Style.FILL);
            normalPaint.setAntiAlias(true);
            normalPaint.setColor(normalColor == null ? Color.GRAY : normalColor.getDefaultColor());

            selectedPaint = new Paint();
            selectedPaint.setStyle(Paint.Style.FILL);
            selectedPaint.setAntiAlias(true);
            selectedPaint.setColor(selectedColor == null ? Color.RED : selectedColor.getDefaultColor());

            RectF rectF = new RectF();
        }
        // dotCount is still 0 here, so selectedIndex becomes -1 and the view is set GONE; no dot
        // index matches -1 when drawn.
        if (selectedIndex >= dotCount) {
            selectedIndex = dotCount - 1;
        }
        int visibility = dotCount > 1 ? VISIBLE : GONE;
        setVisibility(visibility);
        VdsAgent.onSetViewVisibility(this, visibility);
    }

    public int dpToPx(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel; for example, 3dp at density
        // 2.75 gives 8.25 + 0.5, truncated to 8.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division, so an odd height puts the centers half a pixel above the middle.
        float centerY = indicatorHeight / 2;
        for (int i = 0; i < dotCount; i++) {
            // Each center sits one diameter plus one spacing after the previous one; with radius
            // 9px and spacing 18px the centers are 9, 45 and 81.
            float centerX = dotRadius * (2 * i + 1) + (dotSpacing ) * i;
            canvas.drawCircle(centerX, centerY, dotRadius, i == selectedIndex ? selectedPaint : normalPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The width spec is ignored: three dots with radius 9 and spacing 18 give 54 + 36 = 90,
        // the right edge of the last dot. Height takes the spec size but never less than one
        // diameter.
        totalWidth = dotRadius * 2 * dotCount + (dotSpacing ) * (dotCount - 1);
        indicatorHeight = Math.max(heightSize, dotRadius * 2);
        setMeasuredDimension(totalWidth, indicatorHeight);
    }
}
