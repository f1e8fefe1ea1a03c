/*
 * Sends a text comment typed into the input dialog for the moment held by a MomentViewHolder.
 * Empty input is rejected with a message. Otherwise the comment is posted, and on success the
 * returned item goes to the holder's feed host and the holder's comment dialog closes. Server and
 * transport errors are shown as messages on the activity that owns the anchor view.
 */
package app.feed.timeline.cell;

import android.text.TextUtils;
import android.view.View;

import app.util.KakaUtils;

import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.timeline.CommentItem;
import com.lanredor.kaka.network.timeline_comments.SendCommentListResponse;
import com.lanredor.kaka.view.InputTextMsgDialog;

import lib.shared.app.ui.message.display.MessageDisplayer;

import app.rx.RxSchedulers;

import rx.functions.Action1;

public class CommentSendListener implements InputTextMsgDialog.OnSendListener {
  public final MomentViewHolder presenter;
  public final View anchorView;

  public CommentSendListener(MomentViewHolder presenter, View anchorView) {
    this.presenter = presenter;
    this.anchorView = anchorView;
  }

  @Override
  public void onSend(String content) {
    // TextUtils.isEmpty treats null and "" alike, so nothing is sent for either.
    if (TextUtils.isEmpty(content)) {
      MessageDisplayer.Holder.INSTANCE
              .show(KakaUtils.getActivityOf(anchorView), "发送内容不能为空");
      return;
    }
    NetServices.getKaServerApi()
               .publishComment(presenter.moment.getMomentId(), content, null)
               .compose(RxSchedulers.applySchedulers())
               .subscribe(new Action1() {
                 public void call(Object response) {
                   SendCommentListResponse it = (SendCommentListResponse) response;
                   // An ec of 0 marks success, and any other code shows the server's em text. A
                   // success with null data neither notifies the host nor closes the dialog.
                   if (it.getEc() == 0) {
                     CommentItem vdata = it.getData();
                     if (vdata != null) {
                       // The new comment takes the moment's expiration time before the host sees
                       // it.
                       vdata.setExpirationTimeInSecs(presenter.moment.expirationTimeInSecs);
                       presenter.feedHost.onCommentAdded(vdata);
                       presenter.commentDialog.dismiss();
                     }
                   } else {
                     MessageDisplayer.Holder.INSTANCE
                             .show(KakaUtils.getActivityOf(anchorView), "" + it.getEm());
                   }
                 }
               }, new Action1() {
                 // Request or parsing failures arrive here. The throwable's message is shown, and
                 // string concatenation turns a missing message into "null".
                 public void call(Object throwableObject) {
                   Throwable it = (Throwable) throwableObject;
                   MessageDisplayer.Holder.INSTANCE
                           .show(KakaUtils.getActivityOf(anchorView), "" + it.getMessage());
                 }
               });
  }
}
