/*
 * Shows all comments of one moment in a bottom sheet. onCreateView builds the list and loads from
 * offset 0. Each response replaces the rows (first page) or appends them, then requests the next
 * page until hasNext is false, so the whole thread ends up loaded. Comments sent through the input
 * dialog and removals reported by rows update the adapter in place, refresh the count title and
 * are broadcast. moment must be set before the view is created, because loading and sending both
 * read its id.
 */
package com.lanredor.kaka.business.interact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.BaseRecyclerAdapter;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.network.timeline.CommentItem;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.network.timeline_comments.TimelineCommentListResponse;
import com.lanredor.kaka.view.InputTextMsgDialog;

import app.feed.holder2.CommentViewHolder;
import app.feed.timeline.cell.TimelineCallbacks;
import app.model.comment.CommentArgs;
import app.model.comment.CommentLocator;
import app.rx.RxSchedulers;
import app.util3.ToastUtils;

/**
 * Bottom sheet with all comments of one moment, opened from the "more comments" row of a feed.
 * Comments written or deleted here are posted on LiveEventBus (CommentArgs, CommentLocator) so
 * every feed showing the moment follows.
 */
public class CommentSheetFragment extends BottomSheetDialogFragment implements TimelineCallbacks {
    /**
     * Must be non-null before onCreateView; loading, the input dialog and isCommentable all read
     * it.
     */
    public MomentItem moment;
    public RecyclerView recyclerView;
    public TextView titleText;
    public InputTextMsgDialog inputDialog;

    /**
     * Each row gets this fragment as its TimelineCallbacks, so row actions call back into
     * onCommentAdded, onReplyAction and isCommentable.
     */
    public final BaseRecyclerAdapter<CommentItem, CommentViewHolder> adapter =
            new BaseRecyclerAdapter<CommentItem, CommentViewHolder>(R.layout.layout_quick_comment_item) {
                @Override
                public CommentViewHolder createViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
                    return new CommentViewHolder(itemView, listener, CommentSheetFragment.this);
                }

                @Override
                public void bindItem(CommentViewHolder holder, @Nullable CommentItem item, int position) {
                    // Null slots are left unbound.
                    if (item != null) {
                        holder.bind(item);
                    }
                }
            };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_sheet, container, false);
        titleText = view.findViewById(R.id.title);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.icon_image).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
        view.findViewById(R.id.comment_input_bar).setOnClickListener(this::showInputDialog);
        // Shows the count of rows the adapter already holds, before the first page arrives.
        updateTitle();
        // Offset 0 makes the first page replace any rows still in the adapter rather than append
        // to them.
        loadComments(0);
        return view;
    }

    /**
     * Loads the comments page by page from the given offset until the server says there are no
     * more.
     */
    public void loadComments(long offset) {
        // The offset travels into onCommentsLoaded, which uses it to tell the first page from
        // later ones; a request error only shows a toast and ends the paging chain.
        NetServices.getKaServerApi()
                .fetchCommentList(moment.getMomentId(), offset)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onCommentsLoaded(offset, response),
                        throwable -> ToastUtils.showToast(ExceptionUtil.parseException(throwable)));
    }

    public void onCommentsLoaded(long offset, TimelineCommentListResponse response) {
        // An error code or missing data stops paging and keeps the rows already shown; the toast
        // uses the server message, else a generic failure text.
        if (response.getEc() != 0 || response.getData() == null) {
            ToastUtils.showToast(TextUtils.isEmpty(response.getEm()) ? "加载失败" : response.getEm());
            return;
        }
        // A null list leaves the rows untouched but still follows hasNext below.
        if (response.getData().getList() != null) {
            if (offset == 0) {
                adapter.replaceItems(response.getData().getList());
            } else {
                adapter.appendItems(response.getData().getList());
            }
        }
        updateTitle();
        // Chains the next request from the server's nextOffset. For example, offset 0 returns 20
        // rows and nextOffset 20, so the next call appends from 20; the chain ends once hasNext is
        // false.
        if (response.getData().isHasNext()) {
            loadComments(response.getData().getNextOffset());
        }
    }

    public void updateTitle() {
        if (titleText != null) {
            // Counts adapter rows, so the title follows local adds and removals.
            titleText.setText(adapter.getItemCount() + "条评论");
        }
    }

    public void showInputDialog(View v) {
        VdsAgent.lambdaOnClick(v);
        // A fresh dialog on each tap. Its listener sends the text and, on success, adds the
        // returned comment.
        inputDialog = new InputTextMsgDialog(v.getContext());
        inputDialog.title.setText("评论");
        inputDialog.editText.setHint(R.string.comment_hint);
        inputDialog.listener = content -> NetServices.getKaServerApi()
                .publishComment(moment.getMomentId(), content, null)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    if (response.getEc() == 0 && response.getData() != null) {
                        CommentItem item = response.getData();
                        // The returned comment is stamped with the moment's expiration time before
                        // it is added and broadcast.
                        item.setExpirationTimeInSecs(moment.expirationTimeInSecs);
                        onCommentAdded(item);
                    } else {
                        // Concatenating with "" turns a null message into the text "null".
                        ToastUtils.showToast("" + response.getEm());
                    }
                }, throwable -> ToastUtils.showToast(ExceptionUtil.parseException(throwable)));
        inputDialog.show();
    }

    @Override
    public void onCommentAdded(CommentItem commentItem) {
        // Appended at the end, after the loaded pages; notifyItemInserted updates only the new
        // row.
        adapter.items.add(commentItem);
        adapter.notifyItemInserted(adapter.items.size() - 1);
        // Scrolls to the new last row so the sender sees the comment.
        recyclerView.scrollToPosition(adapter.items.size() - 1);
        updateTitle();
        // Posted under CommentArgs' simple name, so feeds listening on that key add the comment
        // too.
        LiveEventBus.get(CommentArgs.class.getSimpleName(), CommentArgs.class).post(new CommentArgs(commentItem));
    }

    @Override
    public void onReplyAction(String momentId, String commentId, int position) {
        // Removes the row only when position is in range. Either way the title refreshes and the
        // ids are broadcast, so other lists can locate the comment.
        if (position >= 0 && position < adapter.items.size()) {
            adapter.remove(position);
        }
        updateTitle();
        LiveEventBus.get(CommentLocator.class.getSimpleName(), CommentLocator.class).post(new CommentLocator(momentId, commentId, position));
    }

    /**
     * The author of the moment may delete anyone's comment on it.
     */
    @Override
    public boolean isCommentable(String momentId) {
        // False when the moment has no user.
        return moment.getUser() != null && moment.getUser().isMe();
    }
}
