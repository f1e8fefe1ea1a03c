/*
 * Holds the binding for the invite row at the tail of a timeline; the static click handler reports
 * the tap to the analytics agent, opens the share panel with empty strings and tracks an invite
 * event for the tail page.
 */
package app.feed.holder2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.binding.TextRowBinding;
import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.feed.timeline.cell.TimelineType;
import app.share3.ShareUtils;

public class InviteTailViewHolder extends RecyclerView.ViewHolder {

    public final TextRowBinding binding;

    public InviteTailViewHolder(TextRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static void onInviteTailClick(TimelineType type, View view) {
        VdsAgent.lambdaOnClick(view);
        ShareUtils.showCommonSharePanel(type.position, "", "");
        // The tail page constant tells this tap apart from the same event fired by the top invite
        // row.
        TrackEvent.INVITE_FRIEND.track(TrackPage.TIMELINE_TAIL_GUID);
    }

}
