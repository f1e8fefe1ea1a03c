/*
 * Sizes a TextView to a 168dp square unless the parent gives an AT_MOST or EXACTLY size. While
 * showCorners is set, it also draws four white corner brackets around that square on top of its
 * text. Each constructor calls initPaints, so the paints exist before any draw.
 */
package com.lanredor.kaka.business.camera.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.density.DensityUtils;

import java.util.LinkedHashMap;

public final class FaceTipView extends AppCompatTextView {

    /**
     * Converted once when the class loads; it is the length of each bracket arm.
     */
    public static final int cornerSize = DensityUtils.dpToPx(14f);
    /**
     * tipHeight and tipWidth are both 168dp, which onDraw relies on when it uses tipWidth for the
     * bottom edge.
     */
    public static final int tipHeight = DensityUtils.dpToPx(168f);
    public static final int tipWidth = DensityUtils.dpToPx(168f);
    public Paint paint;
    public TextPaint textPaint;
    /**
     * Only gates onDraw; setting it does not request a redraw by itself.
     */
    public boolean showCorners = false;

    public FaceTipView(Context context) {
        super(context);
        new LinkedHashMap();
        initPaints();
    }

    public FaceTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap();
        initPaints();
    }

    public FaceTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new LinkedHashMap();
        initPaints();
    }

    public final void initPaints() {
        TextPaint textPaint = new TextPaint();
        this.textPaint = textPaint;
        textPaint.setColor(-1);
        this.textPaint.setAntiAlias(false);
        Paint paint = new Paint();
        this.paint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(-1);
        this.paint.setAntiAlias(false);
        // drawLine strokes with this 3dp width and the round caps even though the style is FILL.
        this.paint.setStrokeWidth(DensityUtils.dpToPx(3f));
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
    }

    // Uses the spec's size for AT_MOST and EXACTLY, otherwise the default size
    public final int resolveDimension(int defaultSize, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Example: an AT_MOST spec of 300px returns 300 rather than the smaller default, so
        // AT_MOST is not capped; an UNSPECIFIED spec returns the 168dp default.
        return (mode == Integer.MIN_VALUE || mode == 1073741824) ? size : defaultSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.showCorners) {
            return;
        }
        canvas.save();
        // Four corner brackets framing the face area
        canvas.drawLine(0.0f, 0.0f, 0.0f, cornerSize, this.paint);
        canvas.drawLine(0.0f, 0.0f, cornerSize, 0.0f, this.paint);
        // 154dp is 168 minus the 14dp arm, so the arms on the far edges are also 14dp long.
        canvas.drawLine(0.0f, DensityUtils.dpToPx(154.0f), 0.0f, tipWidth, this.paint);
        canvas.drawLine(0.0f, tipWidth, cornerSize, tipWidth, this.paint);
        canvas.drawLine(DensityUtils.dpToPx(154.0f), 0.0f, tipWidth, 0.0f, this.paint);
        canvas.drawLine(tipWidth, 0.0f, tipWidth, cornerSize, this.paint);
        canvas.drawLine(tipWidth, DensityUtils.dpToPx(154.0f), tipWidth, tipWidth, this.paint);
        canvas.drawLine(DensityUtils.dpToPx(154.0f), tipWidth, tipWidth, tipWidth, this.paint);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called, so the measured size comes only from the specs and the
        // defaults, and the text does not affect it.
        setMeasuredDimension(resolveDimension(tipWidth, widthMeasureSpec), resolveDimension(tipHeight, heightMeasureSpec));
    }
}
