/*
 * Clips a FrameLayout and its children to a rectangle with separately sized rounded corners, and
 * can stroke a border along the inside of that outline. The constructor reads radii and border
 * settings from R.styleable.RoundCornerLayout. initCornerClip then decides whether a
 * HoleMaskDrawer exists, and setupBorderPaint decides whether a border paint exists. rebuildPaths
 * turns the current size into clipPath, borderPath and the helper's two paths, and onSizeChanged
 * reruns it on each resize. draw wraps all drawing in a saved layer and paints the helper's hole
 * path over it. dispatchDraw strokes the border after the children.
 */
package com.lanredor.kaka.view.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.kaka.R;

import app.ui.mask.HoleMaskDrawer;

public class RoundCornerFrameLayoutLayout extends FrameLayout {

    @NonNull
    public final Path clipPath = new Path();
    @NonNull
    public final Path borderPath = new Path();
    @Nullable
    public HoleMaskDrawer cornerClip;
    /**
     * Created and dropped together with cornerClip by initCornerClip; draw only renders the view's
     * own content into the layer while this is non-null.
     */
    @Nullable
    public HoleMaskDrawer.MaskListener drawCallback;
    public int topLeftRadius = 0;
    public int topRightRadius = 0;
    public int bottomLeftRadius = 0;
    public int bottomRightRadius = 0;
    public int borderWidth = 0;
    public int borderColor = Color.BLACK;

    @Nullable
    public Paint borderPaint;
    @Nullable
    public Shader borderShader;

    public RoundCornerFrameLayoutLayout(Context context) {
        this(context, null);
    }

    public RoundCornerFrameLayoutLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerFrameLayoutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attribute indices within R.styleable.RoundCornerLayout
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerLayout);
        // Index 0 is the shared radius and is the default for each corner attribute, so one radius
        // gives four equal corners while a corner attribute overrides only that corner.
        int radius = t.getDimensionPixelOffset(0, 0);
        topLeftRadius = t.getDimensionPixelOffset(5, radius);
        topRightRadius = t.getDimensionPixelOffset(6, radius);
        bottomLeftRadius = t.getDimensionPixelOffset(3, radius);
        bottomRightRadius= t.getDimensionPixelOffset(4, radius);
        borderWidth = t.getDimensionPixelOffset(2, 0);
        borderColor = t.getColor(1, 0);
        t.recycle();

        initCornerClip();
        setupBorderPaint();
    }

    /**
     * Returns false and drops the helper and callback when all four radii are zero and borderWidth
     * is not positive; otherwise reuses existing instances or creates them and returns true, which
     * tells callers to rebuild the paths.
     */
    public final boolean initCornerClip() {
        if (topLeftRadius == 0 && topRightRadius == 0 && bottomLeftRadius == 0 && bottomRightRadius == 0 && borderWidth <= 0) {
            cornerClip = null;
            drawCallback = null;
            return false;
        } else {
            // A FrameLayout skips draw by default; without this the overridden draw, with its
            // layer and hole path, would not run.
            setWillNotDraw(false);
            if (cornerClip == null) {
                cornerClip = new HoleMaskDrawer();
            }
            if (drawCallback == null) {
                drawCallback = new HoleMaskDrawer.MaskListener() {

                };
            }
            return true;
        }
    }

    /**
     * A positive width gets a new anti-aliased stroke paint with round joins, using borderShader
     * if set and borderColor otherwise, and returns true; zero or less clears the paint, so
     * dispatchDraw draws no border, and returns false.
     */
    public final boolean setupBorderPaint() {
        if (borderWidth > 0) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeJoin(Paint.Join.ROUND);
            borderPaint.setStrokeCap(Paint.Cap.ROUND);
            if (borderShader != null) {
                borderPaint.setShader(borderShader);
            } else {
                borderPaint.setColor(borderColor);
            }
            return true;
        } else {
            borderPaint = null;
            return false;
        }
    }

    public final void rebuildPaths(int w, int h) {
        // Half the border, rounded up: a 5 px border gives ceil(2.5) = 3, so a 10 px corner clips
        // at radius 13, while a 0 px corner stays square.
        int adjBorder = (int) Math.ceil(1f * borderWidth / 2);
        float topLeft = topLeftRadius > 0 ? topLeftRadius + adjBorder : 0;
        float topRight = topRightRadius > 0 ? topRightRadius + adjBorder : 0;
        float bottomLeft = bottomLeftRadius > 0 ? bottomLeftRadius + adjBorder : 0;
        float bottomRight = bottomRightRadius > 0 ? bottomRightRadius + adjBorder : 0;

        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, w, h),
                new float[]{
                        topLeft,
                        topLeft,
                        topRight,
                        topRight,
                        bottomRight,
                        bottomRight,
                        bottomLeft,
                        bottomLeft
                }, Path.Direction.CW);
        HoleMaskDrawer drawer = cornerClip;
        if (drawer != null) {
            drawer.holePath.set(clipPath);
            if (Build.VERSION.SDK_INT >= 28) {
                drawer.holePath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            }
            drawer.clipPath.set(clipPath);
        }

        // A stroke is centred on its path, so insetting by half the width keeps it inside the
        // view: a 4 px border is inset by 2 and covers 0 to 4. These corners use the raw radii,
        // not the widened ones.
        float adj = 1f * borderWidth / 2;
        borderPath.reset();
        borderPath.addRoundRect(new RectF(adj, adj, w - adj, h - adj),
                new float[]{
                        topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius
                }, Path.Direction.CW);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // draw border
        if (borderPaint != null && !borderPath.isEmpty()) {
            canvas.drawPath(borderPath, borderPaint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        HoleMaskDrawer clip = this.cornerClip;
        if (clip == null) {
            super.draw(canvas);
        } else {
            HoleMaskDrawer.MaskListener callback = this.drawCallback;

            // When hasSurfaceView reports true, clipPath is drawn with the helper's clear paint
            // straight onto the canvas, before the layer is opened.
            boolean isUnder = HoleMaskDrawer.hasSurfaceView(this, true);
            boolean isUnderWater = isUnder;
            if (isUnderWater) {
                Canvas canvas2 = canvas;
                Path mPath = clip.clipPath;
                Paint mPaint = clip.clearPaint;
                canvas2.drawPath(mPath, mPaint);
            }

            int cx = 0;
            int cy = 0;
            // The layer spans the whole canvas, so the content, the border from dispatchDraw and
            // the hole path are composited together at restoreToCount.
            int cr = canvas.getWidth();
            int cb = canvas.getHeight();
            // save the whole canvas
            int l = canvas.saveLayer(cx, cy, cr, cb, null, Canvas.ALL_SAVE_FLAG);

            // draw View's original content
            if (callback != null) {
                super.draw(canvas);
            }

            // draw the holes
            Path mPath2 = clip.holePath;
            Paint mPaint2 = clip.holePaint;
            canvas.drawPath(mPath2, mPaint2);

            canvas.restoreToCount(l);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        rebuildPaths(w, h);
    }

    /**
     * The shader is cleared because setupBorderPaint prefers a shader over the colour.
     */
    public void setBorderColor(int color) {
        borderColor = color;
        borderShader = null;
        if (setupBorderPaint()) {
            // The measured size is 0 by 0 before the first measure; onSizeChanged later rebuilds
            // the paths with the real size.
            rebuildPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    public void setBorderShader(@Nullable Shader shader) {
        borderShader = shader;
        if (setupBorderPaint()) {
            rebuildPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    /**
     * Only the paint is refreshed here, and cornerClip is neither created nor dropped. On a view
     * with square corners, a border is then drawn by dispatchDraw without the layer in draw.
     */
    public void setBorderWidth(@IntRange(from = 0) int size) {
        borderWidth = size;
        if (setupBorderPaint()) {
            rebuildPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    /**
     * All four corners get the same value; the paths are rebuilt only if initCornerClip keeps a
     * clip, and a radius of 0 with no border drops the clip.
     */
    public void setRadius(int radius) {
        int i = radius;
        this.topLeftRadius = i;
        this.topRightRadius = i;
        this.bottomLeftRadius = i;
        this.bottomRightRadius = i;
        if (initCornerClip()) {
            rebuildPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }
}
