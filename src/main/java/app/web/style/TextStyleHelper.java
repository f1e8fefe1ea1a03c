package app.web.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanredor.kaka.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Text styling of the v views from their VText attributes: bold text, and a background of a fill
 * or gradient colour with rounded corners and a stroke. Also the app's typefaces by weight.
 */
public class TextStyleHelper {

    /** The views whose attributes asked for bold text, so a new text appearance keeps it. */
    private static final Map<TextView, Boolean> boldViews = new WeakHashMap<>();

    public static void apply(TextView view, Context context, AttributeSet attrs, int defStyleAttr) {
        // Without attributes there is nothing to style. defStyleAttr supplies defaults only when
        // attrs exist.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VText, defStyleAttr, 0);
        boolean bold = a.getBoolean(R.styleable.VText_vtBold, false);
        boolean hasBackground = a.hasValue(R.styleable.VText_vtBackgroundColor);
        // A gradient needs both ends. With only one end set, the fill colour is used instead.
        boolean hasGradient = a.hasValue(R.styleable.VText_vtGradientStart) && a.hasValue(R.styleable.VText_vtGradientEnd);
        boolean hasStroke = a.hasValue(R.styleable.VText_vtStrokeColor);
        if (hasBackground || hasGradient || hasStroke) {
            GradientDrawable background = new GradientDrawable();
            // When a gradient and a fill colour are both set, the gradient wins.
            if (hasGradient) {
                background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                background.setColors(new int[]{a.getColor(R.styleable.VText_vtGradientStart, 0),
                        a.getColor(R.styleable.VText_vtGradientEnd, 0)});
            } else {
                // With only a stroke set, this fills with colour 0, which is fully transparent.
                background.setColor(a.getColor(R.styleable.VText_vtBackgroundColor, 0));
            }
            background.setCornerRadius(a.getDimension(R.styleable.VText_vtCornerRadius, 0f));
            if (hasStroke) {
                // The stroke width defaults to 1 px when only the stroke colour is given.
                background.setStroke(a.getDimensionPixelSize(R.styleable.VText_vtStrokeWidth, 1),
                        a.getColor(R.styleable.VText_vtStrokeColor, 0));
            }
            view.setBackground(background);
        }
        if (a.hasValue(R.styleable.VText_vtDrawablePadding)) {
            view.setCompoundDrawablePadding(a.getDimensionPixelSize(R.styleable.VText_vtDrawablePadding, 0));
        }
        // Recycled after the last attribute read, so the array must not be touched again below.
        a.recycle();
        if (bold) {
            // The map has weak keys, so a view that is no longer referenced drops out without
            // explicit removal.
            boldViews.put(view, Boolean.TRUE);
            refresh(view);
        }
    }

    /** Sets bold again on a view whose attributes asked for it, after its text appearance changed. */
    public static void refresh(TextView view) {
        if (boldViews.containsKey(view)) {
            // Keeps the current typeface family and adds bold, so a custom font survives.
            view.setTypeface(view.getTypeface(), Typeface.BOLD);
        }
    }

    /** Typeface by weight: 0 regular, 1 light, 2 medium, 3 bold. */
    public static Typeface getTypeface(int weight) {
        // Any weight outside 1..3, negatives included, gives the regular default.
        switch (weight) {
            case 1:
                return Typeface.create("sans-serif-light", Typeface.NORMAL);
            case 2:
                return Typeface.create("sans-serif-medium", Typeface.NORMAL);
            case 3:
                return Typeface.DEFAULT_BOLD;
            default:
                return Typeface.DEFAULT;
        }
    }
}
