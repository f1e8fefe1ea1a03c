/*
 * Renders one comment of a moment, showing the author's avatar and nickname, the comment text and
 * a relative time, and offers a long-press menu that deletes or reports the comment. onBind stores
 * the comment that every handler later reads. A long press hides the keyboard and builds a
 * one-item ActionSheet into the shared actionSheet field, and the sheet's item and footer
 * callbacks dismiss that same sheet. A delete calls the server and, on success, passes the moment
 * id, the comment id and the current adapter position to the TimelineActions callback.
 */
package com.lanredor.kaka.business.interact;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.TimelineActions;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.ResponseShell;
import com.lanredor.kaka.network.timeline_comments.CommentItem;
import com.lanredor.kaka.util.ImageKit;
import com.lanredor.kaka.util.SoftInputUtil;
import com.lanredor.kaka.util.TimeUtil;
import com.lanredor.kaka.util.Toast;
import com.lanredor.kaka.widgets.v.ActionSheet;
import com.lanredor.kaka.widgets.v.VDraweeView;
import com.lanredor.kaka.widgets.v.VListCell;
import com.lanredor.kaka.widgets.v.VText;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TimelineCommentItemViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {


    /**
     * Holds the most recently built sheet; each long press replaces it, and the dismiss helpers
     * and item handlers close whichever sheet is stored here.
     */
    public ActionSheet actionSheet;
    private VDraweeView mAuthorAvatar;
    private VText mAuthorName;
    private VText mAuthorComment;
    private VText mTime;

    private final AdapterView.OnItemClickListener mListener;
    /**
     * Written only by setPosition; the delete path uses getAdapterPosition instead.
     */
    private int mPosition = -1;
    private CommentItem bindItem;
    /**
     * Must be non-null before any long press, since onLongClick calls isMyKaka on it directly; the
     * delete callback does check it for null.
     */
    private TimelineActions timelineActions;

    public TimelineCommentItemViewHolder(@NonNull View itemView, AdapterView.OnItemClickListener listener, TimelineActions timelineActions) {
        super(itemView);
        this.timelineActions = timelineActions;
        this.mListener = listener;
        mAuthorAvatar = itemView.findViewById(R.id.item_author_avatar);
        mAuthorAvatar.setOnClickListener(this);
        mAuthorName = itemView.findViewById(R.id.item_author_name);
        mAuthorComment = itemView.findViewById(R.id.item_author_comment);
        mTime = itemView.findViewById(R.id.item_time);
        // The long press is set on the whole row, while only the avatar gets a click handler.
        itemView.setOnLongClickListener(this);
    }


    public void onBind(CommentItem item) {
        this.bindItem = item;
        // getUser must be non-null for every bound comment, since the avatar and nickname are read
        // from it here and again in the click handlers.
        mAuthorAvatar.setImageURI(ImageKit.buildAvatarUrl(item.getUser().getAvatar()));
        mAuthorName.setText(item.getUser().getNickname());
        mAuthorComment.setText(item.getContent());
        mTime.setText(TimeUtil.calculateInteractDelay(item.getCreateTime()));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.item_author_avatar) {
            MeActivity.openUserProfile(view.getContext(), bindItem.getUserId(), bindItem.getUser().getAvatar(), bindItem.getUser().getNickname());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Casts the context to Activity, so the row must be inflated with an Activity context.
        SoftInputUtil.hideSoftInput((Activity) view.getContext(), view);
        ArrayList<CharSequence> items = new ArrayList<>();
        // Delete is offered when the comment's author is the current user or isMyKaka reports
        // true; otherwise the only item is report.
        if (bindItem.getUser().isMe() || timelineActions.isMyKaka()) {
            items.add("删除");
            ActionSheet.Builder builder = new ActionSheet.Builder(view.getContext());
            builder.setFooterTitle("取消").setOnFooterListener(this::dismissActionSheet).setItems(items).setOnItemClick(this::deleteComment);
            actionSheet = builder.build();
            actionSheet.show();
        } else {
            items.add("举报");
            ActionSheet.Builder builder = new ActionSheet.Builder(view.getContext());
            builder.setFooterTitle("取消").setOnFooterListener(this::dismissReportSheet).setItems(items).setOnItemClick(this::reportComment);
            actionSheet = builder.build();
            actionSheet.show();
        }
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }


    private void dismissActionSheet(View view) {
        actionSheet.dismiss();
    }

    private void deleteComment(VListCell cell, VListCell.ListCellData data, int position) {
        // The sheet is dismissed right after subscribing, before the server replies; the result is
        // delivered on the main thread.
        NetServices.getKaServerApi().delComment(bindItem.getCommentId()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseShell>() {
            @Override
            public void call(ResponseShell responseShell) {
                if (responseShell.getEc() == 0) {
                    if (timelineActions != null) {
                        // getAdapterPosition is read when the reply arrives, so it reflects list
                        // changes made while the request was in flight, and it is NO_POSITION (-1)
                        // if the row is no longer bound.
                        timelineActions.onCommentDel(bindItem.getMomentId(), bindItem.getCommentId(), getAdapterPosition());
                    }
                    Toast.alert("删除成功");
                } else {
                    Toast.alert("删除失败:" + responseShell.getEm());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Toast.alert("删除失败:" + throwable.getMessage());

            }
        });
        actionSheet.dismiss();
    }


    private void dismissReportSheet(View view) {
        actionSheet.dismiss();
    }

    private void reportComment(VListCell cell, VListCell.ListCellData data, int position) {
        // Reports by comment id with the type string comment; the reply and the error callback
        // both show the same toast.
        NetServices.getKaServerApi().report(bindItem.getCommentId(), "comment").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseShell>() {
            @Override
            public void call(ResponseShell responseShell) {
                Toast.alert("举报成功");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Toast.alert("举报成功");
            }
        });
        actionSheet.dismiss();
    }

    public void setPosition(int pos) {
        this.mPosition = pos;
    }

}
