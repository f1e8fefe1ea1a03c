/*
 * Text view that draws its text with fill plus a 0.8 px stroke for a heavier look; on the one
 * manufacturer excluded by the string check, the style stays plain fill and the stroke width has
 * no effect. Every constructor funnels into the three-argument one.
 */
package com.lanredor.kaka.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.KakaUtils;

public class LargerSizeTextView extends AppCompatTextView {
    public LargerSizeTextView(Context context) {
        this(context, null);
    }
    public LargerSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public LargerSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextPaint paint = getPaint();
        if(!TextUtils.equals("smartisan", KakaUtils.getManufacturer())) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        paint.setStrokeWidth(0.8f);
    }

}
