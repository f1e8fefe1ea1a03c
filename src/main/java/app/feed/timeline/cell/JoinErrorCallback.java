package app.feed.timeline.cell;

import app.util.KakaUtils;

import s.x.b_2;

public class JoinErrorCallback implements b_2 {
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
