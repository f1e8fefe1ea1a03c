package app.core.ui.widget.refresh.listener;

/**
 * Told when a list is scrolled near its end and the next page should be loaded.
 */
public interface OnLoadMoreListener {
    /**
     * No page is passed; the listener keeps its own paging state.
     */
    void onLoadMore();
}
