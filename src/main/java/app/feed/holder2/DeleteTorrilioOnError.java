package app.feed.holder2;

import app.util2.Utils;

import app.util3.ToastUtils;

import rx.functions.Action1;

/**
 * Error handler for the Torrilio delete call; the holder argument is accepted but not kept.
 */
public class DeleteTorrilioOnError implements Action1<Throwable> {
    public DeleteTorrilioOnError(final TorrilioViewHolder holder) {
    }

    @Override
    public void call(final Throwable throwable) {
        // The throwable message may be null, which StringBuilder appends as "null".
        ToastUtils.showToast(
                Utils.newBuilderString("删除失败:").append(throwable.getMessage()).toString());
    }
}
