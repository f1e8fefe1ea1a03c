/*
 * Builds in code a FrameLayout with three slots: a left row holding a back-arrow icon, a centred
 * frame and a right row. Callers fill the slots through the public containers or the setters. The
 * setters clear a slot before adding views, so each call replaces that slot's content rather than
 * adding to it.
 */
package com.lanredor.kaka.widgets.v.navigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanredor.kaka.R;

import app.util.KakaUtils;

/**
 * Top bar with three slots: icons on the left (a back arrow by default), a centre container for a
 * title view, and icons on the right.
 */
public class VNavigationBar extends FrameLayout {
    public LinearLayout leftContainer;
    public FrameLayout centerContainer;
    public LinearLayout rightContainer;
    public ImageView leftIcon;

    public VNavigationBar(Context context) {
        this(context, null);
    }

    public VNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a 48 dp minimum height the full-height side rows have room for the 48 dp icon.
        setMinimumHeight(KakaUtils.dpToPx(48));

        leftContainer = new LinearLayout(context);
        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
        leftContainer.setGravity(Gravity.CENTER_VERTICAL);
        // The side rows match the bar's height and centre their icons vertically.
        addView(leftContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        centerContainer = new FrameLayout(context);
        // The centre frame is centred on the whole bar, not on the space between the side rows, so
        // a wide title can run under their icons.
        addView(centerContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightContainer = new LinearLayout(context);
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        leftIcon = new ImageView(context);
        leftIcon.setImageResource(R.drawable.arrow_back);
        int padding = KakaUtils.dpToPx(12);
        leftIcon.setPadding(padding, padding, padding, padding);
        // A 48 dp square with 12 dp padding on every side leaves 24 dp for the arrow drawable.
        leftContainer.addView(leftIcon, new LinearLayout.LayoutParams(KakaUtils.dpToPx(48), KakaUtils.dpToPx(48)));
    }

    /**
     * This sets the listener on leftIcon only. After setLeftIconView has replaced that icon, the
     * listener lands on a view that is no longer in the bar.
     */
    public void setLeftIconOnClick(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    /**
     * Replaces the left slot's content with the given view.
     */
    public void setLeftIconView(View view) {
        // This also removes the default back arrow.
        leftContainer.removeAllViews();
        leftContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the right slot's content with the given views, in order; each gets LinearLayout
     * params its caller may adjust.
     */
    public void setRightIconViews(View... views) {
        // Views are added along the row in the order given. An empty call simply leaves the right
        // slot empty.
        rightContainer.removeAllViews();
        for (View view : views) {
            rightContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
