/*
 * Lists the user's friends under a header section, with pull-to-refresh and load-more paging. The
 * MergeAdapter holds the ContactHeaderAdapter first and the FriendAdapter after it.
 * loadDataFromNet fetches a page and onFriendsLoaded applies it: offset 0 replaces the friends and
 * updates the empty view, while later offsets append. The first page is reloaded when a
 * "contactApplyChange" LiveEventBus event arrives or when an EventBus Sentinel is posted. Removing
 * a friend asks for confirmation, drops the row locally, then calls the server. The VdsAgent
 * overrides at the end forward lifecycle and visibility changes after the framework's own
 * handling.
 */
package com.lanredor.kaka.business.contact.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util3.CollectionUtil;
import app.util3.ToastUtils;

import app.model.text.Sentinel;

import app.contact.friend.ContactItemViewHolder;
import app.contact.friend.FriendAdapter;
import app.contact.friendapply.ContactHeaderAdapter;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.contact.ContactRecommendData;
import com.lanredor.kaka.network.contact.ContactRecommendResponse;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.widgets.PopupDialog;
import com.lanredor.kaka.widgets.v.VRecyclerView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import widget.recycler.adapter.merge.MergeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.rx.RxSchedulers;
import java.util.ArrayList;

@Instrumented
public class ContactFriendFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener {

    public VRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public MergeAdapter adapter = new MergeAdapter();
    public TextView emptyView;

    /**
     * Added to the merged adapter before friendAdapter, so the header rows come first.
     */
    public ContactHeaderAdapter headerAdapter;
    public FriendAdapter friendAdapter;

    /**
     * The offset for the next page request; 0 until a page has been loaded.
     */
    public long nextOffset = 0;
    public boolean hasNext = false;

    public static void reloadFromStart(ContactFriendFragment fragment, long offset) {
        fragment.loadDataFromNet(offset);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The observer is tied to this fragment's lifecycle. Any change value reloads from offset
        // 0 and replaces the list.
        LiveEventBus.get("contactApplyChange", String.class).observe(this, changed -> loadDataFromNet(0));
        // Registered here and unregistered only in onDestroy, so a second onCreateView on the same
        // instance skips registering it again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.contact_friend_fragment, container, false);
        emptyView = view.findViewById(R.id.friend_empty_view);
        refreshLayout = view.findViewById(R.id.friend_refresh_layout);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView = view.findViewById(R.id.friend_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        headerAdapter = new ContactHeaderAdapter(this);
        // The order of addAdapter calls sets the order of the sections on screen.
        adapter.addAdapter(headerAdapter);
        friendAdapter = new FriendAdapter(getActivity(), new ContactItemViewHolder.ContactActionListener() {
            @Override
            public void onUnblockUser(User item, int position) {

            }

            @Override
            public void onRemoveUser(User item, int position) {
                PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
                // The dialog message puts the friend's nickname into the confirmation question.
                builder.message = new StringBuilder("确定将").append(item.getNickname()).append("从好友列表删除吗？").toString();
                builder.negativeText = "取消";
                // Removal runs only from the positive button; cancelling leaves the list as it is.
                Runnable deleteAction = () -> removeFriend(item, position);
                builder.positiveText = "删除";
                builder.positiveListener = deleteAction;
                PopupDialog popupDialog = new PopupDialog(builder);
                popupDialog.show();
            }

            public void removeFriend(User item, int position) {
                // The row is removed locally before the server is called. A failed request only
                // shows a toast and leaves the row removed.
                friendAdapter.friends.remove(item);
                // The position from the row's listener is passed unchanged to the merged adapter.
                adapter.notifyItemRemoved(position);
                NetServices.getKaServerApi().contactFriendRemove(item.getUid())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(response -> {
                            if (response.getEc() != 0) {
                                final String msg = TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm();
                                ToastUtils.showToast(msg);
                            }
                        }, e -> {
                            ToastUtils.showToast(ExceptionUtil.parseException(e));
                        });
            }
        });
        adapter.addAdapter(friendAdapter);
        recyclerView.setAdapter(adapter);
        // nextOffset is still 0 on a new instance, so this first request counts as a first load.
        loadDataFromNet(nextOffset);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    public void onFriendsLoaded(long offset, ContactRecommendResponse response) {
        if (response.getEc() != 0) {
            final String msg = TextUtils.isEmpty(response.getEm()) ? getResources().getString(R.string.no_response_hint) : response.getEm();
            ToastUtils.showToast(msg);
            return;
        }
        ContactRecommendData data = response.getData();
        // Only offset 0 counts as a first load; any other offset is treated as a further page.
        boolean firstLoad = offset == 0;
        if (firstLoad || !CollectionUtil.isNullOrEmpty(data.getList())) {
            if (firstLoad) {
                // A null list becomes an empty one, so a first load with no data clears the old
                // friends. The total from the response is passed along with it.
                friendAdapter.updateList(data.getList() == null ? new ArrayList<>() : data.getList(), data.getTotal());
            } else {
                friendAdapter.appendList(data.getList());
            }
            // The whole merged list is redrawn on a first load, and on a later page only when it
            // had items.
            adapter.notifyDataSetChanged();
        }
        // Paging state is updated even when a later page was empty.
        nextOffset = data.getNextOffset();
        hasNext = data.isHasNext();
        if (firstLoad) {
            TextView emptyBlock = emptyView;
            // Only the friend rows are counted, so the header never hides the empty view.
            int visibility = friendAdapter.getContentItemsTotal() > 0 ? View.GONE : View.VISIBLE;
            emptyBlock.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(emptyBlock, visibility);
        }
    }

    public final void loadDataFromNet(long offset) {
        NetServices.getKaServerApi().getFriendContacts(offset)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    // The offset is passed along so onFriendsLoaded can tell a first load from a
                    // further page.
                    onFriendsLoaded(offset, response);
                }, e -> {
                    ToastUtils.showToast(ExceptionUtil.parseException(e));
                    refreshLayout.finishRefresh();
                    // On a transport error both indicators stop and the paging state stays as it
                    // was, so load-more retries the same offset.
                    refreshLayout.finishLoadMore();
                }, () -> {
                    // Runs after a response, including one with an error code. hasNext from the
                    // last successful page decides whether the footer shows no more data.
                    refreshLayout.finishRefresh();
                    if (hasNext) refreshLayout.finishLoadMore(); else refreshLayout.finishLoadMoreWithNoMoreData();
                });
    }

    //上拉加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The request runs 200 ms later and reads nextOffset at that time.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDataFromNet(nextOffset);
            }
        }, 200);
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Offset 0, so the result replaces the friend list.
                reloadFromStart(ContactFriendFragment.this, 0);
            }
        }, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Sentinel sentinel) {
        loadDataFromNet(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
