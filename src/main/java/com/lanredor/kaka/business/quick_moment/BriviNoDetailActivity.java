/*
 * Shows one quick moment, looked up by the event_id extra, as a navigation-bar title plus a
 * QuickTimelineView of its posts. onCreate puts a countdown view in the bar, then loadBriviNo
 * fetches the moment, stores it in quickSetItem, writes the join count into the title and starts a
 * one-second countdown; the countdown, reload and share helpers reach back through ActionOwner.
 * quickSetItem is shared by the load, the delete-event observer and the delayed publish popup, and
 * is null until the first successful load. Lifecycle callbacks pause videos, reload stale content
 * and cancel the timer.
 */
package com.lanredor.kaka.business.quick_moment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.util.KakaUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.flash.FlashPublishPopup;
import com.lanredor.kaka.business.interact.QuickTimelineView;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.quick_moment.OneQuickResponse;
import com.lanredor.kaka.network.quick_moment.QuickSetItem;
import com.lanredor.kaka.widgets.v.VText;
import com.lanredor.kaka.widgets.v.navigationbar.VNavigationBar;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.model.text.TextHolder;
import app.util3.SafeToast;
import app.util3.ThreadDispatcher;
import app.flash.list.FlashConfig;
import app.brivino.detail.CountdownCallAction;
import app.brivino.detail.FinishClickListener;
import app.brivino.detail.ReloadErrorCallAction;
import app.brivino.detail.ShareClickListener;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import app.rx.RxSchedulers;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class BriviNoDetailActivity extends FragmentActivity {

    /**
     * Holds the same key as the literal that onCreate observes for delete events.
     */
    public static String deleteEventKey = "BriviNoDeletePS";

    public String eventId;
    public String momentId;

    public VNavigationBar navigationBar;
    public VText expiredText;
    public TextView titleView;

    /**
     * Countdown of the latest load, kept so that a reload or onDestroy can cancel it.
     */
    public Subscription timerSubscription;
    public StringBuilder textBuilder;

    public QuickTimelineView timelineView;
    @Nullable
    public QuickSetItem quickSetItem;

    /**
     * Static entry so helpers that hold only the activity can fetch the moment again.
     */
    public static void reload(BriviNoDetailActivity activity) {
        activity.loadBriviNo();
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventId = getIntent().getStringExtra("event_id");
        momentId = getIntent().getStringExtra("moment_id");
        Boolean create = getIntent().getBooleanExtra("isNormalCreate", false);
        if (create) {
            // The popup is built when the one-second delay ends, so it reads quickSetItem and
            // timelineView as they are then; if the moment has not loaded yet it is not treated as
            // WeChat and shows the default duration 30分钟.
            ThreadDispatcher.runDelayed(this, () -> {
                FlashPublishPopup screenPopup = new FlashPublishPopup(BriviNoDetailActivity.this,
                        eventId, quickSetItem != null && quickSetItem.getType() == FlashConfig.ShareSource.WECHAT,
                        timelineView.feedAdapter.findOwnMoment(BriviNoDetailActivity.this.eventId),
                        quickSetItem != null ? quickSetItem.getExpireDurationTitle() : "30分钟");
                screenPopup.showPopupWindow();
            }, 1000L);
        }
        // Without an event id there is nothing to load, so the user sees a toast and the activity
        // is finished; SafeToast is created lazily into the shared KakaUtils field.
        if (TextUtils.isEmpty(eventId)) {
            if (KakaUtils.safeToast == null) {
                KakaUtils.safeToast = new SafeToast();
            }
            ((SafeToast) KakaUtils.safeToast).show("EventId must not be null");
            finish();
        }
        setContentView(R.layout.layout_activity_quick_moment_detail);
        navigationBar = findViewById(R.id.navigationBar);
        // The countdown layout is inflated with no parent and placed in the bar's centre
        // container, which is emptied first so it holds only this view.
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(BriviNoDetailActivity.this).inflate(R.layout.moment_quick_countdown_view, null);
        expiredText = frameLayout.findViewById(R.id.quick_remaining_time);
        titleView = frameLayout.findViewById(com.welnotec.R.id.title);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        navigationBar.centerContainer.removeAllViews();
        navigationBar.centerContainer.setVisibility(View.VISIBLE);
        // Reports the visibility change to the GrowingIO tracking agent.
        VdsAgent.onSetViewVisibility(navigationBar.centerContainer, View.VISIBLE);
        navigationBar.centerContainer.addView(frameLayout, params);
        navigationBar.setLeftIconOnClick(new FinishClickListener(this));
        loadBriviNo();
        timelineView = findViewById(R.id.timelineView);
        timelineView.eventId = eventId;
        timelineView.momentId = momentId;
        // Stamped before the first load so that onResume measures the five-minute staleness from
        // this moment.
        timelineView.lastRefreshTime = System.currentTimeMillis();
        timelineView.resetLoading();
        // The anonymous subclass adds nothing to DetailRefreshListener.
        timelineView.setRefreshListener(new DetailRefreshListener(this) {
        });
        // Each delete event lowers the join count by one and marks this user as not joined. It
        // is ignored while the moment has not loaded.
        LiveEventBus.get("BriviNoDeletePS", String.class).observe(this, event -> {
                    if (quickSetItem == null) return;
                    quickSetItem.setJoinNum(quickSetItem.getJoinNum() - 1);
                    quickSetItem.setJoinState(0);
                    if (quickSetItem.getType() == FlashConfig.ShareSource.WECHAT) {
                        titleView.setText("微信快闪(" + quickSetItem.getJoinNum() + "/"
                                + quickSetItem.getWechatLimit() + ")");
                    } else {
                        titleView.setText("咔咔快闪(" + quickSetItem.getJoinNum() + "/"
                                + quickSetItem.getFriendNum() + ")");
                    }
                }
        );
    }

    /**
     * Any response whose ec is not 0 is dropped, and the empty error action swallows request
     * failures, so a failed load leaves the screen as it was. All the work runs inside map, whose
     * null result is discarded.
     */
    public final void loadBriviNo() {
        NetServices.getKaServerApi().getOneQuick(this.eventId)
                .compose(RxSchedulers.applySchedulers())
                .map(new Func1<OneQuickResponse, Object>() {
                    @Override
                    public Object call(OneQuickResponse oneQuickResponse) {
                        if (oneQuickResponse.getEc() == 0) {
                            EventBus.getDefault().post(new TextHolder("quick_red_dot"));
                            quickSetItem = oneQuickResponse.getData();
                            timelineView.setBindItem(quickSetItem);
                            // WeChat moments count against getWechatLimit, others against
                            // getFriendNum: 3 joined of 8 friends reads 咔咔快闪(3/8). The delete
                            // observer in onCreate writes the title the same way.
                            if (quickSetItem.getType() == FlashConfig.ShareSource.WECHAT) {
                                titleView.setText("微信快闪(" + quickSetItem.getJoinNum() + "/"
                                        + quickSetItem.getWechatLimit() + ")");
                            } else {
                                titleView.setText("咔咔快闪(" + quickSetItem.getJoinNum() + "/"
                                        + quickSetItem.getFriendNum() + ")");
                                // Only a non-WeChat moment that has not expired gets the 提醒朋友
                                // share button on the bar's right side.
                                if (!quickSetItem.isExpired()) {
                                    TextView share = new TextView(BriviNoDetailActivity.this);
                                    share.setText("提醒朋友");
                                    share.setTextSize(14);
                                    share.setTextColor(KakaUtils.getColorCompat(R.color.md_text_inverse));
                                    share.setGravity(Gravity.CENTER);
                                    navigationBar.setRightIconViews(share);
                                    // The view has layout parameters only once setRightIconViews
                                    // has added it to a parent; the margin and height are given in
                                    // dp and converted to pixels.
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) share.getLayoutParams();
                                    layoutParams.rightMargin = KakaUtils.dpToPx(10);
                                    layoutParams.height = KakaUtils.dpToPx(40);
                                    share.setLayoutParams(layoutParams);
                                    share.setOnClickListener(new ShareClickListener(new ActionOwner(BriviNoDetailActivity.this)));
                                }

                            }
                            // The tick count comes from the server's getLeftTimeSecond, while the
                            // ended check compares getExpirationTime with the current time in
                            // seconds since the epoch: an expiration of 1000 at a current 1001
                            // shows 已结束 and starts no timer.
                            int leftTimeInSecond = quickSetItem.getLeftTimeSecond();
                            if (quickSetItem.getExpirationTime() <= (System.currentTimeMillis() / 1000)) {
                                if (expiredText != null)
                                    expiredText.setText("已结束");
                            } else {
                                // Ticks once a second, starting after one second, and stops after
                                // leftTimeInSecond ticks. Example: 90 left gives 90 ticks. Each
                                // reload cancels the timer before it and starts a new one.
                                if (timerSubscription != null) timerSubscription.unsubscribe();
                                timerSubscription = Observable
                                        .interval(1, 1, TimeUnit.SECONDS)
                                        .take(leftTimeInSecond)
                                        .compose(RxSchedulers.applySchedulers())
                                        .subscribe(new CountdownCallAction(new ActionOwner(BriviNoDetailActivity.this)), new ReloadErrorCallAction(new ActionOwner(BriviNoDetailActivity.this)));
                            }
                        }
                        return null;
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Packs the three extras under the keys onCreate reads; isNormalCreate decides whether the
     * publish popup appears.
     */
    public static Intent createIntent(Context context, String id, String momentId, Boolean isNormalCreate) {
        Intent intent = new Intent(context, BriviNoDetailActivity.class);
        intent.putExtra("event_id", id);
        intent.putExtra("moment_id", momentId);
        intent.putExtra("isNormalCreate", isNormalCreate);
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks against a destroyed screen, then releases the
        // feed adapter.
        if (timerSubscription != null) timerSubscription.unsubscribe();
        if (timelineView != null) {
            timelineView.feedAdapter.release();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (timelineView != null) {
            // Pauses any video playing in the visible items while the screen is hidden.
            timelineView.paginationHelper.pauseVisibleVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A timeline that has items or is refreshing is reloaded only when its last refresh is
        // over five minutes old, e.g. 6 minutes (360000 ms) exceeds 300000 ms; otherwise autoplay
        // is scheduled with 200 as the delay. An empty timeline that is not refreshing is always
        // reloaded.
        if (timelineView != null) {
            if (!timelineView.feedAdapter.isEmpty() || timelineView.refreshLayout.isRefreshing()) {
                if (System.currentTimeMillis() - timelineView.lastRefreshTime > TimeUnit.MINUTES.toMillis(5)) {
                    timelineView.resetLoading();
                } else {
                    timelineView.paginationHelper.scheduleAutoPlay(200);
                }
            } else {
                timelineView.resetLoading();
            }
        }
    }

    /**
     * Gives the countdown, reload and share helpers of app.brivino.detail this screen.
     */
    public static class ActionOwner {
        public final BriviNoDetailActivity activity;

        public ActionOwner(BriviNoDetailActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Gives the helpers that read a quick-moment response this screen.
     */
    public static class ResponseOwner {
        public final BriviNoDetailActivity activity;

        public ResponseOwner(BriviNoDetailActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Set on the timeline, so that its pull-to-refresh reloads this screen's quick moment too.
     */
    public static class DetailRefreshListener extends ResponseOwner implements QuickTimelineView.TimelineRefreshListener {
        public DetailRefreshListener(BriviNoDetailActivity activity) {
            super(activity);
        }
    }
}
