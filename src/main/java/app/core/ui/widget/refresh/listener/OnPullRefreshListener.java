package app.core.ui.widget.refresh.listener;

/**
 * Told when the user pulls a list down to refresh it.
 */
public interface OnPullRefreshListener {
    /**
     * Nothing is passed; the listener decides what to reload.
     */
    void onPullRefresh();
}
