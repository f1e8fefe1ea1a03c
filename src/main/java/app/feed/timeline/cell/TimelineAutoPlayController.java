/*
 * Plays video in the feed list once scrolling stops. A scroll listener schedules a delayed pass
 * over the visible rows. The pass starts playback on the first moment row that is more than 70%
 * visible and whose toggle succeeds, and it releases video on the other moment rows it visits. A
 * tagged task on the main-thread executor carries each pass, so a new schedule or a pause cancels
 * any pass still waiting.
 */
package app.feed.timeline.cell;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.talvetra.mmdns.MomoMainThreadExecutor;

import base.core.app.feature.timeline.TimelineHost;

import java.util.Objects;

/**
 * Feed页滚动停止后，自动播放可见的视频。
 */
public class TimelineAutoPlayController {
    public final FeedLineAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public TimelineAutoPlayController(RecyclerView recyclerView, FeedLineAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the idle state triggers a pass, 200 ms later, so drags and flings do not
                // start playback.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleAutoPlay(200);
                }
            }
        });
        adapter.torrilioCountListener = new TimelineHost.TorrilioCountHandler(this);
    }

    /* 延迟后播放第一个大部分可见的视频，其余可见项的视频释放。*/
    public void scheduleAutoPlay(int delay) {
        // Cancelling first drops any pass still waiting under the same tag, so rapid calls
        // collapse into the latest one.
        MomoMainThreadExecutor.cancelAllRunnables("TimeLineAutoPlay");
        MomoMainThreadExecutor.postDelayed("TimeLineAutoPlay", () -> {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            boolean started = false;

            for (int i = first; i <= last; i++) {
                View child = layoutManager.findViewByPosition(i);
                // Only views tagged "MomentItem" take part. Other rows, and positions with no
                // attached view, are skipped.
                if (child == null || !Objects.equals(child.getTag(), "MomentItem")) {
                    continue;
                }
                // After one row starts, every later moment row is released. If a mostly visible
                // row's toggle returns false, that row is neither started nor released, and a
                // later row may still start. Example: rows 3 to 5 are visible, with row 3 at 60%
                // and row 4 at 90%. Row 3 is released, row 4 plays, and row 5 is released.
                if (!started) {
                    if (isMostlyVisible(child)) {
                        if (adapter.toggleVideoPlayback(i)) {
                            started = true;
                        }
                    } else {
                        adapter.releaseVideoAt(i);
                    }
                } else {
                    adapter.releaseVideoAt(i);
                }
            }
        }, delay);
    }

    /**
     * 判断view是否有70%以上是可见的。
     */
    public static boolean isMostlyVisible(View view) {
        Rect visibleRect = new Rect();
        view.getLocalVisibleRect(visibleRect);

        // 计算可见区域占总高度的百分比
        float visibleHeight = visibleRect.height();
        float totalHeight = view.getHeight();
        // A view 1000 px tall with 800 px shown gives 0.8 and passes. A height of 0 gives 0/0,
        // which is NaN and compares false, so the view counts as not visible.
        float percentVisible = visibleHeight / totalHeight;

        return percentVisible > 0.7f;
    }


    /*
     * 取消自动播放，并释放可见项的视频。
     */
    public void pauseVisibleVideos() {
        // Cancelling the pending pass keeps it from restarting a video right after this release.
        MomoMainThreadExecutor.cancelAllRunnables("TimeLineAutoPlay");
        int from = layoutManager.findFirstVisibleItemPosition();
        int to = layoutManager.findLastVisibleItemPosition();
        for (int i = from; i <= to; i++) {
            // Positions with no entry in videoHolders are skipped.
            MomentViewHolder holder = adapter.videoHolders.get(i);
            if (holder != null) {
                holder.releaseVideo();
            }
        }
    }
}
