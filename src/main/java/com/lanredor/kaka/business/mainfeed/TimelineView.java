/*
 * Displays a pull-to-refresh, paged feed inside a SmartRefreshLayout wrapping a RecyclerView, with
 * a LoadingLayout covering the empty and error states. Refresh and load-more gestures call
 * requestData, which invokes the caller-supplied dataSource with an offset. It routes the result
 * to the refresh callbacks for the Friend feed's offset 0 and to the load-more callbacks for
 * everything else. Both success paths go through processData, which updates nextOffset and
 * hasNext, rebuilds the refresh header, and replaces or appends adapter items before guide and tip
 * items are added. setDataSource must be called before the first automatic refresh fires.
 */
package com.lanredor.kaka.business.mainfeed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.timeline.cell.AutoPlayTarget;
import app.feed.timeline.cell.TimelineAutoPlayController;
import app.feed.timeline.cell.TimelineType;
import app.util3.AppLog;
import app.util3.CollectionUtil;
import app.util3.ToastUtils;
import app.thread.MainHandler;
import app.util.KakaUtils;

import com.lanredor.kaka.business.contact.ContactContainerActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.event.EventResponse;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.network.moment.MomentData;
import com.lanredor.kaka.network.timeline.Data;
import com.lanredor.kaka.network.timeline.Event;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.network.timeline.MomentTailGuideItem;
import com.lanredor.kaka.network.timeline.MomentTopGuideItem;
import com.lanredor.kaka.network.timeline.TimelineEndTipItem;
import com.lanredor.kaka.network.timeline.TimelinePullRefreshItem;
import com.lanredor.kaka.network.timeline.TimelineResponse;
import com.lanredor.kaka.view.KakaCameraHeader;
import com.lanredor.kaka.view.KakaHeader;
import com.lanredor.kaka.widgets.LoadingLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.luck.picture.lib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import rx.subjects.PublishSubject;
import rx.Observable;
import rx.Subscription;

