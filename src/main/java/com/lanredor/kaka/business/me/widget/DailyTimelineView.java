package com.lanredor.kaka.business.me.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanredor.kaka.business.mainfeed.TimelineView;
import com.lanredor.kaka.network.timeline.TimelineResponse;

import kotlin.jvm.functions.Function1;

import rx.Observable;

/**
 * Timeline of the moments of one day: the request takes the target date instead of a page offset.
 */
public class DailyTimelineView extends TimelineView {
    public String targetDate;

    public DailyTimelineView(@NonNull Context context) {
        super(context);
    }

    public void setDataSource1(Function1<String, Observable<TimelineResponse>> source) {
        // The offset is dropped and every request asks for targetDate. The date is read when the
        // request runs, so setTargetDate may come after this call.
        setDataSource(offset -> source.invoke(targetDate));
    }

    public void setTargetDate(String date) {
        this.targetDate = date;
    }

    /**
     * The offset is passed on, but the source set by setDataSource1 ignores it.
     */
    public void loadNetData(long offset) {
        requestData(offset);
    }
}
