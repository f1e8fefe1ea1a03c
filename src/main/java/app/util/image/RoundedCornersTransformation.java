/*
 * Rounds a bitmap's corners into a same-sized bitmap taken from Glide's pool. equals, hashCode and
 * updateDiskCacheKey all derive from radius and cornerType, so Glide's memory and disk caches keep
 * different roundings apart and reuse equal ones.
 */
package app.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of a bitmap by radius pixels; cornerType picks the
 * corners, so two halves (LEFT and RIGHT) can join into one rounded card.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL,
        LEFT,
        RIGHT
    }

    private static final String ID = "app.util.image.RoundedCornersTransformation";

    public final int radius;
    public final CornerType cornerType;

    public RoundedCornersTransformation(int radius) {
        this(radius, CornerType.ALL);
    }

    public RoundedCornersTransformation(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader paints the source pixels, so every shape drawn with this paint copies the
        // matching region of the source rather than a flat colour.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // the corners that stay square are painted over with plain rectangles
        if (cornerType == CornerType.LEFT) {
            // LEFT keeps the left corners round by repainting the rightmost radius pixels square;
            // e.g. width 200 and radius 16 repaint x 184 to 200, and the max keeps the strip
            // inside the bitmap when radius exceeds width.
            canvas.drawRect(new RectF(Math.max(0, width - radius), 0, width, height), paint);
        } else if (cornerType == CornerType.RIGHT) {
            // RIGHT mirrors this, repainting the leftmost radius pixels, clipped to the width.
            canvas.drawRect(new RectF(0, 0, Math.min(width, radius), height), paint);
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Equal transformations give equal hashes, as equals requires; radius 8 with RIGHT adds 80
        // + 2 to the ID's hash.
        return ID.hashCode() + radius * 10 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The corner type is written by its name, so radius 8 with LEFT digests the ID followed by
        // "8LEFT".
        messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
