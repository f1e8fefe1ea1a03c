package app.feed.holder2;

import com.lanredor.kaka.network.ResponseShell;
import com.lanredor.kaka.network.timeline.CommentItem;

import app.util2.Utils;
import app.util3.ToastUtils;

import rx.functions.Action1;

/**
 * Handles the delete response and tells the timeline which comment was removed.
 */
public class DeleteSuccessCallback implements Action1 {
    public final CommentViewHolder holder;
    public final CommentItem comment;
    public final int position;

    public DeleteSuccessCallback(CommentViewHolder holder) {
        this.holder = holder;
        this.comment = holder.comment;
        this.position = holder.getAdapterPosition();
    }

    @Override
    public void call(Object o) {
        ResponseShell resp = (ResponseShell)o;
        // The comment and position are those taken when the delete was sent, so a row rebound
        // meanwhile still reports the deleted comment.
        if (resp.getEc() == 0) {
            if (holder.modeCallback != null) {
                holder.modeCallback.onReplyAction(comment.getMomentId(), comment.getCommentId(), position);
            }
            ToastUtils.showToast("删除成功");
        } else {
            // On a nonzero ec the server's message is appended to the failure text.
            ToastUtils.showToast(Utils.newBuilderString("删除失败:").append(resp.getEm()).toString());
        }
    }
}
