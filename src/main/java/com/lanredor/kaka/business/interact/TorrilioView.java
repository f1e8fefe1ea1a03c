/*
 * Pages replies by offset. Offset 0 means a refresh, and the nextOffset from the last response
 * drives the next page. hasMore decides whether a load-more may request at all. setMomentItem also
 * gives the moment to the adapter and starts the first load at once, with or without the refresh
 * gesture.
 */
package com.lanredor.kaka.business.interact;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.network.timeline_torrilio.Data;
import com.lanredor.kaka.network.timeline_torrilio.TimelineTorrilioListResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import app.feed.holder2.TabPage;
import app.util3.CollectionUtil;
import app.util3.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Paged list of torrilio replies for one moment, driven by pull-to-refresh and load-more. momentItem
 * must be set before any load runs.
 */
public class TorrilioView extends FrameLayout
        implements OnRefreshListener, OnLoadMoreListener, TabPage {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TorrilioAdapter adapter;
    public MomentItem momentItem;

    /**
     * False until a response says otherwise, so a load-more with a positive offset before then
     * finishes immediately without a request.
     */
    public boolean hasMore = false;
    /**
     * Holds -1 until the first response arrives.
     */
    public long nextOffset = -1;

    public TorrilioView(@NonNull Context context) {
        this(context, null);
    }

    public TorrilioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TorrilioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context)
                .inflate(R.layout.view_torrilio, this);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setPrimaryColorsId(R.color.redEB, R.color.redEB);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new TorrilioAdapter();
        recyclerView.setAdapter(adapter);

    }

    public void setDiscoverShowKmojiTime(boolean showTime) {
        adapter.showKmojiTime = showTime;
    }

    public void setMomentItem(MomentItem momentItem) {
        this.momentItem = momentItem;
        if (adapter != null) {
            adapter.moment = momentItem;
        }

        // Loads the first page directly. The completion handler still calls finishRefresh, because
        // the offset is 0.
        loadTorrilioList(0);
    }

    @Override
    public void refresh() {

        // Only an empty list that is not already loading auto-refreshes, after a 500 ms delay. A
        // list with items is left as it is.
        if (adapter.items.isEmpty() && refreshLayout.getState() != RefreshState.Loading) {
            refreshLayout.autoRefresh(500);
        }
    }

    @Override
    public void setActive(boolean active) {

    }

    public final void loadTorrilioList(long offset) {

        // Offset 0 always goes through. A negative offset, as nextOffset holds before the first
        // response, also passes this check and is sent as it is.
        if (offset > 0 && hasMore == false) {
            refreshLayout.finishLoadMore();
            return;
        }

        NetServices.getKaServerApi()
                .fetchTorrilioList(momentItem.getMomentId(), offset)
                .compose(app.rx.RxSchedulers.applySchedulers())
                .subscribe(o -> {
                    if (o.getEc() == 0) {
                        // offset == 0 marks a refresh, so the items are replaced rather than
                        // appended.
                        applyListResponse(o, offset == 0);
                    } else {
                        ToastUtils.showToast(TextUtils.isEmpty(o.getEm())
                        ? getResources().getString(R.string.network_unavailable) : o.getEm());
                    }
                }, throwable -> {
                    // On failure both indicators are stopped, since this handler does not know
                    // which kind of load was running.
                    ToastUtils.showToast(ExceptionUtil.parseException(throwable));
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                },
                () -> {
                    // Rx calls either onError or onCompleted, never both, so each load finishes
                    // its indicator exactly once. A non-zero error code still completes here.
                    if (offset == 0) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    public final void applyListResponse(TimelineTorrilioListResponse response, boolean isRefresh) {
        Data data = response.getData();

        // The paging state is updated on every successful response, refresh or page, before any
        // items change.
        hasMore = data.isHasNext();
        nextOffset = data.getNextOffset();

        // A refresh always replaces the items; an empty or null later page leaves them untouched.
        if (isRefresh) {
            adapter.replaceItems(data.getList() == null ? new ArrayList<>() : data.getList());
        } else if (!CollectionUtil.isNullOrEmpty(data.getList())) {
            adapter.appendItems(data.getList());
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadTorrilioList(nextOffset);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadTorrilioList(0);
    }
}
