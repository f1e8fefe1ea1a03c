/*
 * Turns a failed comment-delete request into a toast made of a fixed failure prefix and the
 * throwable's message.
 */
package app.feed.holder2;

import app.util2.Utils;
import app.util3.ToastUtils;

import rx.functions.Action1;

public class DeleteErrorCallback implements Action1 {
    public DeleteErrorCallback(CommentViewHolder holder) {
    }

    @Override
    public void call(Object o) {
        Throwable t = (Throwable) o;
        ToastUtils.showToast(Utils.newBuilderString("删除失败:").append(t.getMessage()).toString());
    }
}
