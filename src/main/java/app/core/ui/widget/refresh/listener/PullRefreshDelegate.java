package app.core.ui.widget.refresh.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanredor.kaka.widgets.from_genz.recyclerview.CommonRecyclerView;

/**
 * Passes a pull of a CommonRecyclerView on to the pull refresh listener set on it at that time.
 */
public class PullRefreshDelegate implements SwipeRefreshLayout.OnRefreshListener {
    private final CommonRecyclerView view;

    public PullRefreshDelegate(CommonRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        // Read on each pull, so a listener set after construction is used; with none set, the pull
        // does nothing.
        if (view.pullRefreshListener != null) {
            view.pullRefreshListener.onPullRefresh();
        }
    }
}
