package com.lanredor.kaka.widgets.from_genz.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh layout whose pull and load-more can each be switched off.
 */
public class BaseSwipeRefreshLayout extends SwipeRefreshLayout {

    /** Whether reaching the end of the list may load more. */
    public boolean loadMoreEnable = true;

    public BaseSwipeRefreshLayout(Context context) {
        super(context);
    }

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same as setOnRefreshListener.
     */
    public void setOnPullRefreshListener(OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    /** A layout that may not refresh ignores the pull. */
    public void setRefreshEnable(boolean enable) {
        // The whole layout is disabled, which is what stops SwipeRefreshLayout from starting a
        // pull.
        setEnabled(enable);
    }
}
