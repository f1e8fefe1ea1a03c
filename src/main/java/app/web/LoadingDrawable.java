/*
 * Drawable that shows progress as a ring: a full track circle with a progress arc over it, drawn
 * clockwise from the top in proportion to the level out of maxLevel. Setting the level stores it
 * and asks for a redraw. Alpha, color filter and opacity follow the progress paint only.
 */
package app.web;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.lanredor.kaka.R;

import app.util3.AppHolder;

public class LoadingDrawable extends Drawable {
    public int maxLevel = 10000;

    public float radius = 30;
    public float strokeWidth = 5;
    public int trackColor = 0xFFADADAD;
    public int progressColor = AppHolder.getApplication().getResources().getColor( R.color.app_green );
    public float arcRadius;

    public int centerX;
    public int centerY;

    public int level;

    public Paint trackPaint;
    public Paint progressPaint;

    public LoadingDrawable() {
        // Field initializers run first, so this is 30 + 5 / 2 = 32.5, putting the arc at the
        // middle of the stroke just outside radius. Changing radius or strokeWidth later updates
        // neither this value nor the paints.
        arcRadius = radius + strokeWidth / 2;

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    public final void drawArc(Canvas canvas, int progress, Paint paint) {
        // Zero or negative progress draws nothing. Example: progress 2500 of 10000 sweeps 2500 /
        // 10000 * 360 = 90 degrees, starting at -90 (the top) and ending at the right.
        if (progress > 0) {
            Rect rect = getBounds();
            centerX = rect.centerX();
            centerY = rect.centerY();

            RectF arcRectF = new RectF();
            arcRectF.left = centerX - arcRadius;
            arcRectF.top = centerY - arcRadius;
            arcRectF.right = centerX - arcRadius + 2 * arcRadius;
            arcRectF.bottom = centerY - arcRadius + 2 * arcRadius;
            canvas.drawArc(arcRectF, -90, (float) progress / maxLevel * 360f, false, paint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        drawArc(canvas, maxLevel, trackPaint);
        drawArc(canvas, level, progressPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        progressPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        progressPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The top byte of the progress color is its alpha, so the color resource alone decides the
        // result.
        int alpha = progressPaint.getColor() >>> 24;
        if (alpha == 255) {
            return PixelFormat.OPAQUE;
        } else if (alpha == 0) {
            return PixelFormat.TRANSPARENT;
        }
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean onLevelChange(int level) {
        this.level = level;
        // Only levels strictly between 0 and 10000 redraw and report a change; 0 and 10000 are
        // stored but not redrawn.
        if (level > 0 && level < 10000) {
            invalidateSelf();
            return true;
        }
        return false;
    }

}
