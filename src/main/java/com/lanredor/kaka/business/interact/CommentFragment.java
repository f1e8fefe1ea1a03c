/*
 * Shows the comments of one moment in a list and lets the user post a new one. The CommentPage
 * view built in onCreateView asks for the first page as soon as it is made. Each reply that
 * reports more pages requests the next one, so the adapter ends up holding every page. A true
 * value pushed into dataSubject, or a direct call to needShowSoftInput, opens the input dialog. A
 * posted comment is appended to the adapter and announced on the event bus. A reply action drops
 * its row and is announced as well.
 */
package com.lanredor.kaka.business.interact;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.BaseRecyclerAdapter;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.network.timeline.CommentItem;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.view.InputTextMsgDialog;

import app.feed.holder2.CommentViewHolder;
import app.feed.holder2.TabPage;
import app.feed.timeline.cell.TimelineCallbacks;
import app.model.comment.CommentArgs;
import app.model.comment.CommentLocator;
import app.rx.RxSchedulers;
import app.util3.ToastUtils;
import rx.subjects.PublishSubject;

/**
 * Comments tab of the interaction pager: the comments of one moment; when asked (dataSubject or
 * needShowSoftInput) it opens the input dialog to write one.
 */
public class CommentFragment extends Fragment implements TimelineCallbacks {
    public MomentItem moment;
    /**
     * Values reach needShowSoftInput through the subscription made in the constructor; false
     * values are ignored there.
     */
    public final PublishSubject<Boolean> dataSubject = PublishSubject.create();
    public InputTextMsgDialog inputDialog;
    /**
     * One adapter serves both the page view and the callbacks below, and its rows use the
     * quick-comment item layout.
     */
    public final BaseRecyclerAdapter<CommentItem, CommentViewHolder> adapter =
            new BaseRecyclerAdapter<CommentItem, CommentViewHolder>(R.layout.layout_quick_comment_item) {
                @Override
                public CommentViewHolder createViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
                    // The fragment itself is handed to each holder as its TimelineCallbacks, so
                    // row actions come back to onCommentAdded, onReplyAction and isCommentable.
                    return new CommentViewHolder(itemView, listener, CommentFragment.this);
                }

                @Override
                public void bindItem(CommentViewHolder holder, @Nullable CommentItem item, int position) {
                    // A null item leaves the holder showing whatever it was bound to before.
                    if (item != null) {
                        holder.bind(item);
                    }
                }
            };

    /**
     * For the fragment manager, which recreates the tab; onCreate takes the moment back from the
     * saved state.
     */
    public CommentFragment() {
        this(null);
    }

    public CommentFragment(MomentItem moment) {
        this.moment = moment;
        // This runs for every constructor, so a fragment the manager recreates is wired to its
        // subject as well.
        dataSubject.subscribe(this::needShowSoftInput);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Takes back the moment that onSaveInstanceState stored under the same key. Without
            // this step, a recreated fragment would keep the null from the no-argument
            // constructor.
            moment = savedInstanceState.getParcelable("moment");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("moment", moment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each view creation builds a new CommentPage, and with it a new load from offset 0.
        return new CommentPage(inflater.getContext());
    }

    public void needShowSoftInput(boolean needed) {
        // The dialog needs an attached context, so a detached fragment ignores the request.
        if (!needed || getContext() == null) {
            return;
        }
        inputDialog = new InputTextMsgDialog(getContext());
        inputDialog.title.setText("评论");
        // The typed text is posted for this moment, with null as the third argument. A reply with
        // ec 0 and data is added to the list. Any other reply, or an error, shows a toast instead.
        inputDialog.listener = content -> NetServices.getKaServerApi()
                .publishComment(moment.getMomentId(), content, null)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    if (response.getEc() == 0 && response.getData() != null) {
                        onCommentAdded(response.getData());
                    } else {
                        ToastUtils.showToast("" + response.getEm());
                    }
                }, throwable -> ToastUtils.showToast(ExceptionUtil.parseException(throwable)));
        inputDialog.show();
    }

    public void loadComments(long offset) {
        // Fetches one page starting at offset. Replies are handled on the schedulers that
        // RxSchedulers applies.
        NetServices.getKaServerApi()
                .fetchCommentList(moment.getMomentId(), offset)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    if (response.getEc() != 0 || response.getData() == null) {
                        ToastUtils.showToast("" + response.getEm());
                        return;
                    }
                    if (response.getData().getList() != null) {
                        // Offset 0 replaces the whole list, so a reload does not duplicate rows;
                        // any later offset appends to it.
                        if (offset == 0) {
                            adapter.replaceItems(response.getData().getList());
                        } else {
                            adapter.appendItems(response.getData().getList());
                        }
                    }
                    if (response.getData().isHasNext()) {
                        // Chains the next request. For example, if the reply for offset 0 carries
                        // nextOffset 20 and hasNext, the next call fetches from 20 and appends.
                        // This repeats until hasNext is false.
                        loadComments(response.getData().getNextOffset());
                    }
                }, throwable -> ToastUtils.showToast(ExceptionUtil.parseException(throwable)));
    }

    @Override
    public void onCommentAdded(CommentItem commentItem) {
        adapter.items.add(commentItem);
        // Only the new last row is announced. For example, with 3 items the comment lands at and
        // is notified for position 3.
        adapter.notifyItemInserted(adapter.items.size() - 1);
        // Listeners on the channel keyed by CommentArgs' simple name learn of the new comment.
        LiveEventBus.get(CommentArgs.class.getSimpleName(), CommentArgs.class).post(new CommentArgs(commentItem));
    }

    @Override
    public void onReplyAction(String momentId, String commentId, int position) {
        // With the bounds check, an out-of-range position still posts the locator and leaves the
        // list untouched.
        if (position >= 0 && position < adapter.items.size()) {
            adapter.remove(position);
        }
        LiveEventBus.get(CommentLocator.class.getSimpleName(), CommentLocator.class).post(new CommentLocator(momentId, commentId, position));
    }

    @Override
    public boolean isCommentable(String momentId) {
        // True only when the moment's user is the signed-in user; the momentId argument is not
        // consulted.
        return moment.getUser() != null && moment.getUser().isMe();
    }

    /**
     * Root view of the tab, as the pagers see it.
     */
    public class CommentPage extends FrameLayout implements TabPage, InteractActions {
        public final RecyclerView recyclerView;

        public CommentPage(Context context) {
            super(context);
            recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Loading starts while the view is being built, so the first page is requested before
            // the tab is shown.
            loadComments(0);
        }

        @Override
        public void setActive(boolean active) {
        }

        @Override
        public void refresh() {
            // Loads only when the list is empty, so coming back to a filled tab keeps its rows.
            if (adapter.items.isEmpty()) {
                loadComments(0);
            }
        }

        @Override
        public void refreshIfNeeded() {
            refresh();
        }

        @Override
        public void processSoftInput(boolean isCurrentView) {
        }
    }
}
