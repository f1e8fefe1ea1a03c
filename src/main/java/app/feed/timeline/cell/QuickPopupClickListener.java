/*
 * Click handler for the report entry in a quick popup on another user's moment. It closes the
 * popup and opens the holder's report dialog with the author's nickname.
 */
package app.feed.timeline.cell;

import android.view.View;

import com.lanredor.kaka.view.PopupQuickTimelineOthers;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class QuickPopupClickListener implements View.OnClickListener {
  public final MomentViewHolder presenter;
  public final PopupQuickTimelineOthers popup;
  public final View anchorView;

  public QuickPopupClickListener(MomentViewHolder presenter, PopupQuickTimelineOthers popup, View anchorView) {
    this.presenter = presenter;
    this.popup = popup;
    this.anchorView = anchorView;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    // The click is forwarded to the analytics agent before any handling.
    VdsAgent.onClick(this,view);
    popup.dismiss();
    // The moment's user must be present, because its nickname is read directly.
    presenter.showReportDialog(this.anchorView.getContext(), presenter.moment.getUser().getNickname());
  }
}
