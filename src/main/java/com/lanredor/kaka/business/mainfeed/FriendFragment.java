/*
 * Builds the friends feed tab the same way as the discover tab, with a TimelineView created in
 * code and a data source that fetches friend timeline pages. It differs on resume, where it starts
 * a pull-to-refresh unless one is already running and then applies the staleness check. Text
 * events from EventBus either refresh visible cells or, after a finished take, schedule a reset
 * and reload. Delayed tasks are keyed by hashCode so onDestroy can cancel them.
 */
package com.lanredor.kaka.business.mainfeed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.kaka.network.NetServices;

import app.feed.timeline.cell.TimelineType;
import app.model.text.TextHolder;
import app.thread.MainHandler;

import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendFragment extends ScrollToTopFragment {
    public TimelineView timelineView;

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        if (timelineView != null) {
            timelineView.reloadAfter(200);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextHolder holder) {

        if (Objects.equals("timeline_guide_play_changed", holder.text)) {

            timelineView.refreshVisibleItems();

        } else if ("take_finish".equals(holder.text)) {

            // The 500 delay and the 100 passed to resetAndReloadAfter add up before the reload.
            MainHandler.postDelayed(hashCode(), () -> timelineView.resetAndReloadAfter(100), 500);
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        timelineView = new TimelineView(inflater.getContext());

        this.timelineView.setViewType(TimelineType.Friend);
        this.timelineView.setDataSource(page -> NetServices.getKaServerApi().getFriendTimeLine(page));

        scrollListener = timelineView;

        // onCreateView can run again while the fragment lives, and registering an already
        // registered subscriber throws in EventBus, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return timelineView;
    }


    @Override
    public void onPause() {
        super.onPause();
        timelineView.exposureHelper.pauseVisibleVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking refreshing keeps an in-progress refresh from being started a second time.
        if (!timelineView.refreshing) {
            timelineView.refreshLayout.autoRefresh();
        }
        timelineView.refreshIfStale();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        EventBus.getDefault().unregister(this);


        timelineView.adapter.release();

        // Cancels any pending reset posted from onMessageEvent under this fragment's hashCode.
        MainHandler.removeCallbacks(hashCode());
    }
}
