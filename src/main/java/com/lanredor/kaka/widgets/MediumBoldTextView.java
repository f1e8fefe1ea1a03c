/*
 * Text view made heavier by drawing text with fill plus stroke, except on the one manufacturer
 * excluded by the string check, where the style stays plain fill. The stroke width comes from the
 * first MediumBold styled attribute and defaults to 0.8 px when that attribute is unset.
 */
package com.lanredor.kaka.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.KakaUtils;

import com.lanredor.kaka.R;

public class MediumBoldTextView extends AppCompatTextView {
    public MediumBoldTextView(Context context) {
        this(context, null);
    }
    public MediumBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextPaint paint = getPaint();
        if(!TextUtils.equals("smartisan", KakaUtils.getManufacturer())) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.MediumBold,defStyleAttr,0);
        float stroke = typedArray.getFloat(0,0.8f);
        paint.setStrokeWidth(stroke);

    }
}
