/*
 * Wraps a RecyclerView in a pull-to-refresh layout and adds load-more to it. A scroll listener
 * calls checkLoadMore when scrolling stops or moves toward the list end, and checkLoadMore calls
 * the load-more listener once the last visible item is near the end. The isLoadingMore flag blocks
 * repeat calls; in this class it is only ever set to true, so the owner must clear it after each
 * load or no further loads fire. spanCount, copied from a StaggeredGridLayoutManager, widens the
 * trigger distance.
 */
package com.lanredor.kaka.widgets.from_genz.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.core.ui.widget.refresh.listener.OnLoadMoreListener;
import app.core.ui.widget.refresh.listener.OnPullRefreshListener;
import app.core.ui.widget.refresh.listener.PullRefreshDelegate;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CommonRecyclerView extends CustomSwipeRefreshLayout {

    public RecyclerView recyclerView;
    public OnLoadMoreListener loadMoreListener;
    public OnPullRefreshListener pullRefreshListener;
    public int spanCount;

    // Set to true on each trigger and checked before the next one.
    public boolean isLoadingMore;

    private class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Checking again when scrolling settles catches a fling that ended near the end.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkLoadMore();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Positive dy means the content moves toward its end; moves toward the top never start
            // a check.
            boolean scrollingUp = dy > 0;
            if (!scrollingUp) {
                return;
            }
            checkLoadMore();
        }
    }

    public CommonRecyclerView(Context context) {
        this(context, null);
    }

    public CommonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // With no item animator, adapter changes are applied without animation.
        recyclerView.setItemAnimator(null);
        // -1 is MATCH_PARENT for both width and height.
        addView(recyclerView, -1, -1);
        recyclerView.setVerticalScrollBarEnabled(false);
        LoadMoreScrollListener scrollListener = new LoadMoreScrollListener();
        recyclerView.addOnScrollListener(scrollListener);
        setOnPullRefreshListener(new PullRefreshDelegate(this));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * 是否可以上拉加载
     */
    public void setCanLoadMore(boolean can) {
        setLoadMoreEnable(can);
    }

    /**
     * 是否可以下拉刷新
     */
    public void setCanRefresh(boolean can) {
        setRefreshEnable(can);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
        // spanCount is only updated for staggered grids. It stays 0 for a LinearLayoutManager, or
        // keeps an earlier grid's value if managers are swapped.
        if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setPullRefreshListener(OnPullRefreshListener listener) {
        this.pullRefreshListener = listener;
    }

    /**
     * 接近列表末尾时触发上拉加载
     */
    public void checkLoadMore() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        // Stays -1 for layout managers of other types. With spanCount 0 the test then becomes 0 >=
        // total - 3, which is true only for lists of 3 items or fewer.
        int lastVisibleItemPosition = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // One last-visible position per span; the largest is kept. Because pos starts at 0,
            // spans reporting -1 give 0.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int pos = 0;
            for (int i : positions) {
                if (i > pos) {
                    pos = i;
                }
            }
            lastVisibleItemPosition = pos;
        }
        if (loadMoreEnable) {
          boolean listEnd = false;
          // For a linear list of 20 items with spanCount 0, the check fires when last + 1 >= 17,
          // that is, at position 16 or later. A staggered grid with spanCount 2 fires from
          // position 12, because 12 + 5 >= 17.
          if (!isLoadingMore && lastVisibleItemPosition + spanCount * 2 + 1 >= totalItemCount - 3) {
            listEnd = true;
          }
          if (listEnd) {
            if (loadMoreListener != null) {
              loadMoreListener.onLoadMore();
            }
            // Set even when no listener is attached, so a listener added later gets no call until
            // the flag is cleared.
            isLoadingMore = true;
          }
        }
    }

    // For staggered grids this returns the largest first-visible position across spans, and 0 when
    // all are negative. With no layout manager or another type it returns -1.
    public int getFirstVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            int pos = 0;
            for (int i : positions) {
                if (i > pos) {
                    pos = i;
                }
            }
            return pos;
        }
        return -1;
    }
}
