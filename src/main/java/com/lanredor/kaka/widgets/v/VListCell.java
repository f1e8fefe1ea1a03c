/*
 * Builds a horizontal row in code with a large and a small image slot, a vertical text column and
 * an empty right-hand frame. Each setter shows its view when given content and hides it with GONE
 * when given none, so absent parts take no space. The constructor ends by applying empty values,
 * so a new row shows only its title column. The right frame inflates a layout on request and
 * remembers which one it holds.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a list: an optional large or small image on the left, a title with an optional
 * subtitle and description, and an optional layout on the right.
 */
public class VListCell extends LinearLayout {

    /** What one row shows; images are drawable resources and 0 means none. */
    public static class Item {
        public CharSequence title;
        public CharSequence subTitle;
        public CharSequence describe;
        public int leftLargeImage;
        public int leftSmallImage;
        public int rightLayoutRes;

        public Item(CharSequence title) {
            this.title = title;
        }
    }

    private final ImageView leftLargeView;
    private final ImageView leftSmallView;
    private final TextView titleView;
    private final TextView subTitleView;
    private final TextView describeView;
    private final FrameLayout rightView;
    /**
     * The layout currently inflated into rightView. It starts at 0, so setRightLayoutRes can skip
     * a request that repeats the current layout.
     */
    private int rightLayoutRes;

    public VListCell(Context context) {
        this(context, null);
    }

    public VListCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VListCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(16);
        setPadding(pad, dp(12), pad, dp(12));
        // The 56 dp minimum holds the row's height even when only a one-line title is shown.
        setMinimumHeight(dp(56));

        leftLargeView = new ImageView(context);
        LayoutParams largeParams = new LayoutParams(dp(40), dp(40));
        largeParams.setMarginEnd(dp(12));
        addView(leftLargeView, largeParams);

        leftSmallView = new ImageView(context);
        LayoutParams smallParams = new LayoutParams(dp(20), dp(20));
        smallParams.setMarginEnd(dp(12));
        addView(leftSmallView, smallParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setGravity(Gravity.CENTER);
        subTitleView = new TextView(context);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subTitleView.setGravity(Gravity.CENTER);
        describeView = new TextView(context);
        describeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        describeView.setGravity(Gravity.CENTER);
        texts.addView(titleView);
        texts.addView(subTitleView);
        texts.addView(describeView);
        // Zero width with weight 1 gives the text column all the width left over by the image
        // slots and the right frame.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        rightView = new FrameLayout(context);
        rightView.setVisibility(GONE);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // These calls hide both image slots, the subtitle and the description, so they take no
        // space until content is set. The title view stays visible.
        setLeftLargeImage(0);
        setLeftSmallImage(0);
        setSubTitle(null);
        setDescribe(null);
    }

    private int dp(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 12 dp at density 2.625 is 31.5
        // and becomes 32.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the view.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private static void setImage(ImageView view, int res) {
        if (res == 0) {
            // Clearing the drawable as well as hiding the view leaves no old image behind if the
            // slot is shown again.
            view.setImageDrawable(null);
            view.setVisibility(GONE);
        } else {
            view.setImageResource(res);
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike the other text setters, the title view is never hidden, even for empty text.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setSubTitle(CharSequence subTitle) {
        setText(subTitleView, subTitle);
    }

    public void setDescribe(CharSequence describe) {
        setText(describeView, describe);
    }

    public void setLeftLargeImage(int res) {
        setImage(leftLargeView, res);
    }

    public void setLeftSmallImage(int res) {
        setImage(leftSmallView, res);
    }

    /** Shows the layout res on the right of the row; 0 shows nothing there. */
    public void setRightLayoutRes(int res) {
        // A repeated resource returns early, so views already inflated on the right, and any state
        // they hold, are kept.
        if (res == rightLayoutRes) {
            return;
        }
        rightLayoutRes = res;
        rightView.removeAllViews();
        if (res != 0) {
            // Passing true attaches the inflated views to rightView, whose earlier children were
            // removed just before.
            LayoutInflater.from(getContext()).inflate(res, rightView, true);
        }
        rightView.setVisibility(res == 0 ? GONE : VISIBLE);
    }

    public int getTitleColor() {
        return titleView.getCurrentTextColor();
    }

    /**
     * The getters return the current colours, so a caller can save them before changing and put
     * them back later.
     */
    public int getSubTitleColor() {
        return subTitleView.getCurrentTextColor();
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setSubTitleColor(int color) {
        // The description shares the subtitle's colour, so it has no colour setter of its own.
        subTitleView.setTextColor(color);
        describeView.setTextColor(color);
    }

    public void setTitleTypeface(Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    /**
     * Only the subtitle takes this typeface; the description keeps its own.
     */
    public void setSubTitleTypeface(Typeface typeface) {
        subTitleView.setTypeface(typeface);
    }
}
