/*
 * Opens the share dialog for the current quick item, but first checks two things: the item has not
 * expired, and its join state is 1. Each failed check shows its own toast and stops.
 */
package app.brivino.detail;

import com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity.ActionOwner;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.business.share.ShareFlashFragment;

import app.flash.list.FlashConfig.ShareSource;
import app.util3.DebounceClickListener;
import app.util3.ToastUtils;

public class ShareClickListener extends DebounceClickListener {
    public final ActionOwner owner;

    public ShareClickListener(ActionOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onSingleClick() {
        if (owner.activity.quickSetItem.isExpired()) {
            ToastUtils.showToast("快闪已过期，无法发起邀请");
            return;
        }

        // Join state must be exactly 1. Any other value, including 0, shows the publish-first
        // toast.
        if (owner.activity.quickSetItem.getJoinState() != 1) {
            ToastUtils.showToast("需要发布后才能对外分享");
            return;
        }

        // If the user's own moment for this event is found, it gets the quick item's title before
        // it is handed over. Otherwise null is passed to the dialog.
        MomentItem momentItem = owner.activity.timelineView.feedAdapter.findOwnMoment(owner.activity.eventId);
        if (momentItem != null) {
            momentItem.title = owner.activity.quickSetItem.getTitle();
        }
        // The first argument is true only for WECHAT items.
        ShareFlashFragment.showShareDialog(owner.activity.quickSetItem.getType() == ShareSource.WECHAT, owner.activity.eventId, momentItem);

    }
}
