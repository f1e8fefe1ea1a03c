/*
 * Loads the next page of a profile feed when scrolling stops at the last item. onScrolled keeps
 * owner.pageIndex at the last visible position. When the list goes idle, the owner is not already
 * loading, not all items are on screen, and pageIndex is the last index, it asks the owner for
 * data at nextOffset. When the owner says there is no next page, a "no more content" toast shows
 * only once.
 */
package app.profile.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.business.me.fragment.ProfileFeedFragment;

import app.util3.ToastUtils;

public class ProfileFeedScrollListener extends RecyclerView.OnScrollListener {
    public final ProfileFeedFragment owner;

    public ProfileFeedScrollListener(ProfileFeedFragment owner) {
        this.owner = owner;
    }

    /**
     * 滑动状态发生变化的时候会被调用 三种状态
     * SCROLL_STATE_SETTLING 惯性滚动
     * SCROLL_STATE_DRAGGING 用户在拖动
     * SCROLL_STATE_IDLE     静止了
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        //当RecyclerView停止滚动的时候
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //当前显示的孩子数量
            int childCount = owner.layoutManager.getChildCount();
            //数据长度
            int itemCount = owner.layoutManager.getItemCount();
            //是否正在加载Data
            //子>=数据量,则不用加载更多了
            if (!owner.isLoadingNet && childCount < itemCount) {
                //如果最后一个可见的条目是list的最后一个条目，就加载更多
                boolean lastVisible = owner.pageIndex == itemCount - 1;
                //加载更多
                if (lastVisible) {
                    // Example: 20 items with the last visible at 19; if hasNext is false, no
                    // request is made.
                    if (!owner.hasNext) {
                        // hasLoadedOnce limits the toast to the first time the end is reached.
                        if (!owner.hasLoadedOnce) {
                            ToastUtils.showShortToast("没有更多内容");
                            owner.hasLoadedOnce = true;
                        }
                        return ;
                    }

                    // The flag is set before the call, so another idle event during the load does
                    // not start a second request.
                    owner.isLoadingNet = true;
                    owner.loadDataFromNet(owner.nextOffset);
                }
            }
        }
    }

    /**
     * 当RecyclerView滚动的时候记录最后一个可见条目的位置
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Updated on every scroll so the idle check compares against the final resting position.
        owner.pageIndex = owner.layoutManager.findLastVisibleItemPosition();
    }
}
