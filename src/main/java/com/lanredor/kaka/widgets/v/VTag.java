/*
 * Builds a pill-shaped tag: a FrameLayout that inflates a layout holding a LinearLayout container
 * with an optional left icon, a dot, a text view and an optional right icon. The constructor reads
 * the VTag XML attributes, then picks a numbered preset that sets height, margins, text size and a
 * rounded GradientDrawable background through setContainerHeight, setMargins and createBackground.
 * Styles 9 to 11 instead post tasks that finish the background later. Explicit text color and size
 * attributes are applied last so they override the preset, and blurredRoundBackground builds a
 * separate blurred, rounded bitmap from bgColor and radius.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.kaka.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.util2.Utils;
import app.util3.AppFlags;
import app.util3.AppHolder;
import app.util3.DensityUtils;
import app.util3.ErrorHandler;
import app.web.style.RenderScriptHolder;
import app.web.style.TagPostTaskA;
import app.web.style.TagPostTaskB;
import app.web.style.TagPostTaskC;

public class VTag extends FrameLayout {
    /**
     * Selects the preset applied in the constructor; 0 and any value without a case fall through
     * to applyDefaultStyle.
     */
    public int style;

    /**
     * Values of the last applied preset, in dp except contentSize which is passed to setTextSize
     * as sp; presets that pass literal margins leave marginStart and marginEnd at their previous
     * values.
     */
    public int marginStart;
    public int marginEnd;
    public int contentSize;
    /**
     * Also read by blurredRoundBackground, where it is used directly as a pixel radius.
     */
    public int radius;
    public int strokeWidth;
    public int tagHeight;
    @DrawableRes
    public int leftIcon;
    @DrawableRes
    public int rightIcon;
    /**
     * Integer.MAX_VALUE means no color attribute was given, so createBackground falls back to its
     * resource color.
     */
    @ColorInt
    public int bgColor;
    /**
     * Defaults to -1 when the attribute is absent; only style 10 uses it, to fill the dot.
     */
    @ColorInt
    public int dotColor;
    public VIcon ivLeft;
    public TextView content;
    public VIcon ivRight;
    /**
     * Comes from the attributes and stays null when none supply it.
     */
    public String text;
    /**
     * 1 is the unset marker; any other value replaces the preset color at the end of the
     * constructor.
     */
    @ColorInt
    public int textColor;
    /**
     * In pixels, as returned by getDimension; -1 means unset.
     */
    public float textSize;
    public LinearLayout container;
    public View dot;

    public VTag(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Makes a rounded GradientDrawable with radius and strokeW converted from dp. The fill uses
     * the bgColor field when it is set and ignores bg, so an XML color wins over every preset's
     * fill resource; the stroke always uses the stroke resource, and a strokeW of 0 shows no
     * border.
     */
    public Drawable createBackground(float radius, @ColorRes int bg, float strokeW, @ColorRes int stroke) {
        GradientDrawable drawable = new GradientDrawable();

        if (bgColor != Integer.MAX_VALUE) {
            drawable.setColor(bgColor);
        } else {
            drawable.setColor(getResources().getColor(bg));
        }
        drawable.setCornerRadius(DensityUtils.dpToPx(radius));

        drawable.setStroke(DensityUtils.dpToPx(strokeW), getResources().getColor(stroke));
        return drawable;
    }

    /**
     * Returns null unless both sizes are positive; otherwise blurs a fresh transparent bitmap,
     * floods it with bgColor and clips it to a rounded rectangle, so the drawable may be up to 3
     * pixels smaller on each axis than requested.
     */
    @Nullable
    public Drawable blurredRoundBackground(int width, int height) {
        if (!(width > 0 && height > 0)) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int color = bgColor;
        int radius = this.radius;

        SystemClock.uptimeMillis();

        Bitmap scaled = bitmap;
        // Trim both sides down to a multiple of 4
        int width1 = bitmap.getWidth();
        int height1 = bitmap.getHeight();
        // For 103 x 50 the remainders are 3 and 2, giving 100 x 48; when nothing is trimmed the
        // original bitmap is kept.
        width1 -= width1 % 4;
        height1 -= height1 % 4;

        if (width1 != bitmap.getWidth() || height1 != bitmap.getHeight()) {
            boolean cacheEnabled = AppFlags.cacheEnabled;
            scaled = Bitmap.createBitmap(bitmap, 0, 0, width1, height1);
        }

        if (scaled.getConfig() != null) {
            scaled.getConfig();
        }
        if (!scaled.isRecycled()) {
            // Copies to a mutable ARGB_8888 bitmap so the blur result and the Canvas below can
            // write into it, since a region taken with createBitmap is immutable.
            scaled = scaled.copy(Bitmap.Config.ARGB_8888, true);
        }

        try {
            // Lazily create and share a single RenderScript instance
            RenderScript rs = (RenderScript) RenderScriptHolder.renderScript;
            if (rs == null) {
                rs = RenderScript.create(AppHolder.getApplication());
                RenderScriptHolder.renderScript = rs;
            }
            // Blurs in place: the output allocation shares the input's type, radius 14 is applied,
            // and the result is copied back into scaled.
            Allocation input = Allocation.createFromBitmap(rs, scaled);
            Allocation output = Allocation.createTyped(rs, input.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(14);
            script.setInput(input);
            script.forEach(output);
            output.copyTo(scaled);
        } catch (Throwable wtf) {
            ErrorHandler.swallowError(wtf);
        }

        boolean cacheEnabled = AppFlags.cacheEnabled;
        // Draw color
        Canvas canvas = new Canvas(scaled);
        // drawColor composites with source-over, so a translucent bgColor keeps part of the pixels
        // beneath it.
        canvas.drawColor(color);


        // The dp-valued radius field is applied here without conversion, as pixels.
        float roundPx = radius;
        Bitmap scaled1 = scaled;
        Bitmap output = Bitmap.createBitmap(scaled1.getWidth(), scaled1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, scaled1.getWidth(), scaled1.getHeight());
        final RectF rectF = new RectF(rect);


        paint.setAntiAlias(true);
        // Draws an opaque anti-aliased round rect as a mask on the cleared canvas; SRC_IN then
        // keeps the bitmap's pixels only inside the mask, cutting off the corners.
        canvas1.drawARGB(0, 0, 0, 0);
        canvas1.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas1.drawBitmap(scaled1, rect, rect, paint);
        // cleanup
        BitmapDrawable drawable = new BitmapDrawable(output);
        // scaled is always a copy by this point, so recycling the original blank bitmap does not
        // affect the drawn result.
        bitmap.recycle();
        return drawable;
    }

    /**
     * Sets start and end margins in dp on one of the four child views and ignores any other view.
     * The child must carry LinearLayout.LayoutParams or the cast throws; setLayoutParams is called
     * so the change requests a new layout.
     */
    public void setMargins(View v, int leftDip, int rightDip) {
        if (!(v == ivLeft || v == content || v == ivRight || v == dot)) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        params.setMarginStart(DensityUtils.dpToPx(leftDip));
        params.setMarginEnd(DensityUtils.dpToPx(rightDip));
        v.setLayoutParams(params);
    }

    public LinearLayout getContainer() {
        return container;
    }

    public TextView getContent() {
        return content;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    /**
     * mutate gives this background its own state so recoloring does not change other drawables
     * that share it; a background that is not a GradientDrawable, such as a BitmapDrawable, is
     * left untouched.
     */
    public void setBgColor(@ColorRes int res) {
        Drawable background = container.getBackground();
        background = background.mutate();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(getResources().getColor(res));
            container.setBackground(background);
        }
    }

    public void setContainerHeight(float size) {
        // Casts to FrameLayout params because the container sits directly in this FrameLayout;
        // size is in dp.
        LayoutParams params = (LayoutParams) container.getLayoutParams();
        params.height = DensityUtils.dpToPx(size);
        container.setLayoutParams(params);
    }

    public void setText(String text) {
        content.setText(text);
    }

    /**
     * Takes a color resource, unlike the textColor attribute, which holds a resolved color.
     */
    public void setTextColor(@ColorRes int res) {
        Utils.setTextColorFromResource(this, res, content);
    }

    public VTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the attributes, inflates common_tag_view into this view, binds the children, applies
     * the preset chosen by style and finally applies explicit text color and size. Inflation must
     * come before the switch because every preset works on the child views.
     */
    public VTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            // Values are read by index from the VTag styleable; absent ones take defaults that act
            // as the unset markers checked later.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VTag);
            text = ta.getString(2);
            style = ta.getInt(7, 0);
            textColor = ta.getColor(1, 1);
            textSize = ta.getDimension(0, -1);
            bgColor = ta.getColor(3, Integer.MAX_VALUE);
            leftIcon = ta.getResourceId(5, 0);
            rightIcon = ta.getResourceId(6, 0);
            dotColor = ta.getColor(4, -1);
            ta.recycle();
        } else {
            // Without attributes the same unset markers are stored, and style stays 0, so the
            // default preset is used.
            textColor = 1;
            textSize = -1;
            bgColor = Integer.MAX_VALUE;
        }
        LayoutInflater.from(context).inflate(R.layout.common_tag_view, this);

        ivLeft = findViewById(R.id.iv_left);
        content = findViewById(R.id.tv_content);
        ivRight = findViewById(R.id.iv_right);
        container = findViewById(R.id.container);
        dot = findViewById(R.id.dot);

        content.setText(text);

        // Icons keep the visibility the layout gives them unless a resource id is set.
        if (leftIcon != 0) {
            ivLeft.setVisibility(VISIBLE);
            ivLeft.setImageResource(leftIcon);
        }
        if (rightIcon != 0) {
            ivRight.setVisibility(VISIBLE);
            ivRight.setImageResource(rightIcon);
        }

        // Each preset stores its sizes in the fields and then passes them to the helpers as dp
        // values, so the fields still describe the applied preset afterwards.
        switch (style) {
            case 1:
                tagHeight = 44;
                marginStart = 16;
                marginEnd = 16;
                contentSize = 14;
                radius = 16;
                strokeWidth = 3;
                setContainerHeight(tagHeight);
                setMargins(content, marginStart, marginEnd);
                Utils.setTextColorFromResource(this, R.color.tag_text, content);
                content.setTextSize(contentSize);
                container.setBackground(createBackground(radius, R.color.tag_background, strokeWidth, R.color.tag_stroke));
                break;
            case 2:
                tagHeight = 44;
                marginStart = 16;
                marginEnd = 16;
                contentSize = 14;
                radius = 16;
                strokeWidth = 0;
                setContainerHeight(tagHeight);
                setMargins(content, marginStart, marginEnd);
                Utils.setTextColorFromResource(this, R.color.tag_background, content);
                content.setTextSize(contentSize);
                // Uses the same color for fill and stroke with width 0, giving a solid pill.
                container.setBackground(createBackground(radius, R.color.tag_gradient_start, strokeWidth, R.color.tag_gradient_start));
                break;

            case 3:
                tagHeight = 44;
                contentSize = 14;
                radius = 16;
                strokeWidth = 0;
                setContainerHeight(tagHeight);
                // Passes literal margins, so marginStart and marginEnd keep their previous values.
                setMargins(content, 16, 6);
                setMargins(ivRight, 0, 12);
                Utils.setTextColorFromResource(this, R.color.white, content);
                content.setTextSize(contentSize);
                container.setBackground(createBackground(radius, R.color.tag_gradient_start, strokeWidth, R.color.tag_gradient_start));
                break;

            case 4:
                applyDefaultStyle();
                break;

            case 5:
                tagHeight = 40;
                contentSize = 12;
                radius = 16;
                strokeWidth = 3;
                setContainerHeight(tagHeight);
                setMargins(ivLeft, 10, 4);
                setMargins(content, 0, 12);
                Utils.setTextColorFromResource(this, R.color.tag_text, content);
                content.setTextSize(contentSize);
                container.setBackground(createBackground(radius, R.color.tag_background, strokeWidth, R.color.tag_stroke));
                break;

            case 6:
                tagHeight = 28;
                marginStart = 10;
                marginEnd = 10;
                contentSize = 12;
                radius = 12;
                strokeWidth = 2;
                setContainerHeight(tagHeight);
                setMargins(content, marginStart, marginEnd);
                Utils.setTextColorFromResource(this, R.color.tag_text, content);
                content.setTextSize(contentSize);
                container.setBackground(createBackground(radius, R.color.tag_background, strokeWidth, R.color.tag_stroke));
                break;

            case 7:
                tagHeight = 28;
                contentSize = 12;
                radius = 12;
                strokeWidth = 2;
                setContainerHeight(tagHeight);
                setMargins(ivLeft, 8, 4);
                setMargins(content, 0, 10);
                ivLeft.setIconStyle(1);
                Utils.setTextColorFromResource(this, R.color.tag_text, content);
                content.setTextSize(contentSize);
                container.setBackground(createBackground(radius, R.color.tag_background, strokeWidth, R.color.tag_stroke));
                break;

            case 8:
                tagHeight = 24;
                marginStart = 8;
                marginEnd = 8;
                contentSize = 12;
                radius = 6;
                strokeWidth = 0;
                setContainerHeight(tagHeight);
                setMargins(content, marginStart, marginEnd);
                Utils.setTextColorFromResource(this, R.color.tag_background, content);
                content.setTextSize(contentSize);
                // Left-to-right gradient background
                GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{getResources().getColor(R.color.tag_gradient_start), getResources().getColor(R.color.colorRed)});
                // Built directly rather than through createBackground, so bgColor does not apply
                // here; with a stroke width of 0 no border shows.
                gradient.setCornerRadius(DensityUtils.dpToPx(radius));
                gradient.setStroke(DensityUtils.dpToPx(strokeWidth), getResources().getColor(R.color.tag_stroke));
                container.setBackground(gradient);
                break;

            case 9:
                tagHeight = 24;
                marginStart = 8;
                marginEnd = 8;
                contentSize = 12;
                radius = 6;
                setContainerHeight(tagHeight);
                setMargins(content, marginStart, marginEnd);
                Utils.setTextColorFromResource(this, R.color.tag_background, content);
                content.setTextSize(contentSize);
                // No background is set here; the task is queued on the container and runs after
                // construction returns.
                container.post(new TagPostTaskA(this));
                break;

            case 10:
                tagHeight = 24;
                contentSize = 12;
                radius = 6;
                setContainerHeight(tagHeight);
                dot.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(dot, View.VISIBLE);
                GradientDrawable dotBackground = new GradientDrawable();
                // With the OVAL shape the corner radius has no visible effect.
                dotBackground.setCornerRadius(DensityUtils.dpToPx(3.0F));
                dotBackground.setShape(GradientDrawable.OVAL);
                dotBackground.setColor(dotColor);
                dot.setBackground(dotBackground);
                setMargins(dot, 6, 3);
                setMargins(content, 0, 8);
                Utils.setTextColorFromResource(this, R.color.tag_background, content);
                content.setTextSize(contentSize);
                container.post(new TagPostTaskB(this));
                break;

            case 11:
                tagHeight = 24;
                contentSize = 12;
                radius = 6;
                setContainerHeight(tagHeight);
                setMargins(ivLeft, 6, 4);
                setMargins(content, 0, 8);
                ivLeft.setIconStyle(1);
                Utils.setTextColorFromResource(this, R.color.tag_background, content);
                content.setTextSize(contentSize);
                container.post(new TagPostTaskC(this));
                break;

            default:
                applyDefaultStyle();
                break;
        }

        // Applied after the switch so XML values override the preset; textSize is in pixels, hence
        // COMPLEX_UNIT_PX, while the presets pass sp.
        if (textColor != 1) {
            content.setTextColor(textColor);
        }
        if (textSize != -1) {
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Preset for style 4 and for styles without a case: 40 dp tall, 12 dp margins on each side of
     * the text, 12 sp text, 16 dp corners and a 3 dp stroke.
     */
    public final void applyDefaultStyle() {
        tagHeight = 40;
        marginStart = 12;
        marginEnd = 12;
        contentSize = 12;
        radius = 16;
        strokeWidth = 3;
        setContainerHeight(tagHeight);
        setMargins(content, marginStart, marginEnd);
        Utils.setTextColorFromResource(this, R.color.tag_text, content);
        content.setTextSize(contentSize);
        container.setBackground(createBackground(radius, R.color.tag_background, strokeWidth, R.color.tag_stroke));
    }
}
