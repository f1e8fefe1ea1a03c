package app.feed.holder2;

import com.lanredor.kaka.network.ResponseShell;

import app.util2.Utils;
import app.util3.ToastUtils;

import rx.functions.Action1;

/**
 * Handles the delete response and tells the timeline which comment was removed.
 */
public class DeleteSuccessCallback implements Action1 {
    public final CommentViewHolder holder;

    public DeleteSuccessCallback(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void call(Object o) {
        ResponseShell resp = (ResponseShell)o;
        // The moment id, comment id and position are read at response time, so a row rebound
        // meanwhile reports its new comment.
        if (resp.getEc() == 0) {
            if (holder.modeCallback != null) {
                holder.modeCallback.onReplyAction(holder.comment.getMomentId(), holder.comment.getCommentId(), holder.getAdapterPosition());
            }
            ToastUtils.showToast("删除成功");
        } else {
            // On a nonzero ec the server's message is appended to the failure text.
            ToastUtils.showToast(Utils.newBuilderString("删除失败:").append(resp.getEm()).toString());
        }
    }
}
