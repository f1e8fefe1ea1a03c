/*
 * Lists a user's profile timeline in a RecyclerView. Pages come through timelineRequest, and on
 * the user's own profile a memory list also comes through memoryRequest. onViewCreated builds the
 * layout manager, FeedLineAdapter and auto-play controller, then posts loadInitialData 200 ms
 * later. The first page goes through onTimelineLoaded, which prepends header rows and calls
 * flushPendingData. On the own profile, flushPendingData waits until both momentsReady and
 * memoryReady are set before replacing the adapter items. A non-zero offset appends to the adapter
 * instead. Requests and the EventBus registration are released in onDestroy.
 */
package com.lanredor.kaka.business.me.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.timeline.cell.TimelineAutoPlayController;
import app.feed.timeline.cell.TimelineType;
import app.model.text.TextHolder;
import app.profile.ui.ProfileFeedScrollListener;
import app.util2.Utils;
import app.util3.AppLog;
import app.util3.CollectionUtil;
import app.util3.ToastUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.network.me.AllDayLastMomentResponse;
import com.lanredor.kaka.network.me.UserMemory;
import com.lanredor.kaka.network.timeline.Data;
import com.lanredor.kaka.network.timeline.Event;
import com.lanredor.kaka.network.timeline.ProfileFeedEmptyItem;
import com.lanredor.kaka.network.timeline.ProfileFriendApplyDescItem;
import com.lanredor.kaka.network.timeline.ProfileFriendApplyItem;
import com.lanredor.kaka.network.timeline.ProfileUserMemoryItem;
import com.lanredor.kaka.network.timeline.TimeLineBean;
import com.lanredor.kaka.network.timeline.TimelineResponse;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.rx.RxSchedulers;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * 用户主页动态列表 Fragment
 */
@Instrumented
public class ProfileFeedFragment extends Fragment {

    /**
     * Event of the latest first page, passed together with timeLineBeans to replaceItems.
     */
    public Event event;
    /**
     * First page plus its header rows, taken from the response list object itself; later pages are
     * not added here.
     */
    public List<TimeLineBean> timeLineBeans;


    public boolean hasNext = false;
    public boolean hasLoadedOnce = false;
    /**
     * Stays -1 until the first successful response supplies the next offset; every page overwrites
     * it, as it does hasNext.
     */
    public long nextOffset = -1L;
    /**
     * A value of 1 or less gives a linear list, and a larger value gives a grid with that many
     * columns. It is read only in onViewCreated.
     */
    public int spanCount = 1;
    public int pageIndex;
    public User profileUser;
    public FeedLineAdapter adapter;
    /**
     * Blocks a second loadInitialData while one is running; the timeline request's completion or
     * error clears it.
     */
    public boolean isLoading = false;
    public boolean isLoadingNet = false;
    public LinearLayoutManager layoutManager;
    /**
     * Used when onViewCreated builds the adapter; updateRelationship later switches the adapter's
     * own copy.
     */
    public TimelineType feedType = TimelineType.Profile;
    public RecyclerView recyclerView;

    /**
     * Built from the last successful memory response and inserted at position 1 on each
     * own-profile flush.
     */
    public ProfileUserMemoryItem userMemoryItem;

    /**
     * Takes the profile uid and a page offset. onViewCreated always assigns it, replacing any
     * earlier value.
     */
    public Function2<String, Long, Observable<TimelineResponse>> timelineRequest;
    /**
     * Takes no arguments; loadInitialData builds it on first use unless one is already set.
     */
    public Function0<Observable<AllDayLastMomentResponse>> memoryRequest;

    public TimelineAutoPlayController scrollHelper;

