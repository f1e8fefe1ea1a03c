/*
 * Shows the paged list of interaction notices with pull-to-refresh and load-more. loadDataFromNet
 * fetches one page at an offset, processData replaces or appends rows in the adapter and records
 * nextOffset and hasNext, and the completion callback uses hasNext to close the load-more footer.
 * The adapter is built in the constructor so it outlives view recreation, while requests are held
 * in subscriptions and cancelled in onDestroyView. Every new view starts with a refresh from
 * offset zero.
 */
package com.lanredor.kaka.business.contact.interace;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util3.CollectionUtil;
import app.util3.ToastUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.pushsettings.PushSettingsFragment;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.contact.InteractListData;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.widgets.v.VRecyclerView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.rx.RxSchedulers;
import java.util.ArrayList;

import rx.subscriptions.CompositeSubscription;

@Instrumented
public class UserInteractFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener {

    public SmartRefreshLayout smartRefreshLayout;
    public TextView emptyTextView;
    public VRecyclerView recyclerView;

    /**
     * Created once per fragment and attached to each new RecyclerView, so rows survive view
     * recreation.
     */
    public UserInteractRecyclerAdapter adapter;
    /**
     * Offset of the next page, taken from the last successful response; onLoadMore sends it to the
     * server.
     */
    public long nextOffset = 0;
    /**
     * Whether the server reported more pages; read when a request completes to choose between a
     * normal and a no-more-data footer.
     */
    public boolean hasNext = false;

    /**
     * The requests under way, cancelled with the view that they answer into.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public UserInteractFragment() {
        super();
        this.adapter = new UserInteractRecyclerAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_user_interact_fragment, container, false);
        view.findViewById(R.id.iv_user_interact_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.lambdaOnClick(v);
                // Back closes the whole hosting activity.
                getActivity().finish();
            }
        });

        view.findViewById(R.id.iv_user_interact_setting).setOnClickListener(view1 -> {
            VdsAgent.lambdaOnClick(view1);
            // Push settings open as a dialog in the parent fragment manager, with no tag.
            DialogFragment fragment = new PushSettingsFragment();
            FragmentManager parentFragmentManager = getParentFragmentManager();
            fragment.show(parentFragmentManager, null);
            VdsAgent.showDialogFragment(fragment, parentFragmentManager, null);
        });

        smartRefreshLayout = view.findViewById(R.id.smart_user_interact_refresh_layout);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // Auto load-more lets reaching the end of the list trigger onLoadMore without a pull.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        emptyTextView = view.findViewById(R.id.tv_user_interact_empty);
        recyclerView = view.findViewById(R.id.recycler_user_interact);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Offset zero counts as a refresh in processData, so rows are replaced and the empty text
        // is updated.
        loadDataFromNet(0);
        return view;
    }


    private void loadDataFromNet(long offset) {
        // Added to subscriptions so that clearing them when the view is destroyed stops callbacks
        // into views that are gone.
        subscriptions.add(NetServices.getKaServerApi().getUserInteractList(offset)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    if (response.getEc() == 0) {
                        // An empty page on refresh clears the old rows, so the empty text shows.
                        processData(response.getData(), offset == 0);
                    } else {
                        // A nonzero ec leaves rows, nextOffset and hasNext as they were; if the
                        // stream then completes, the completion callback ends the indicators using
                        // the previous hasNext.
                        ToastUtils.showToast(!TextUtils.isEmpty(response.getEm()) ? response.getEm() : getResources().getString(R.string.network_error));
                    }

                }, throwable -> {
                    ToastUtils.showToast(ExceptionUtil.parseException(throwable));
                    // The completion callback does not run after an error, so both indicators are
                    // ended here.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }, () -> {
                    // Refresh always ends here; load-more ends in the no-more-data state once
                    // hasNext is false.
                    smartRefreshLayout.finishRefresh();
                    if (hasNext) {
                        smartRefreshLayout.finishLoadMore();
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }));
    }

    private void processData(InteractListData listData, boolean isRefresh) {
        // A refresh always reaches the adapter, with a null list turned into an empty one; a
        // load-more with a null or empty list changes no rows. For example, a load-more page of
        // three items appends three rows, while an empty load-more page only updates nextOffset
        // and hasNext.
        if (isRefresh || !CollectionUtil.isNullOrEmpty(listData.getList())) {
            if (isRefresh) {
                adapter.refresh(listData.getList() == null ? new ArrayList<>() : listData.getList());
            } else {
                adapter.loadMore(listData.getList());
            }
        }
        // Offset and hasNext are taken from every successful page, even one with no rows.
        nextOffset = listData.getNextOffset();
        hasNext = listData.isHasNext();
        if (isRefresh) {
            // The empty text is recalculated only on refresh, since a load-more only appends and
            // cannot empty a filled list.
            int visibility = adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE;
            emptyTextView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(emptyTextView, visibility);
            // After each successful refresh, posts on the interactEventChange key of LiveEventBus
            // so observers of that key learn the list was reloaded.
            LiveEventBus.get("interactEventChange").post("");
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The fetch runs 200 ms later on the refresh layout's view and reads nextOffset then, not
        // at the time of the gesture.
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
                // A refresh always restarts from offset zero.
                loadDataFromNet(0);
            }
        }, 200);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear unsubscribes every request but keeps the CompositeSubscription usable, which
        // matters because the same fragment can create a new view and add requests again; after
        // unsubscribe, later adds would be cancelled at once.
        subscriptions.clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // These lifecycle overrides only pass the event on to VdsAgent after the normal handling.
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
