/*
 * Shows one day's timeline in a DailyTimelineView built in onCreateView and fed by the
 * oneDayMoments request. The view also becomes the scroll listener inherited from
 * ScrollToTopFragment. Each resume refreshes stale content and reloads from offset 0, and each
 * pause pauses the visible videos. The view must exist before onResume, onPause or onDestroy run,
 * because they use it without a check.
 */
package com.lanredor.kaka.business.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.feed.timeline.cell.TimelineType;

import com.lanredor.kaka.business.mainfeed.ScrollToTopFragment;
import com.lanredor.kaka.business.me.widget.DailyTimelineView;
import com.lanredor.kaka.network.NetServices;

public class DailyFeedFragment extends ScrollToTopFragment {

    public DailyTimelineView timelineView;
    public String targetDate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        timelineView = new DailyTimelineView(inflater.getContext());
        timelineView.setViewType(TimelineType.Daily);
        // The view calls this source with a string argument, which is passed unchanged to
        // oneDayMoments.
        timelineView.setDataSource1(s -> NetServices.getKaServerApi().oneDayMoments(s));
        scrollListener = timelineView;
        // targetDate is read only here, so it must be set before the view is created.
        if (targetDate != null) {
            timelineView.setTargetDate(targetDate);
        }
        return timelineView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timelineView.adapter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        timelineView.refreshIfStale();
        timelineView.loadNetData(0L);
    }

    @Override
    public void onPause() {
        super.onPause();
        timelineView.exposureHelper.pauseVisibleVideos();
    }
}