    /**
     * The requests under way, cancelled in onDestroy so that none answers into a fragment that is
     * gone.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Rebuilds a minimal user from the keys written in onSaveInstanceState, and only when no
        // user is set yet.
        if (profileUser == null && savedInstanceState != null) {
            String uid = savedInstanceState.getString("PROFILE_USER_ID");
            String userName = savedInstanceState.getString("PROFILE_USER_NAME");
            String avatar = savedInstanceState.getString("PROFILE_USER_AVATAR");
            profileUser = new User();
            profileUser.setUid(uid);
            profileUser.setAvatar(avatar);
            profileUser.setNickname(userName);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_feed_fragment, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy, so events reach this
        // fragment for its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        subscriptions.clear();
        if (adapter != null) {
            adapter.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextHolder event) {
        // Rebinds only the rows on screen. For example, first 3 and last 7 gives a range starting
        // at 3 with a count of 5.
        if (Objects.equals("timeline_guide_play_changed", event.text)) {
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            adapter.notifyItemRangeChanged(firstPosition, lastPosition - firstPosition + 1);
        }
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        scrollHelper.pauseVisibleVideos();
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // Auto-play is scheduled with the same 200 ms delay that is used after data arrives.
        scrollHelper.scheduleAutoPlay(200);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (profileUser != null) {
            // These three keys match those read back in onActivityCreated and from the arguments
            // in getProfileUser.
            outState.putString("PROFILE_USER_ID", profileUser.getUid());
            outState.putString("PROFILE_USER_NAME", profileUser.getNickname());
            outState.putString("PROFILE_USER_AVATAR", profileUser.getAvatar());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The fields are assigned only when the inflated root is itself a RecyclerView.
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            this.recyclerView = recyclerView;
            if (spanCount <= 1) {
                layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
            } else {
                // GridLayoutManager extends LinearLayoutManager, which is why it fits the
                // layoutManager field and the visible-position lookups.
                layoutManager = new GridLayoutManager(context, spanCount);
                recyclerView.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
            }
        }

        // The adapter, item animator and scroll listener are attached to the recyclerView field
        // set above.
        adapter = new FeedLineAdapter(feedType, null, (RecyclerView)recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ProfileFeedScrollListener(this));

        // The controller gets the same recycler, adapter and layout manager, and it pauses and
        // schedules video playback for this list.
        scrollHelper = new TimelineAutoPlayController(recyclerView, adapter, layoutManager);

        timelineRequest = (uid2, offset) -> NetServices.getKaServerApi().getUserTimeLine(uid2, offset);

        // 需要初始化完成，再加载数据
        view.postDelayed(this::loadInitialData, 200L);

        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards visibility changes to the analytics agent, as onPause and onResume do.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Join flags for the own-profile case. Each loader sets its flag, and flushPendingData resets
     * both once the list is pushed.
     */
    public boolean memoryReady = false;
    public boolean momentsReady = false;

    // 本人主页需等动态和回忆都加载完成后再一起刷新
    public final synchronized void flushPendingData() {
        // On another user's profile no memory request is made, so the list is pushed as soon as
        // the moments arrive.
        if (getProfileUser().isMe()) {
            if (memoryReady && momentsReady) {
                // This assumes timeLineBeans already holds the header at index 0. That is true
                // after a reload, because onTimelineLoaded always inserts the header first.
                // Until a memory request succeeds there is no memory row.
                if (userMemoryItem != null) {
                    timeLineBeans.add(1, new TimeLineBean("moment", userMemoryItem));
                }
                adapter.replaceItems(event, timeLineBeans);
                // Both flags drop so that the next reload waits for both sources again.
                memoryReady = false;
                momentsReady = false;
            }
        } else {
            adapter.replaceItems(event, timeLineBeans);
            memoryReady = false;
            momentsReady = false;
        }
    }

    public void loadInitialData() {
        // 初始加载数据
        if (!isLoading) {
            // isLoading stays true until the timeline request completes or fails, so calls made in
            // between do nothing.
            isLoading = true;
            hasLoadedOnce = false;
            // Offset 0 is what onTimelineLoaded treats as a reload that rebuilds the header rows.
            loadDataFromNet(0L);
            if (getProfileUser().isMe()){
                if (memoryRequest == null){
                    // The uid is read when the request is invoked, not when the lambda is built.
                    memoryRequest = () -> NetServices.getKaServerApi().getUserAllLastMoment(getProfileUser().getUid());
                }
                // Both the ec-error path in onMemoryLoaded and a thrown error still mark memory as
                // ready, so the join in flushPendingData can finish.
                subscriptions.add(memoryRequest.invoke().compose(RxSchedulers.applySchedulers()).subscribe(this::onMemoryLoaded, throwable -> {
                    ToastUtils.showToast(ExceptionUtil.parseException(throwable));
                    // The moments are shown without the memory row.
                    memoryReady = true;
                    flushPendingData();
                }, () -> {

                }));
            }
        }
    }

    public final void loadDataFromNet(long offset) {
        if (timelineRequest == null){
            // Fallback for calls made before onViewCreated has assigned the request.
            timelineRequest = (uid2, offset2) -> NetServices.getKaServerApi().getUserTimeLine(uid2, offset2);
        }
        subscriptions.add(timelineRequest.invoke(getProfileUser().getUid(), offset).compose(RxSchedulers.applySchedulers())
                .subscribe(respBean -> onTimelineLoaded(offset, (TimelineResponse) respBean), throwable -> {
                    ToastUtils.showToast(ExceptionUtil.parseException(throwable));
                    // The completion callback does not run after an error, so the flags are cleared
                    // here too.
                    isLoadingNet = false;
                    isLoading = false;
                }, () -> {
                    AppLog.logInfo("TimelineView", "loadNet Data:" + offset);
                    isLoadingNet = false;
                    isLoading = false;
                }));
    }

