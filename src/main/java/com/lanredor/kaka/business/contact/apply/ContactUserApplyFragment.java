/*
 * Shows the list of incoming friend requests, with pull-to-refresh and paging. Refresh and
 * load-more each wait 200 ms and then call loadDataFromNet, using offset 0 or the stored
 * nextOffset. A successful page goes to processData, which replaces or appends rows and then
 * updates nextOffset, hasNext and the header count. The completion callback reads hasNext to end
 * the refresh and load-more states, so processData must run before it. onStart reloads page one
 * every time. ApplyItemClickListener shares the adapter and removes rows from it.
 */
package com.lanredor.kaka.business.contact.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.friend.ContactUserViewHolder;
import com.lanredor.kaka.business.mainfeed.BaseRecyclerAdapter;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.contact.ContactRecommendData;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import app.util3.CollectionUtil;
import com.lanredor.kaka.util.Toast;
import com.lanredor.kaka.widgets.v.VRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxSchedulers;

public class ContactUserApplyFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener {


    /**
     * Holds the offset returned by the last page, which the next load-more sends. It starts at 0,
     * the same value a refresh uses.
     */
    public long nextOffset = 0;
    /**
     * Set from each successful page. When false, the next completion marks load-more as having no
     * more data.
     */
    public boolean hasNext = false;

    public SmartRefreshLayout smartRefreshLayout;
    public VRecyclerView recyclerView;
    public TextView titleHeader;

    /**
     * Every row uses the APPLY style of ContactUserViewHolder. createViewHolder receives the
     * adapter's click listener, which onCreateView sets to an ApplyItemClickListener.
     */
    public BaseRecyclerAdapter<User, ContactUserViewHolder> adapter = new BaseRecyclerAdapter<User, ContactUserViewHolder>(R.layout.contact_user_item) {
        @Override
        public void bindItem(ContactUserViewHolder holder, User item, int position) {
            holder.onBind(item);
        }

        @Override
        public ContactUserViewHolder createViewHolder(View view, AdapterView.OnItemClickListener listener) {
            ContactUserViewHolder viewHolder = new ContactUserViewHolder(view, listener);
            viewHolder.style = ContactUserViewHolder.Style.APPLY;
            return viewHolder;
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_user_apply, container, false);

        // 好友请求
        view.findViewById(R.id.contact_own_apply_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ContactOwnApplyFragment().show(getActivity().getSupportFragmentManager(), null);
            }
        });
        // The image and the button both show a new ContactOwnApplyFragment through the activity's
        // fragment manager.
        view.findViewById(R.id.contact_own_apply_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ContactOwnApplyFragment().show(getActivity().getSupportFragmentManager(), null);
            }
        });


        smartRefreshLayout = view.findViewById(R.id.contact_apply_user_refresh_layout);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);

        titleHeader = view.findViewById(R.id.contact_apply_count_text);
        recyclerView = view.findViewById(R.id.contact_apply_user_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // 使用默认的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The listener keeps this fragment so it can reach the adapter and the activity when a row
        // is dismissed.
        adapter.onItemClickListener = new ApplyItemClickListener(this);
        return view;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The request is posted on the refresh layout's view with a 200 ms delay and then sent
        // with the stored nextOffset.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDataFromNet(nextOffset);
            }
        }, 200);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDataFromNet(0);
            }
        }, 200);
    }

    private void loadDataFromNet(long offset) {
        // The offset also selects the mode: 0 replaces the rows and any other value appends them.
        // A load-more that runs while nextOffset is still 0 is therefore treated as a refresh.
        NetServices.getKaServerApi().getUserApplyList(offset)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(userListDataNetResponse -> {
                    // ec 0 means success. Otherwise a toast shows em or the feed-failure string,
                    // the rows and paging state stay unchanged, and completion still ends the
                    // indicators.
                    if (userListDataNetResponse.getEc() == 0) {
                        processData(userListDataNetResponse.getData(), offset == 0);
                    } else {
                        String errorMsg = !TextUtils.isEmpty(userListDataNetResponse.getEm()) ? userListDataNetResponse.getEm() :
                                getResources().getString(R.string.main_feed_feed_net_fail);
                        Toast.alert(errorMsg);
                    }

                }, throwable -> {
                    // On a thrown error the completion callback does not run, so both indicators
                    // are stopped here directly. hasNext keeps its previous value.
                    Toast.alert(ExceptionUtil.parseException(throwable));
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }, () -> {
                    smartRefreshLayout.finishRefresh();
                    // When hasNext is false, load-more is shown as finished with no more data
                    // instead of as a normal stop.
                    if (hasNext) {
                        smartRefreshLayout.finishLoadMore();
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    private void processData(ContactRecommendData newData, boolean refresh) {
        List<User> list = newData.getList();
        // An empty page on a refresh clears the old rows; on a next page it leaves them.
        if (refresh || !CollectionUtil.isNullOrEmpty(list)) {
            if (refresh) {
                adapter.replaceItems(CollectionUtil.isNullOrEmpty(list) ? new ArrayList<>() : list);
            } else {
                adapter.appendItems(list);
            }
        }
        // The paging state is taken from every successful page, including an empty one.
        nextOffset = newData.getNextOffset();
        hasNext = newData.isHasNext();
        // The header shows the larger of the rows held and the server total. For example, 12 rows
        // loaded with a total of 30 shows "(30)", and 12 rows with a total of 0 shows "(12)".
        titleHeader.setText("我的好友请求(" + Math.max(adapter.getCount(), newData.getTotal()) + ") ");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads again from the first page each time the fragment starts, so returning to the
        // screen refreshes the list.
        loadDataFromNet(0);
    }

}