public class TimelineView extends FrameLayout
        implements OnRefreshListener, OnLoadMoreListener, AutoPlayTarget {
    private static final String TAG = "TimelineView";
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LoadingLayout loadingLayout;
    public FeedLineAdapter adapter;
    /**
     * Always true when the constructor checks it, so every new view schedules its first refresh,
     * and the flag is cleared there.
     */
    public boolean firstLoad = true;
    public boolean hasNext = true;
    /**
     * nextOffset is the offset the server returned for the following page. lastRefreshTime is the
     * wall-clock millis of construction or of the last pull refresh, and refreshIfStale reads it.
     */
    public long nextOffset = 0, lastRefreshTime;
    /**
     * Offset of a load-more request still in flight, or -1 when there is none. requestData uses it
     * to drop a second request for the same offset.
     */
    private long pendingOffset = -1;
    /**
     * Maps an offset to the request for that page. requestData invokes it, so it must be set
     * before the first refresh runs.
     */
    public Function1<Long, Observable<TimelineResponse>> dataSource;
    public Subscription refreshSubscription;
    public Boolean refreshing = false;
    public Dialog momentDialog;
    /**
     * Static, so every TimelineView shares it: each emission makes every attached view
     * auto-refresh (see onAttachedToWindow).
     */
    public static PublishSubject<MomentData> momentBus = PublishSubject.create();
    public LinearLayoutManager layoutManager;
    public RefreshHeader header;
    public TimelineAutoPlayController exposureHelper;
    public TimelineType viewType;

    public TimelineView(@NonNull Context context) {
        this(context, null);
    }

    public TimelineView(
            @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(com.lanredor.kaka.R.layout.layout_timeline_view, this);
        refreshLayout = findViewById(com.lanredor.kaka.R.id.refresh_layout);
        // Installs the plain KakaHeader immediately, because a null event never selects the camera
        // header.
        setRefreshHeaderByEvent(null);
        refreshLayout.setPrimaryColorsId(com.lanredor.kaka.R.color.colorPrimary, com.lanredor.kaka.R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
        recyclerView = findViewById(com.lanredor.kaka.R.id.recycler_view);
        layoutManager = new KLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // viewType is still null here, so the adapter only learns the feed type later, through
        // setViewType.
        adapter = new FeedLineAdapter(viewType, refreshLayout, recyclerView);
        exposureHelper = new TimelineAutoPlayController(recyclerView, adapter, layoutManager);
        recyclerView.setAdapter(adapter);
        loadingLayout = findViewById(R.id.loading);
        // Default retry action for the loading layout. showErrorView later replaces it with one
        // that retries a specific offset.
        loadingLayout.externalClickListener = new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                reload();
            }
        };
        loadingLayout.setDefaultStateLayoutId(com.lanredor.kaka.R.layout.layout_timeline_empty);
        // Schedules the first automatic refresh 100 ms out. It reaches onRefresh and then
        // dataSource, which must be set by then.
        if (firstLoad) {
            firstLoad = false;
            reloadAfter(100);
        }
        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * Builds a plain pull header with a white accent on black. Without an event it is installed at
     * once. With an event, the swap is posted 300 ms later on the main handler, keyed by this
     * view's hash code.
     */
    private void setRefreshHeader(Event event) {
        KakaHeader header = new KakaHeader(getContext());
        header.setShowTime(false);
        header.setAccentColor(Color.WHITE);
        header.setPrimaryColor(Color.BLACK);
        this.header = header;
        if (event == null) {
            refreshLayout.setRefreshHeader(header);
        } else {
            MainHandler.postDelayed(this.hashCode(), () -> refreshLayout.setRefreshHeader(header), 300);
        }
    }

    /**
     * Only the Friend feed, given an event whose join state is 0, gets the camera header, and that
     * header's slide offset is forwarded to the adapter. Every other case falls back to
     * setRefreshHeader.
     */
    private void setRefreshHeaderByEvent(Event event) {
        if (event == null || event.getJoinState() != 0 || viewType != TimelineType.Friend) {
            setRefreshHeader(event);
            return;
        }
        KakaCameraHeader header = new KakaCameraHeader(getContext());
        this.header = header;
        header.setMoveListener(slideOffset -> adapter.onSlideOffset(slideOffset));
        MainHandler.postDelayed(this.hashCode(), () -> refreshLayout.setRefreshHeader(header), 300);
    }

    /**
     * Appends a top guide item when the first moment's join state is 1 in a Friend or Discover
     * feed. Appends an end tip when the response carries one and reports no next page. Both are
     * skipped while the adapter has no items, so an empty feed never shows guides. The top guide
     * goes after the page's items, not at position 0.
     */
    public final void addGuideTips(TimelineResponse response) {
        if (response.getData() != null && response.getData().getHeader() != null &&
                (viewType == TimelineType.Friend || viewType == TimelineType.Discover) &&
                !CollectionUtil.isNullOrEmpty(response.getData().getMomentList()) &&
                ((MomentItem) response.getData().getMomentList().get(0)).getJoinState() == 1) {
            if (!adapter.items.isEmpty()) {
                adapter.appendItems(
                        Collections.singleton(new MomentTopGuideItem(response.getData().getHeader())));
            }
        }
        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getFooterEndTip())) {
            if (adapter.items.isEmpty()) {
                return;
            }
            if (!response.getData().isHasNext()) {
                adapter.appendItems(
                        Collections.singleton(new TimelineEndTipItem(response.getData().getFooterEndTip())));
            }
        }
    }

    /**
     * Shows content and triggers SmartRefreshLayout's auto refresh, which ends in onRefresh and a
     * request for offset 0.
     */
    public void reload() {
        loadingLayout.showContent();
        refreshLayout.autoRefresh();
    }

    public void reloadAfter(int delay) {
        loadingLayout.showContent();
        refreshLayout.autoRefresh(delay);
    }

    /**
     * Unlike reloadAfter, this first puts back the plain header, dropping any camera header.
     */
    public void resetAndReloadAfter(int delay) {
        setRefreshHeader(null);
        loadingLayout.showContent();
        refreshLayout.autoRefresh(delay);
    }

    // show view when loading error
    public final void showErrorView(String errorMessage, long offset) {
        // Only acts when no items are shown, so with items on screen a failed page leaves the list
        // as it is. The retry action then requests the failing offset directly instead of doing a
        // full reload.
        if (adapter.items.isEmpty()) {
            loadingLayout.showError();
            loadingLayout.errorText = errorMessage;
            loadingLayout.setLayoutText(loadingLayout.errorLayoutId, com.lanredor.kaka.R.id.error_text, errorMessage);
            loadingLayout.buttonText = "重新加载";
            loadingLayout.setLayoutText(loadingLayout.errorLayoutId, com.lanredor.kaka.R.id.reload_text, "重新加载");
            loadingLayout.externalClickListener = v -> {
                VdsAgent.lambdaOnClick(v);
                requestData(offset);
            };
        }
    }

    @Override
    public void release() {
        if (recyclerView != null) {
            // Scrolls back to the top: lists of 5 or more items jump there instantly, and shorter
            // lists scroll smoothly.
            if (adapter.getItemCount() >= 5) {
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    // bind click actions of the empty view
    public void bindHeaderActions() {
        View joinButton = loadingLayout.findViewById(com.lanredor.kaka.R.id.join_button);
        if (joinButton != null) {
            joinButton.setOnClickListener(this::joinEvent);
        }
        View mContactContainer = loadingLayout.findViewById(com.lanredor.kaka.R.id.layout_contact);
        if (mContactContainer != null) {
            mContactContainer.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                Intent contactIntent = new Intent(getContext(), ContactContainerActivity.class);
                getContext().startActivity(contactIntent);
            });
        }
        View reloadBtn = loadingLayout.findViewById(com.lanredor.kaka.R.id.reload_button);
        if (reloadBtn != null) {
            reloadBtn.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // Ignores taps while a refresh or load-more is already running, that is, whenever
                // the layout state is not None.
                if (refreshLayout.getState() != RefreshState.None) {
                    return;
                }
                reload();
            });
        }
    }

    /**
     * Fetches the latest event. If the call succeeds with ec 0 and a join state other than 2, it
     * starts the permission check and upload for that event id. Otherwise it shows a toast saying
     * the user already took part. A network failure still starts the permission check and upload,
     * with no event id.
     */
    public final void joinEvent(View v) {
        VdsAgent.lambdaOnClick(v);
        NetServices.getKaServerApi().getLatest()
                .compose(app.rx.RxSchedulers.applySchedulers())
                .subscribe(new rx.functions.Action1<EventResponse>() {
                    @Override
                    public void call(EventResponse data) {
                        if (data.getEc() == 0 && data.getData().getJoinState() != 2) {
                            KakaUtils.checkPermissionThenUpload(data.getData().getEventId() + "", null);
                        } else {
                            ToastUtils.showToast("你已参与本次咔咔，删除后不能再次参与，也不能查看大家的咔咔。\n需等待下次通知才能发布新的。");
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KakaUtils.checkPermissionThenUpload("", null);
                    }
                });
    }

    /**
     * Handles the Friend feed's first page. With the camera header, a pull-refresh item is
     * inserted at position 0 after the page and guides are in place. A non-zero ec only shows the
     * server message, or a generic failure string when that message is empty.
     */
    public void onRefreshSuccess(
            long offset, TimelineResponse data) {
        if (data.getEc() == 0) {
            processData(data, offset == 0);
            addGuideTips(data);
            if (header instanceof KakaCameraHeader) {
                adapter.items.add(0, new TimelinePullRefreshItem());
                adapter.notifyItemRangeInserted(0, 1);
                adapter.dataSetObservable.notifyChanged();
            }
        } else {
            ToastUtils.showToast(
                    TextUtils.isEmpty(data.getEm())
                            ? getResources().getString(com.lanredor.kaka.R.string.request_failed)
                            : data.getEm());
        }
    }

    /**
     * Finishes both refresh and load-more, since either may be the active state when the request
     * fails.
     */
    public void onRefreshError(
            long offset, Throwable throwable) {
        showErrorView(ExceptionUtil.parseException(throwable), offset);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        exposureHelper.scheduleAutoPlay(200);
    }

    /**
     * After the Friend first page completes, closes whichever indicator is active and shows the
     * empty layout when nothing was added. When the server reported another page, it immediately
     * requests nextOffset through the load-more path.
     */
    public void onRefreshComplete(long offset) {
        AppLog.logInfo(TAG, "loadNet Data:" + offset);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (adapter.items.isEmpty()) {
            loadingLayout.showEmpty(true);
        }
        exposureHelper.scheduleAutoPlay(200);
        if (hasNext) {
            requestData(nextOffset);
        }
    }

    /**
     * Handles every page except the Friend first page. That includes offset 0 of other feed types,
     * which processData then treats as a refresh. A tail guide is appended only on the last page
     * (hasNext false) of a non-empty Friend or Discover feed. Errors go to showErrorView rather
     * than to a toast.
     */
    public void onLoadMoreSuccess(
            long offset, TimelineResponse data) {
        if (data.getEc() == 0) {
            processData(data, offset == 0);
            if (data.getData() != null && data.getData().getTail() != null && !adapter.items.isEmpty()) {
                if ((viewType == TimelineType.Friend || viewType == TimelineType.Discover) &&
                        !data.getData().isHasNext()) {
                    adapter.appendItems(
                            Collections.singleton(new MomentTailGuideItem(data.getData().getTail())));
                }
            }
            addGuideTips(data);
        } else {
            showErrorView(
                    TextUtils.isEmpty(data.getEm())
                            ? getResources().getString(com.lanredor.kaka.R.string.request_failed)
                            : data.getEm(),
                    offset);
        }
    }

    public final void onReady() {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshSubscription =
                momentBus.subscribe(networkStateResponse -> {
                    refreshLayout.autoRefresh();
                    onReady();
                });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (refreshSubscription != null)
            refreshSubscription.unsubscribe();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!hasNext) {
            this.refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadMore();
            return;
        }
        refreshLayout.getLayout()
                .postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                requestData(nextOffset);
                            }
                        },
                        200);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        lastRefreshTime = System.currentTimeMillis();
        refreshing = true;
        requestData(0);
    }

    /**
     * Clearing pendingOffset lets the same offset pass requestData again. For example, once offset
     * 20 completes, a later request for 20 is no longer dropped.
     */
    public void onLoadMoreComplete(long offset) {
        pendingOffset = -1;
        AppLog.logInfo(TAG, "loadNet Data:" + offset);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        exposureHelper.scheduleAutoPlay(200);
    }

    public void setDataSource(
            Function1<Long, Observable<TimelineResponse>>
                    data) {
        dataSource = data;
    }

    public void setMomentDialog(Dialog dialog) {
        momentDialog = dialog;
        if (adapter != null) {
            adapter.dialog = momentDialog;
        }
    }

    public void setViewType(TimelineType viewType) {
        this.viewType = viewType;
        adapter.feedType = viewType;
    }

    /**
     * The Friend feed's offset 0 takes the refresh callbacks and is never deduplicated. Any other
     * request is skipped when its offset equals pendingOffset: a second call for 20 while 20 is in
     * flight returns early. The error handler resets pendingOffset so that same offset can be
     * retried.
     */
    public final void requestData(long offset) {
        if (viewType == TimelineType.Friend && offset == 0) {
            dataSource.invoke(offset)
                    .compose(app.rx.RxSchedulers.applySchedulers())
                    .subscribe(
                            data -> onRefreshSuccess(offset, data),
                            error -> onRefreshError(offset, error),
                            () -> onRefreshComplete(offset));
        } else {
            if (offset == pendingOffset) {
                return;
            }
            pendingOffset = offset;
            dataSource.invoke(offset)
                    .compose(app.rx.RxSchedulers.applySchedulers())
                    .subscribe(data -> onLoadMoreSuccess(offset, data),
                            error -> {
                                pendingOffset = -1;
                                showErrorView(ExceptionUtil.parseException(error), offset);
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            },
                            () -> onLoadMoreComplete(offset));
        }
    }

    /**
     * Rebinds only the rows on screen. For example, first 3 and last 7 give 7 - 3 + 1 = 5 items
     * starting at position 3.
     */
    public void refreshVisibleItems() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        adapter.notifyItemRangeChanged(first, last - first + 1);
    }

    public void refreshIfStale() {
        // A camera header first has its two-level state finished. An empty feed that is not
        // already refreshing reloads. Otherwise, if more than 5 minutes (300000 ms) have passed
        // since lastRefreshTime, the feed scrolls to the top and reloads, except with a camera
        // header, where nothing more happens. A feed refreshed recently only reschedules
        // auto-play.
        if (header instanceof KakaCameraHeader) {
            RefreshKernel kernel = ((KakaCameraHeader) header).refreshKernel;
            if (kernel != null) {
                ((SmartRefreshLayout.RefreshKernelImpl) kernel).finishTwoLevel();
            }
        }
        if (adapter.isEmpty() && !refreshLayout.isRefreshing()) {
            reload();
        } else if (System.currentTimeMillis() - lastRefreshTime > TimeUnit.MINUTES.toMillis(5)) {
            if (header instanceof KakaCameraHeader) {
                return;
            }
            release();
            reload();
        } else {
            exposureHelper.scheduleAutoPlay(200);
        }
    }

    /**
     * Expects data.getData() to be non-null. Items are replaced when isRefresh is set and appended
     * otherwise, but only when the page has an event or moments, and only then is the header
     * rebuilt for that event. So a page with neither keeps the current items and header, while
     * nextOffset and hasNext are updated from every page.
     */
    public void processData(TimelineResponse data, boolean isRefresh) {
        Data responseData = data.getData();
        nextOffset = responseData.getNextOffset();
        if (responseData.getShowComment() != null) {
            adapter.showComments = responseData.getShowComment();
        }
        if (responseData.getShowKmoji() != null) {
            adapter.expandComments = responseData.getShowKmoji();
        }
        if (responseData.getEvent() != null
                || !CollectionUtil.isNullOrEmpty(responseData.getMomentList())) {
            setRefreshHeaderByEvent(responseData.getEvent());
            if (isRefresh) {
                adapter.replaceItems(responseData.getEvent(), responseData.getList());
            } else {
                adapter.appendItems(responseData.getEvent(), responseData.getList());
            }
        }
        if (header instanceof KakaHeader) {
            KakaHeader tipHeader = (KakaHeader) header;
            // An empty title from the server falls back to the default pull text.
            if (!TextUtils.isEmpty(responseData.getRefreshTitle())) {
                tipHeader.setRefreshTitle(responseData.getRefreshTitle());
            } else {
                tipHeader.setRefreshTitle("下拉刷新");
            }
        }
        hasNext = responseData.isHasNext();
        // An empty feed shows the default-state layout set in the constructor, then wires its
        // join, contact and reload buttons through bindHeaderActions.
        if (adapter.items.isEmpty()) {
            loadingLayout.keepContent = true;
            loadingLayout.showLayout(loadingLayout.defaultStateLayoutId);
            bindHeaderActions();
        } else {
            loadingLayout.showContent();
        }
        AppLog.logInfo(TAG, "processData:" + isRefresh);
    }
}
