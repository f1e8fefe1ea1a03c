/*
 * Sends the text typed in the comment dialog as a reply under the holder's moment. onSend strips
 * the @-mention prefix and rejects an empty remainder with a delayed message. Otherwise it
 * publishes the text, pointing at the parent comment's id when there is one. On success the new
 * item takes the holder comment's expiry, goes to the holder's timeline callbacks, and the
 * holder's input dialog is dismissed. A server error code or a failed request shows a message on
 * the anchor view's activity.
 */
package app.feed.holder2;

import android.text.TextUtils;
import android.view.View;

import app.util.KakaUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.network.KaServerApi;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.timeline.CommentItem;
import com.lanredor.kaka.network.timeline_comments.SendCommentListResponse;
import com.lanredor.kaka.view.InputTextMsgDialog;

import app.util2.Utils;
import app.util3.ThreadDispatcher;
import lib.shared.app.ui.message.display.MessageDisplayer;

import app.rx.RxSchedulers;

import rx.functions.Action1;

public class CommentReplySender implements InputTextMsgDialog.OnSendListener {
    public final View anchorView;
    public final CommentViewHolder holder;
    public final CommentItem parentComment;
    public final String prefix;

    public CommentReplySender(CommentViewHolder holder, String prefix, CommentItem parentComment, View anchorView) {
        this.holder = holder;
        this.prefix = prefix;
        this.parentComment = parentComment;
        this.anchorView = anchorView;
    }

    @Override
    public void onSend(String inputText) {
        // replace removes every occurrence of the prefix, not only the leading one, and trim drops
        // the space the dialog adds after it. With prefix "@Ann:", the input "@Ann: hi @Ann:"
        // becomes "hi".
        String content = inputText.replace(prefix, "").trim();
        if (TextUtils.isEmpty(content)) {
            // The message is posted 300 ms later. It is shown on whichever activity the app's
            // lifecycle callbacks report as current at that moment.
            ThreadDispatcher.runDelayed(holder.itemView.getContext(), new Runnable() {
                @Override
                public void run() {
                    MessageDisplayer.Holder.INSTANCE.show(App.instance.activityLifecycleCallbacks.currentActivity, "发送内容不能为空");
                }
            }, 300);
            return;
        }
        KaServerApi kaServerApi = NetServices.getKaServerApi();
        String momentId = holder.comment.getMomentId();
        CommentItem commentItem = parentComment;
        // A null parent id is sent when there is no parent comment. applySchedulers decides which
        // thread runs the two callbacks below, and both touch the UI.
        kaServerApi.publishComment(momentId, content, commentItem == null ? null : commentItem.getCommentId()).compose(RxSchedulers.applySchedulers()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                SendCommentListResponse resp = (SendCommentListResponse) o;
                // Error code 0 is success; any other code shows the server's message (getEm)
                // instead.
                if (resp.getEc() == 0) {
                    CommentItem replyItem = resp.getData();
                    // A success reply without a data item changes nothing visible, and the dialog
                    // stays open.
                    if (replyItem != null) {
                        // Copy the expirationTimeInSecs from the original comment
                        replyItem.setExpirationTimeInSecs(holder.comment.expirationTimeInSecs);
                        holder.modeCallback.onCommentAdded(replyItem);
                        holder.inputDialog.dismiss();
                    }
                    return;
                }
                MessageDisplayer.Holder.INSTANCE.show(KakaUtils.toActivity(anchorView.getContext()), resp.getEm());
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                Throwable t = (Throwable) o;
                // The text is the fixed failure prefix followed by the throwable's message; a null
                // message is appended as "null".
                MessageDisplayer.Holder.INSTANCE.show(KakaUtils.toActivity(anchorView.getContext()), Utils.newBuilderString("发送失败:").append(t.getMessage()).toString());
            }
        });
    }
}
