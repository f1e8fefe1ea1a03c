/*
 * Contract for a list widget built around RecyclerView types. It has setters for the adapter,
 * layout manager, padding and scroll listeners, plus refresh and load-more control whose callbacks
 * are the two nested interfaces.
 */
package com.lanredor.kaka.widgets.from_genz.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewInterface {

    void setAdapter(RecyclerView.Adapter<?> adapter);

    void setLayoutManager(RecyclerView.LayoutManager layoutManager);

    void setRecyclerViewPadding(int left, int top, int right, int bottom);

    /**
     * 设置刷新监听
     */
    void setPullRefreshListener(OnRefreshListener refreshListener);

    /**
     * 开启刷新
     */
    void startRefreshing(boolean isNotifyListener);

    /**
     * 停止刷新
     */
    void stopRefresh();

    /**
     * 是否可刷新
     */
    void setCanRefresh(boolean canRefresh);

    /**
     * 设置是否可以上拉加载更多
     */
    void setCanLoadMore(boolean canLoadMore);

    /**
     * 停止加载更多
     */
    void stopLoadMore();

    /**
     * 设置加载更多监听
     */
    void setLoadMoreListener(OnLoadMoreListener loadMoreListener);

    void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener);


    /**
     * Callback registered through setPullRefreshListener.
     */
    interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Callback registered through setLoadMoreListener.
     */
    interface OnLoadMoreListener {
        void onLoadMore();
    }

}
