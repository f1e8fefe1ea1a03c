/*
 * A pull-to-refresh feed for one quick event. Each refresh fetches the event details and the
 * member list in parallel and merges them into a FeedLineAdapter, with the member header kept at
 * position 0; autoplay starts afterwards. eventId must be set before any load. quickSetItem, set
 * through setBindItem, gives title, type and expiration to the feed items. lock guards
 * quickSetItem and the adapter list between the zip combiner and setBindItem. A static subject
 * lets other code ask every attached instance for a delayed refresh.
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
import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.network.quick_moment.QuickMemberData;
import com.lanredor.kaka.network.quick_moment.QuickMemberResponse;
import com.lanredor.kaka.network.quick_moment.QuickSetItem;
import com.lanredor.kaka.network.timeline.Data;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.network.timeline.TimelineItem;
import com.lanredor.kaka.network.timeline.TimelineResponse;
import com.lanredor.kaka.view.KakaHeader;
import com.lanredor.kaka.widgets.LoadingLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.brivino.detail.ErrorCallAction;
import app.brivino.detail.NoopCallAction;
import app.brivino.detail.QuickItem2;
import app.brivino.detail.QuickResponseFunc;
import app.feed.timeline.cell.AutoPlayTarget;
import app.feed.timeline.cell.TimelineAutoPlayController;
import app.feed.timeline.cell.TimelineType;
import app.util3.CollectionUtil;
import app.util3.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import rx.subjects.PublishSubject;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class QuickTimelineView extends FrameLayout
        implements OnRefreshListener, AutoPlayTarget {

    /**
     * onRefresh casts any non-null listener to BriviNoDetailActivity.DetailRefreshListener, so
     * only that type may be passed to setRefreshListener.
     */
    public interface TimelineRefreshListener {
    }

    /**
     * Static, so it is shared by all instances. Each attached view subscribes, and emitting any
     * value makes every one of them auto-refresh after one second.
     */
    public static PublishSubject<Boolean> forceRefreshSubject = PublishSubject.create();

    public String eventId;
    public String momentId;
    public SmartRefreshLayout refreshLayout;
    public KakaHeader header;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public FeedLineAdapter feedAdapter;
    public TimelineAutoPlayController paginationHelper;

    public TimelineRefreshListener refreshListener;
    public LoadingLayout loadingLayout;

    public TimelineType viewType = TimelineType.Quick;
    public Subscription forceRefreshSubscription;
    /**
     * Set at construction and again on each onRefresh.
     */
    public long lastRefreshTime;
    /**
     * Shared monitor for the combiner in loadQuickDetails and for setBindItem, so the adapter list
     * and quickSetItem are not changed by both at once.
     */
    public Object lock = new Object();

    public QuickSetItem quickSetItem;

    public QuickTimelineView(@NonNull Context context) {
        this(context, null);
    }

    public QuickTimelineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickTimelineView(@NonNull Context context,
                             @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated into this view, so the findViewById calls below find its children
        // directly.
        LayoutInflater.from(context)
                .inflate(R.layout.view_quick_timeline, this);

        refreshLayout = findViewById(R.id.refreshLayout);
        header = findViewById(R.id.header);
        header.setVisibility(VISIBLE);
        header.setShowTime(false);
        refreshLayout.setPrimaryColorsId(R.color.redEB, R.color.redEB);
        refreshLayout.setOnRefreshListener(this);
        // Load-more is off: each refresh reloads the whole feed.
        refreshLayout.setEnableLoadMore(false);

        recyclerView = findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter takes viewType as it is at construction; setViewType later updates only the
        // adapter's feedType.
        feedAdapter = new FeedLineAdapter(viewType, refreshLayout, recyclerView);
        paginationHelper = new TimelineAutoPlayController(recyclerView, feedAdapter, layoutManager);
        recyclerView.setAdapter(feedAdapter);

        loadingLayout = findViewById(R.id.loading);
        // Tapping the error layout calls resetLoading, which shows content and starts
        // auto-refresh; that in turn calls onRefresh.
        loadingLayout.externalClickListener = v -> retryLoad(QuickTimelineView.this);

        lastRefreshTime = System.currentTimeMillis();
    }

    public static void retryLoad(QuickTimelineView view) {
        view.resetLoading();
    }

    /**
     * With 5 or more items it jumps straight to the top; with fewer it scrolls smoothly.
     */
    @Override
    public void release() {
        if (recyclerView != null) {
            if (feedAdapter.getItemCount() >= 5) {
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    public final void loadQuickDetails() {
        // zip emits only once both requests have answered, so the combiner sees both responses
        // together. If either request fails, the error handler runs and neither result is applied.
        Observable
                .zip(
                        NetServices.getKaServerApi()
                                .getQuickDetails(eventId)
                                .compose(app.rx.RxSchedulers.applySchedulers()),
                        NetServices.getKaServerApi()
                                .getQuickMembers(eventId)
                                .compose(app.rx.RxSchedulers.applySchedulers()),
                        new rx.functions.Func2() {
                            @Override
                            public Object call(Object first, Object second) {
                                TimelineResponse timelineResponse = (TimelineResponse) first;
                                QuickMemberResponse quickMemberResponse = (QuickMemberResponse) second;
                                // The combiner returns true when either part was applied; the
                                // subscriber below does not read this value.
                                boolean needRefreshDouble = false;
                                boolean needRefresh = false;
                                synchronized (lock) {
                                    if (timelineResponse != null && timelineResponse.getEc() == 0) {
                                        applyTimelineResponse(QuickTimelineView.this, timelineResponse);
                                        needRefreshDouble = true;
                                        needRefresh = true;
                                    } else {
                                        // On a non-zero error code it shows the server's message,
                                        // or the network_unavailable string when that message is
                                        // empty.
                                        ToastUtils.showToast(TextUtils.isEmpty(timelineResponse.getEm()) ?
                                                getResources().getString(R.string.network_unavailable) :
                                                timelineResponse.getEm());
                                    }

                                    if (quickMemberResponse != null && quickMemberResponse.getEc() == 0) {
                                        QuickMemberData data = quickMemberResponse.getData();
                                        if (data != null) {
                                            if (!CollectionUtil.isNullOrEmpty(data.getList())) {
                                                needRefresh = true;
                                                // Stamps the header data with the event id and, when
                                                // a quick set is bound, its title, type and
                                                // expiration, so the header cell can show them.
                                                data.eventId = eventId;
                                                if (QuickTimelineView.this.quickSetItem != null) {
                                                    data.setTitle(QuickTimelineView.this.quickSetItem.getTitle());
                                                    data.setFlashType(QuickTimelineView.this.quickSetItem.getType());
                                                    data.setExpirationTimeInSecs(quickSetItem.getExpirationTime());
                                                }
                                                List<TimelineItem> current = QuickTimelineView.this.feedAdapter.items;
                                                // Keeps a single header at index 0: one already
                                                // there is replaced in place, otherwise one is
                                                // inserted. This stops repeated refreshes from
                                                // stacking headers.
                                                if (!current.isEmpty() && current.get(0).getItemType() == FeedLineAdapter.ItemType.QuickMemberHeader) {
                                                    current.set(0, data);
                                                    QuickTimelineView.this.feedAdapter.notifyItemChanged(0);
                                                } else {
                                                    QuickTimelineView.this.feedAdapter.addItemAt(0, data);
                                                }
                                            }
                                        }
                                    }
                                }

                                return needRefreshDouble || needRefresh;
                            }
                        }
                )
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The refresh spinner is stopped on every success, even when nothing was
                        // applied.
                        refreshLayout.finishRefresh();
                        paginationHelper.scheduleAutoPlay(200);

                        // If both responses left the feed empty, the error layout is shown with a
                        // tap-to-retry text.
                        if (feedAdapter.items.isEmpty()) {
                            loadingLayout.showError();
                            // The text is set both on the errorText field and directly on the
                            // error view's text.
                            loadingLayout.errorText = "网络异常，请点击刷新";
                            loadingLayout.setLayoutText(loadingLayout.errorLayoutId, R.id.error_text,
                                    "网络异常，请点击刷新");
                        }
                    }
                }, throwable -> {
                    // The toast shows the parsed exception message; both refresh and load-more
                    // indicators are stopped.
                    ToastUtils.showToast(ExceptionUtil.parseException((Throwable) throwable));
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                });
    }

    public final void resetLoading() {
        loadingLayout.showContent();
        // autoRefresh triggers onRefresh through the listener set in the constructor, which
        // reloads the data.
        refreshLayout.autoRefresh();
    }

    /**
     * The header title comes from the server or falls back to a default. The feed is replaced only
     * when the response has an event; otherwise items and loading state stay as they were. With
     * moments, each one gets the bound expiration before replacement. Without them, a QuickItem2
     * carrying the ids, type and expiration is appended after the replaced items.
     */
    public static void applyTimelineResponse(QuickTimelineView view,
                                              TimelineResponse response) {
        Data data = response.getData();
        if (!TextUtils.isEmpty(data.getRefreshTitle())) {
            view.header.setRefreshTitle(data.getRefreshTitle());
        } else {
            view.header.setRefreshTitle("下拉刷新");
        }

        if (data.getEvent() != null) {
            if (!CollectionUtil.isNullOrEmpty(data.getMomentList())) {
                if (view.quickSetItem != null) {
                    for (MomentItem momentItem : data.getMomentList()) {
                        momentItem.setExpirationTimeInSecs(view.quickSetItem.getExpirationTime());
                    }
                }
                view.feedAdapter.replaceItems(data.getEvent(), data.getList());
            } else {
                QuickItem2 quickItem = new QuickItem2();
                quickItem.eventId = view.eventId;
                quickItem.momentId = view.momentId;

                if (view.quickSetItem != null) {
                    quickItem.flashType = view.quickSetItem.getType();
                    quickItem.setExpirationTimeInSecs(view.quickSetItem.getExpirationTime());
                }

                view.feedAdapter.replaceItems(data.getEvent(), data.getList());
                view.feedAdapter.addItemAt(view.feedAdapter.getItemCount(), quickItem);
            }

            // The content is shown only when an event was applied, so an event-less response
            // leaves any error or loading state in place.
            view.loadingLayout.showContent();
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 重新订阅强制刷新事件
        if (forceRefreshSubscription != null) {
            forceRefreshSubscription.unsubscribe();
        }
        forceRefreshSubscription = forceRefreshSubject
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        new StringBuilder("forceRefresh:")
                                .append(viewType)
                                .toString();
                        // Posting through the refresh layout runs autoRefresh on the UI thread one
                        // second after the event.
                        refreshLayout.postDelayed(() -> refreshLayout.autoRefresh(), 1000);
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The subscription links the static subject to this view, so it must end on detach or the
        // view stays reachable.
        if (forceRefreshSubscription != null) {
            forceRefreshSubscription.unsubscribe();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The feed reload runs on every refresh; the extra single-event fetch runs only when a
        // listener is set.
        lastRefreshTime = System.currentTimeMillis();
        loadQuickDetails();

        if (refreshListener != null) {
            BriviNoDetailActivity.DetailRefreshListener quickListener =
                    (BriviNoDetailActivity.DetailRefreshListener)refreshListener;
            // Fetches the quick set for the listener's activity eventId; the response is mapped
            // through QuickResponseFunc, and both outcomes are passed to the listener's actions.
            NetServices.getKaServerApi()
                    .getOneQuick(quickListener.activity.eventId)
                    .compose(app.rx.RxSchedulers.applySchedulers())
                    .map(new QuickResponseFunc(quickListener))
                    .subscribe(new NoopCallAction(quickListener),
                            new ErrorCallAction(quickListener));
        }
    }

    /**
     * The item is stored even when the feed is empty, so the next load can stamp it onto new data.
     * With items present it must be non-null. The header at index 0, if any, gets its title and
     * type, and every item gets its expiration before a full rebind.
     */
    public void setBindItem(QuickSetItem quickSetItem) {
        synchronized (lock) {
            this.quickSetItem = quickSetItem;
            if (feedAdapter == null || feedAdapter.getItemCount() <= 0) {
                return;
            }
            List<TimelineItem> items = feedAdapter.items;
            if (items.get(0).getItemType() == FeedLineAdapter.ItemType.QuickMemberHeader) {
                QuickMemberData data = (QuickMemberData) feedAdapter.items.get(0);
                data.setTitle(quickSetItem.getTitle());
                data.setFlashType(quickSetItem.getType());
            }

            for (TimelineItem item : items) {
                item.setExpirationTimeInSecs(quickSetItem.getExpirationTime());
            }
            feedAdapter.notifyDataSetChanged();
        }
    }

    public void setRefreshListener(TimelineRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Updates both the stored type and the adapter's feedType, which the adapter has kept since
     * construction.
     */
    public void setViewType(TimelineType type) {
        viewType = type;
        feedAdapter.feedType = type;
    }
}
