/*
 * TypefaceSpan built with a null family name; both update hooks read the style of the paint's
 * current typeface and then throw a NullPointerException instead of changing the paint.
 */
package com.lanredor.kaka.widgets.v.text;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    protected CustomTypefaceSpan() {
        super((String) null);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        Typeface oldTypeface = tp.getTypeface();
        // Style 0 is Typeface.NORMAL, used when the paint has no typeface.
        int oldStyle = oldTypeface != null ? oldTypeface.getStyle() : 0;
        // no custom typeface is available to apply
        throw null;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        Typeface oldTypeface = paint.getTypeface();
        int oldStyle = oldTypeface != null ? oldTypeface.getStyle() : 0;
        // no custom typeface is available to apply
        throw null;
    }

}
