/*
 * Error handler for joining an event that still runs the permission-then-upload flow, with an
 * empty event id and the host's comment sheet.
 */
package app.feed.timeline.cell;

import app.util.KakaUtils;

import rx.functions.Action1;

public class JoinErrorCallback implements Action1 {
  public final MomentViewHolder presenter;

  public JoinErrorCallback(MomentViewHolder presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Object error) {
    KakaUtils.checkPermissionThenUpload("",
        this.presenter.feedHost.getCommentSheet());
  }
}
