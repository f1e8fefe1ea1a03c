/*
 * Holds the binding for the no-friends invite row; the static click handler opens the common share
 * panel for the row's timeline type.
 */
package app.feed.holder2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.network.timeline.NoFriendInviteItem;

import app.ui.binding.SummaryItemBinding;
import app.analytics.TrackPage;
import app.feed.timeline.cell.TimelineType;
import app.share3.ShareUtils;

public class InviteFriendViewHolder extends RecyclerView.ViewHolder {

    public final SummaryItemBinding binding;

    public InviteFriendViewHolder(SummaryItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static void onInviteFriendClick(TimelineType type, NoFriendInviteItem.ItemBean itemBean,
                                           View view) {
        // Appends "&page=" and the DEFAULT_TIMELINE_FRIEND page value to the item's text, and
        // passes the result as the share panel's third argument.
        ShareUtils.showCommonSharePanel(type.position, "",
                itemBean.text + "&page=" + TrackPage.DEFAULT_TIMELINE_FRIEND.getPage());
    }

}
