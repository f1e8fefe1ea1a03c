/*
 * Handles the join-event reply for a moment's holder. It either warns that the user can no longer
 * take part or starts the permission-then-upload flow for the moment's event.
 */
package app.feed.timeline.cell;

import app.util.KakaUtils;

import com.lanredor.kaka.network.event.EventResponse;

import app.util3.ToastUtils;

import rx.functions.Action1;

public class JoinEventCallback implements Action1 {
  public final MomentViewHolder presenter;

  public JoinEventCallback(MomentViewHolder presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Object eventObject) {
    EventResponse response = (EventResponse) eventObject;
    // Any non-zero ec, or a join state of 2, shows the warning. Because of short-circuiting,
    // getData is read only when ec is 0.
    if (response.getEc() != 0 || response.getData().getJoinState() == 2) {
      ToastUtils.showToast("你已参与本次咔咔，删除后不能再次参与，也不能查看大家的咔咔。\n需等待下次通知才能发布新的。");
    } else {
      KakaUtils.checkPermissionThenUpload(presenter.moment.getEventId(),
          presenter.feedHost.getCommentSheet());
    }
  }
}
