/*
 * Shows contact search results as a paged list that loads more pages as the user scrolls. Each
 * load-more event waits 200 ms, then loadDataFromNet asks the server for the page at nextOffset. A
 * successful response goes to applyResult, which replaces the list when the offset is zero,
 * appends it otherwise, and stores the next offset and hasNext. When the request completes,
 * hasNext decides whether the layout allows further loads or shows that there is no more data.
 * keyword, nextOffset and hasNext are the state these steps share.
 */
package com.lanredor.kaka.business.contact.search;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.BaseRecyclerAdapter;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.contact.ContactRecommendData;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.util2.Utils;
import app.util3.CollectionUtil;
import app.util3.ToastUtils;
import app.contact.contactitem.ContactViewHolder;

import app.rx.RxSchedulers;

public class ContactSearchFragment extends Fragment implements OnLoadMoreListener{

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Starts at 0 so the first request counts as a reset and replaces the list.
     */
    public long nextOffset = 0;
    public boolean hasNext = false;
    /**
     * Search term sent with every page request; nothing in this class changes it.
     */
    public String keyword = "";

    public BaseRecyclerAdapter<User, RecyclerView.ViewHolder> adapter = new BaseRecyclerAdapter<User, RecyclerView.ViewHolder>(R.layout.contact_item) {
        @Override
        public void bindItem(RecyclerView.ViewHolder holder, User item, int position) {
            // The cast holds because createViewHolder below builds only ContactViewHolder
            // instances.
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            contactViewHolder.user = item;
            Utils.setUserAvatar(item, contactViewHolder.avatar);
            contactViewHolder.name.setText(item.getNickname());
            // Set again on every bind because recycled holders keep the look of their previous
            // row.
            contactViewHolder.actionButton.setTextColor(Color.WHITE);
            // The relationship code picks the button label; codes 1 to 4 each have their own
            // label, and any other value, 0 included, gets the last one.
            if (item.getRelationship() == 1) {contactViewHolder.actionButton.setText("已申请");}
            else if (item.getRelationship() == 2) {contactViewHolder.actionButton.setText("接受");}
            else if (item.getRelationship() == 3) {contactViewHolder.actionButton.setText("好友");}
            else if (item.getRelationship() == 4) {contactViewHolder.actionButton.setText("取消拉黑");}
            else {contactViewHolder.actionButton.setText("添加");}
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, AdapterView.OnItemClickListener itemClickListener) {
            return new ContactViewHolder(view);
        }
    };

    /**
     * A reset replaces the list, otherwise the page is appended. A reset with no results clears the
     * list; an empty or null appended page leaves the items untouched. The paging state is always
     * updated.
     */
    public final void applyResult(ContactRecommendData result, boolean reset) {
        if (reset) {
            adapter.replaceItems(CollectionUtil.isNullOrEmpty(result.getList()) ? new ArrayList<User>() : result.getList());
        } else if (!CollectionUtil.isNullOrEmpty(result.getList())) {
            adapter.appendItems(result.getList());
        }
        nextOffset = result.getNextOffset();
        hasNext = result.isHasNext();
    }

    public void loadDataFromNet(long offset) {
        NetServices.getKaServerApi().searchContactUser(keyword, offset)
                .compose(RxSchedulers.applySchedulers())
                .subscribe((response -> {
                    if (response.getEc() == 0) {
                        // An offset of zero means the first page, so the list is replaced: offset
                        // 0 replaces, while an offset of 20 appends.
                        applyResult(response.getData(), offset == 0);
                    } else {
                        // On a server error code the paging state is left alone, so the completion
                        // callback below decides using the previous hasNext.
                        ToastUtils.showToast(TextUtils.isEmpty(response.getEm()) ? getResources().getString(R.string.ka_failed) : response.getEm());
                    }
                }), (err) -> {
                    ToastUtils.showToast(ExceptionUtil.parseException(err));
                    // The completion callback does not run after an error, so both indicators are
                    // stopped here; finishLoadMore(false) marks the load as failed.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                }, () -> {
                    refreshLayout.finishRefresh();
                    if (hasNext) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View root = inflater.inflate(R.layout.fragment_contact_search, parent, false);

        refreshLayout = root.findViewById(R.id.smartRefreshLayout);
        refreshLayout.setOnLoadMoreListener(this);
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        // Pull-to-refresh is off, so load-more is the only trigger for fetching pages.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        // Auto load-more fires when the list reaches its end, which calls onLoadMore below.
        this.refreshLayout.setEnableAutoLoadMore(true);

        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        return root;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The 200 ms delay is posted on the layout view, and nextOffset is read when the runnable
        // runs, not when it is scheduled.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDataFromNet(nextOffset);
            }
        }, 200);
    }
}
