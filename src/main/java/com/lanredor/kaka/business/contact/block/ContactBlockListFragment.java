/*
 * Shows the user's own block list in a full-height bottom sheet, with pull-to-refresh and
 * load-more paging. loadDataFromNet requests one page from an offset and passes the result to
 * showBlockList. An offset of 0 counts as a first load and replaces the rows; any other offset
 * appends them. nextOffset and hasNext, saved from each successful page, are shared state:
 * onLoadMore uses nextOffset for the next request, and the request's completion handler uses
 * hasNext to set the footer. Each row's ContactBlockListener is given this fragment so it can
 * remove rows from the adapter.
 */
package com.lanredor.kaka.business.contact.block;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.KakaUtils;

import app.util3.CollectionUtil;
import app.util3.ToastUtils;

import app.contact.block.ContactBlockListener;
import app.contact.friend.ContactItemViewHolder;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.BaseRecyclerAdapter;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.contact.ContactRecommendData;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.lanredor.kaka.widgets.v.VRecyclerView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.rx.RxSchedulers;
import java.util.ArrayList;

public class ContactBlockListFragment extends BaseBottomSheetFragment implements OnLoadMoreListener, OnRefreshListener {

    public VRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ViewGroup emptyContainer;
    /**
     * The offset to request for the next page; set from each successful response and 0 before the
     * first one.
     */
    public long nextOffset = 0;
    /**
     * Whether the server reported more pages; it decides how the load-more footer finishes.
     */
    public boolean hasNext = false;

    /**
     * Gives ContactBlockListener the fragment whose adapter rows it removes.
     */
    public interface BlockListCallback {
        ContactBlockListFragment getFragment();
    }

    /**
     * Passes the offset through unchanged. onRefresh calls it with 0, which makes the page a first
     * load.
     */
    public static void reloadFromStart(ContactBlockListFragment fragment, long offset) {
        fragment.loadDataFromNet(offset);
    }

    @Override
    public int getPeekHeight() {
        return KakaUtils.getScreenHeight();
    }

    /**
     * Items are User objects, and each row is inflated from the block-list item layout.
     */
    public BaseRecyclerAdapter<User, RecyclerView.ViewHolder> adapter = new BaseRecyclerAdapter<User, RecyclerView.ViewHolder>(R.layout.item_contact_block) {

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, AdapterView.OnItemClickListener itemClickListener) {
            // The listener gets this fragment through the lambda rather than holding it directly.
            ContactItemViewHolder holder = new ContactItemViewHolder(view, new ContactBlockListener(() -> ContactBlockListFragment.this));
            // Marks the holder as a block-list row before it is bound.
            holder.type = ContactItemViewHolder.ContactListType.BLOCK;
            return holder;
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder viewHolder, User data, int position) {
            ContactItemViewHolder holder = (ContactItemViewHolder) viewHolder;
            holder.bind(data);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_block_list_fragment, container, false);
        view.findViewById(R.id.block_close).setOnClickListener(view1 -> {
            VdsAgent.lambdaOnClick(view1);
            hide();
        });
        refreshLayout = view.findViewById(R.id.block_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        emptyContainer = view.findViewById(R.id.block_empty_container);
        recyclerView = view.findViewById(R.id.block_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Dragging of the sheet is allowed only when the list is scrolled to its top, so
                // scrolling the list back up doesn't move the sheet.
                setDraggable(recyclerView.computeVerticalScrollOffset() <= 0);
            }
        });
        // Offset 0, so the first response replaces the rows and updates the empty view.
        loadDataFromNet(0);
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.contact_block_list_fragment;
    }

    /**
     * A first load always replaces the items; an empty or null later page leaves them as they are.
     * The paging state is updated either way.
     */
    public final void showBlockList(ContactRecommendData data, boolean firstLoad) {
        if (firstLoad || !CollectionUtil.isNullOrEmpty(data.getList())) {
            if (firstLoad) {
                // A null list becomes an empty one, so a first load with no data still clears the
                // old rows.
                adapter.replaceItems(data.getList() == null ? new ArrayList<>() : data.getList());
            } else {
                adapter.appendItems(data.getList());
            }
        }
        nextOffset = data.getNextOffset();
        hasNext = data.isHasNext();

        if (firstLoad) {
            ViewGroup emptyBlock = emptyContainer;
            // The empty view is checked only on a first load; appending later pages can't empty
            // the list.
            int visibility = adapter.getCount() > 0? View.GONE: View.VISIBLE;
            emptyBlock.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(emptyBlock, visibility);
        }
    }

    public final void loadDataFromNet(long offset) {
        NetServices.getKaServerApi().getOwnBlockList(offset)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    // ec 0 means success. The offset passed in decides whether this page is a
                    // first load.
                    if (response.getEc() == 0) {
                        showBlockList(response.getData(), offset == 0);
                    } else {
                        final String msg = TextUtils.isEmpty(response.getEm()) ? getResources().getString(R.string.no_response_hint) : response.getEm();
                        ToastUtils.showToast(msg);
                    }
                }, e -> {
                    // On a transport error both indicators are stopped, and nextOffset and hasNext
                    // keep their previous values, so the next load-more retries the same offset.
                    ToastUtils.showToast(ExceptionUtil.parseException(e));
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                },
                        () -> {
                    // This completion runs after a response, including an ec error. If the last
                    // successful page said hasNext is false, the footer switches to its
                    // no-more-data state.
                    refreshLayout.finishRefresh();
                    if (hasNext) refreshLayout.finishLoadMore(); else refreshLayout.finishLoadMoreWithNoMoreData();
                        });
    }

    //上拉加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The request runs 200 ms later and reads nextOffset when it runs, not when the gesture
        // happened.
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
                // Restarts from offset 0, so the result replaces the list instead of appending to
                // it.
                reloadFromStart(ContactBlockListFragment.this, 0);
            }
        }, 200);
    }
}
