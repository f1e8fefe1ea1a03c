/*
 * Horizontal bar container for tab views that lets its children draw outside its bounds, removes
 * its pending posts when detached, and reports its visibility to a callback as soon as one is set.
 */
package com.lanredor.kaka.widgets.v.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanredor.kaka.R;

import app.util.KakaUtils;

import rx.functions.Action1;

public class VBottomBar extends LinearLayout {


    public TabClickListener tabClickListener;

    /**
     * Calls the listener with a null tab, so a listener must be set before this runnable runs.
     */
    public Runnable tabClickRunnable = () -> {
        tabClickListener.onTabClick(null);
    };

    public Runnable cleanupRunnable = () -> {

    };

    public interface TabClickListener {

        void onTabClick(View tab);

    }

    public VBottomBar(Context context) {
        super(context);
        initAttributes(null);
    }

    public VBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public VBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }


    public final void initAttributes(AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        // Clipping is off for both children and padding, so tab content may extend past the bar's
        // edges.
        setClipChildren(false);
        setClipToPadding(false);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VBottomBar);
            typedArray.getLayoutDimension(1, -3);
            typedArray.getLayoutDimension(0, -3);
            // Returns the TypedArray to the shared pool; it must not be read after this.
            typedArray.recycle();
        }
    }


    @Override
    public void onDetachedFromWindow() {
        // Drops any posted runnables so they do not run after the view leaves the window.
        removeCallbacks(tabClickRunnable);
        removeCallbacks(cleanupRunnable);
        super.onDetachedFromWindow();
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public Action1<Boolean> visibleCallback = null;

    public void setVisibleCallback(Action1<Boolean> visibleCallback) {
        this.visibleCallback = visibleCallback;
        if (KakaUtils.isNotNull(this.visibleCallback)) {
            // Only VISIBLE reports true; INVISIBLE and GONE both report false.
            if (getVisibility() == View.VISIBLE) {
                this.visibleCallback.call(true);
            } else {
                this.visibleCallback.call(false);
            }
        }
    }

}
