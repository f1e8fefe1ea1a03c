package com.lanredor.kaka.swipback;

/**
 * Listener to listen to the scrolling event.
 */
public interface SwipeListener {

    /**
     * Listens to the view offsets while scrolling.
     */
    void onScroll(boolean swipBackViewType, float mScrollPercent, int currentTopOffset);

    /**
     * Listens to the touching event of the edge view.
     */
    void onEdgeTouch();

    /**
     * Listens to the dragging event of the edge view.
     */
    void onEdgeDrag();

    /**
     * Listener that scroll to close.
     */
    void onScrollToClose();
}
