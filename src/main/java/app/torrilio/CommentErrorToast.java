/*
 * Shared error handler for comment requests. It shows a fixed failure toast and ignores the
 * throwable's details.
 */
package app.torrilio;

import app.util3.ToastUtils;

import rx.functions.Action1;

public final class CommentErrorToast implements Action1 {

    public static final CommentErrorToast INSTANCE = new CommentErrorToast();

    private CommentErrorToast() {
    }

    @Override
    public final void call(Object p1) {
        Throwable t = (Throwable) p1;
        ToastUtils.showToast("评论失败");
    }

}
