/*
 * Shows a tab page holding a vertical list with pull-to-refresh and load-more, where a
 * SmartRefreshLayout wraps a RecyclerView backed by a TorrilioAdapter. The constructor inflates
 * the layout, registers this view as both refresh and load-more listener and schedules a first
 * automatic refresh; refresh() from the tab host schedules another only while the adapter holds no
 * items. setActive does nothing.
 */
package com.lanredor.kaka.business.quick_moment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.interact.TorrilioAdapter;
import com.lanredor.kaka.network.NetServices;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.feed.holder2.TabPage;

public class TorrilioView extends FrameLayout implements OnRefreshListener, OnLoadMoreListener, TabPage {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TorrilioAdapter adapter;

    public long lastId = -1;

    /**
     * Both shorter constructors pass null attributes and style 0 down to the three-argument one,
     * which builds the whole view.
     */
    public TorrilioView(@NonNull Context context) {
        this(context, null);
    }

    public TorrilioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TorrilioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.moment_feed_view, this);

        refreshLayout = findViewById(R.id.torrilioSmartLayout);
        // The automatic refresh is delayed by 500 ms, so the listeners set just below are in place
        // when it fires.
        refreshLayout.autoRefresh(500);
        // The same colour is passed twice, so the header's primary and accent colours are equal.
        refreshLayout.setPrimaryColorsId(R.color.md_level3, R.color.md_level3);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);

        recyclerView = findViewById(R.id.torrilioRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new TorrilioAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setActive(boolean active) {

    }

    @Override
    public void refresh() {
        // A refresh is scheduled only for an empty list with no load-more in progress, 500 ms
        // later; a tab that already shows items keeps them.
        if (adapter.items.isEmpty() && refreshLayout.getState() != RefreshState.Loading) {
            refreshLayout.autoRefresh(500);
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        NetServices.getKaServerApi();
        // 总是以 NullPointerException 结束
        throw null;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        NetServices.getKaServerApi();
        // 总是以 NullPointerException 结束
        throw null;
    }
}