    public void onTimelineLoaded(long offset, TimelineResponse respBean) {
        // On a non-zero ec it toasts the server message, or the generic failure string when that
        // is empty, and changes nothing else.
        if (respBean.getEc() != 0) {
            ToastUtils.showToast(!TextUtils.isEmpty(respBean.getEm()) ? respBean.getEm() : getResources().getString(R.string.request_failed));
            return;
        }
        long dt = offset;
        boolean reload = false;
        // Only offset 0 counts as a reload; any other value is a next page.
        if (dt == 0) {
            reload = true;
        }

        Data data = respBean.getData();
        hasNext = data.isHasNext();
        nextOffset = data.getNextOffset();
        int kakaCount = data.getTotal();
        int relationShip = data.getRelationship();
        // timeLineBeans holds the first page with its header rows, which updateRelationship
        // reads; a next page is only appended to the adapter.
        List<TimeLineBean> pageBeans = data.getList();
        if (reload) {
            // The response's own list becomes timeLineBeans, and the header rows below are
            // inserted into it in place.
            timeLineBeans = pageBeans;
        }
        User user = getProfileUser();
        if (reload) {
            // Rows are inserted at index 0 in reverse order of display. For example, another user
            // with kakaCount 5 and relationship 2 ends up as [header, apply, count label,
            // moments...]. Another user with kakaCount 0 gets the empty row at the end. The own
            // profile gets only the header.
            if (kakaCount <= 0 && !user.isMe()) {
                ProfileFeedEmptyItem emptyItem = new ProfileFeedEmptyItem(user, kakaCount);
                timeLineBeans.add(new TimeLineBean("moment", emptyItem));
            } else if (kakaCount > 0 && !user.isMe()) {
                // The label joins a fixed prefix, the count and a closing parenthesis.
                ProfileFriendApplyDescItem applyDescItem = new ProfileFriendApplyDescItem(user, Utils.concatThree("TA\u7684\u5494\u5494(", kakaCount, ")"),
                        ProfileFriendApplyDescItem.ProfileDescType.KAKA_COUNT);
                timeLineBeans.add(0, new TimeLineBean("moment", applyDescItem));
            }
            if (relationShip == 2) {
                ProfileFriendApplyItem applyItem = new ProfileFriendApplyItem(user, FeedLineAdapter.ItemType.ProfileFriendApply, kakaCount, relationShip);
                timeLineBeans.add(0, new TimeLineBean("moment", applyItem));
            }
            // The header is inserted last at index 0, which puts it first.
            ProfileFriendApplyItem applyItem = new ProfileFriendApplyItem(user, FeedLineAdapter.ItemType.ProfileUserHeader, kakaCount, relationShip);
            timeLineBeans.add(0, new TimeLineBean("moment", applyItem));
        }

        // A page with neither an event nor items changes nothing, and on a reload momentsReady
        // then stays false.
        if (data.getEvent() != null || !CollectionUtil.isNullOrEmpty(pageBeans)){
            if (reload) {
                momentsReady = true;
                event = data.getEvent();
                flushPendingData();
            } else {
                // A next page goes to the adapter with its own event and is not added to
                // timeLineBeans.
                adapter.appendItems(data.getEvent(), pageBeans);
            }
            scrollHelper.scheduleAutoPlay(200);
        }
        AppLog.logInfo("TimelineView", "processData:" + reload);
    }


    public void onMemoryLoaded(AllDayLastMomentResponse response) {
        if (response.getEc() != 0) {
            ToastUtils.showToast(!TextUtils.isEmpty(response.getEm()) ? response.getEm() : getResources().getString(R.string.request_failed));
            // On an ec error no new item is built, so an item from an earlier success, if any, is
            // still inserted by the flush.
            memoryReady = true;
            flushPendingData();
            return;
        }
        List<UserMemory> list = response.getData().getList();
        userMemoryItem = new ProfileUserMemoryItem(getProfileUser(), list);
        memoryReady = true;
        flushPendingData();
    }

    public void updateRelationship(int relationShip) {
        if (adapter != null) {
            // Relationship 3 switches the adapter to the Friend type, and any other value switches
            // it to Profile.
            adapter.feedType = relationShip == 3 ? TimelineType.Friend : TimelineType.Profile;
        }
        if (timeLineBeans == null) {
            return;
        }
        // Only the first ProfileFriendApplyItem found gets the new value, which after a reload is
        // the header at index 0. The whole list then redraws.
        for (TimeLineBean timeLineBean : timeLineBeans) {
            if (timeLineBean.getItem() instanceof ProfileFriendApplyItem) {
                ((ProfileFriendApplyItem) timeLineBean.getItem()).setRelationship(relationShip);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * Returns the set user, or else builds one from the fragment arguments and caches it. Without
     * arguments the cached user has no uid.
     */
    public final User getProfileUser() {
        if (profileUser != null) {
            return profileUser;
        }
        profileUser = new User();
        if (getArguments() != null) {
            profileUser.setUid(getArguments().getString("PROFILE_USER_ID"));
            profileUser.setNickname(getArguments().getString("PROFILE_USER_NAME"));
            profileUser.setAvatar(getArguments().getString("PROFILE_USER_AVATAR"));
        }
        return profileUser;
    }
}
