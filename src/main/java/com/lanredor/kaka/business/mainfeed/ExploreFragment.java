/*
 * Builds the discover feed tab: a TimelineView created in code whose data source fetches discover
 * timeline pages by page number. The view is also the parent's scrollListener, so scrollToTop
 * releases it and then schedules a reload. Text events from EventBus arrive on the main thread and
 * either refresh visible cells or schedule a full reset. Delayed work is posted under this
 * fragment's hashCode, so onDestroy can cancel it with the same token.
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

public class ExploreFragment extends ScrollToTopFragment {
    public TimelineView timelineView;

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        if (timelineView != null) {
            // super.scrollToTop releases the same view as an AutoPlayTarget before this reload is
            // scheduled.
            timelineView.reloadAfter(200);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextHolder holder) {

        if (Objects.equals("timeline_guide_play_changed", holder.text)) {

            timelineView.refreshVisibleItems();

        } else if ("take_finish".equals(holder.text)) {

            // Keyed by hashCode so the removeCallbacks call in onDestroy drops this task if it has
            // not yet run.
            MainHandler.postDelayed(hashCode(), () -> timelineView.resetAndReloadAfter(100), 500);
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        timelineView = new TimelineView(inflater.getContext());

        this.timelineView.setViewType(TimelineType.Discover);
        this.timelineView.setDataSource(page -> NetServices.getKaServerApi().getDiscoverTimeLine(page));

        scrollListener = timelineView;

        // Registers for bus events once; onDestroy unregisters, and a view created again before
        // that keeps the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return timelineView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Unlike scrollToTop, lifecycle callbacks assume onCreateView has already set
        // timelineView.
        timelineView.exposureHelper.pauseVisibleVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        timelineView.refreshIfStale();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MainHandler.removeCallbacks(hashCode());
        timelineView.adapter.release();
    }
}
