/*
 * Shows the current user's own contact applications as a paged list in a full-height bottom sheet.
 * The first page is requested when the view is created. A pull-to-refresh reloads from offset 0,
 * and load-more asks for the offset the server last returned; both run after a 200 ms delay. Each
 * response goes through showData, which either replaces or appends rows and stores nextOffset and
 * hasMore. finishLoading then reads hasMore to stop the refresh and either re-arm the load-more
 * footer or mark it as finished.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import app.util.KakaUtils;
import app.client.core.feature.contact.apply.OwnApplyActionHandler;
import app.contact.friend.ContactItemViewHolder;
import app.util3.CollectionUtil;
import app.util3.ToastUtils;
import java.util.ArrayList;

public class ContactOwnApplyFragment extends BaseBottomSheetFragment implements OnLoadMoreListener, OnRefreshListener {

    public SmartRefreshLayout refreshLayout;
    public TextView emptyView;
    public VRecyclerView recyclerView;
    /**
     * Server-supplied offset for the next page, overwritten by every successful showData;
     * load-more sends whatever value is stored when its delayed task runs.
     */
    public long nextOffset = 0;
    /**
     * Read by finishLoading to choose between re-arming load-more and showing the no-more-data
     * state; false until the first page arrives.
     */
    public boolean hasMore = false;

    /**
     * Rows are User objects; the raw adapter type means bindItem and createViewHolder receive
     * plain Objects and cast them.
     */
    public BaseRecyclerAdapter<User, ContactItemViewHolder> adapter = new BaseRecyclerAdapter(R.layout.contact_own_apply_item) {
        @Override
        public void bindItem(RecyclerView.ViewHolder viewHolder, Object item, int position) {
            ((ContactItemViewHolder) viewHolder).bind((User) item);
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, AdapterView.OnItemClickListener listener) {
            // The action handler receives this anonymous adapter, not the fragment, so it can act
            // on the adapter's rows.
            ContactItemViewHolder viewHolder = new ContactItemViewHolder(view, new OwnApplyActionHandler(this));
            viewHolder.type = ContactItemViewHolder.ContactListType.OWN;
            return viewHolder;
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_contact_own_apply;
    }

    @Override
    public int getPeekHeight() {
        // The peek height equals the full screen height.
        return KakaUtils.getScreenHeight();
    }

    /**
     * On an append, a null or empty list leaves the adapter untouched, but the offset and hasMore are still
     * updated. The empty tip is only re-evaluated on a reload, so appended pages never toggle it.
     */
    public final void showData(ContactRecommendData data, boolean isReload) {
        if (isReload) {
            // A reload always replaces the rows, using a fresh empty list when the server sent
            // none, so old rows never survive a refresh.
            adapter.replaceItems(CollectionUtil.isNullOrEmpty(data.getList()) ? new ArrayList<>() : data.getList());
        } else if (!CollectionUtil.isNullOrEmpty(data.getList())) {
            adapter.appendItems(data.getList());
        }
        nextOffset = data.getNextOffset();
        hasMore = data.isHasNext();
        if (isReload) {
            // Example: a reload that returns zero users gives a count of 0, so the tip becomes
            // VISIBLE; one or more users hides it with GONE.
            int visible = adapter.getCount() > 0 ? View.GONE : View.VISIBLE;
            emptyView.setVisibility(visible);
            // Reports the visibility change to VdsAgent, as the click listeners in these files
            // also do.
            VdsAgent.onSetViewVisibility(emptyView, visible);
        }

    }

    /**
     * An offset of 0 is treated as a reload (replace items); any other offset appends. The
     * completion and error callbacks stop the refresh and re-enable or close load-more from hasMore, so a
     * failed request leaves hasMore at its previous value.
     */
    public final void loadDataFromNet(final long offset) {
        // The response is delivered on the thread set up by the shared RxSchedulers transformer,
        // so showData can touch views.
        NetServices.getKaServerApi().getOwnApplyList(offset)
                .compose(app.rx.RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    if (response.getEc() == 0) {
                        // Example: a refresh passes 0 and replaces the list, while a load-more
                        // with a stored nextOffset of 20 appends. A server nextOffset of 0 would
                        // make the next load-more replace the list instead.
                        showData(response.getData(), offset == 0);
                    } else {
                        // A non-zero ec leaves the rows, nextOffset and hasMore unchanged and
                        // shows the server message, or the generic failure string when that
                        // message is empty.
                        ToastUtils.show(TextUtils.isEmpty(response.getEm()) ? getResources().getString(R.string.request_failed) : response.getEm());
                    }
                }, throwable -> {
                    ToastUtils.show(ExceptionUtil.parseException(throwable));
                    finishLoading();
                }, this::finishLoading);
    }

    /**
     * Always ends the refresh animation, whichever kind of load was running.
     */
    private void finishLoading() {
        refreshLayout.finishRefresh();
        if (hasMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_own_apply, container, false);
        // The back button only hides the sheet; no reload or other state change happens.
        view.findViewById(R.id.btnBack).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            hide();
        });
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Auto load-more lets the layout trigger onLoadMore when the list reaches its end, without
        // a drag past the bottom.
        refreshLayout.setEnableAutoLoadMore(true);

        emptyView = view.findViewById(R.id.tipsView);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView2, int dx, int dy) {
                super.onScrolled(recyclerView2, dx, dy);
                // An offset of 0 or less means the list is at its very top; setDraggable receives
                // true only in that case and false while the list is scrolled down.
                boolean scrollToTop = recyclerView2.computeVerticalScrollOffset() <= 0;
                setDraggable(scrollToTop);
            }
        });
        // The first page is fetched without the refresh animation; finishLoading still runs when
        // it completes.
        loadDataFromNet(0L);
        return view;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The 200 ms delay runs before the request, and nextOffset is read only when the task
        // runs, not when the gesture fires.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDataFromNet(nextOffset);
            }
        }, 200);
    }

    /**
     * Forwards to loadDataFromNet; passing 0 makes it a full reload.
     */
    public static void reloadData(ContactOwnApplyFragment fragment, long offset) {
        fragment.loadDataFromNet(offset);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh always restarts from offset 0, so showData replaces the rows and
                // re-checks the empty tip.
                reloadData(ContactOwnApplyFragment.this, 0);
            }
        }, 200);
    }
}
