/*
 * Row for one quick-moment set item. The constructor finds views and routes row taps to an
 * AdapterView listener. bind fills avatars, the red-dot count, a status label and the countdown
 * from a QuickSetItem, while bindCountdown refreshes only the countdown text, so a ticking timer
 * does not need to rebind the whole row.
 */
package app.feed.holder2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.quick_moment.QuickSetItem;
import com.lanredor.kaka.widgets.AvatarImageView;
import com.lanredor.kaka.widgets.v.VLinear;
import com.lanredor.kaka.widgets.v.VText;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.util2.Utils;
import app.util3.ImageUtils2;
import app.util3.TimeUtils;

import java.util.List;

public class QuickSetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public AvatarImageView avatarView;
    public AvatarImageView lastJoinAvatarView;
    public TextView        redBadge;
    public VText statusText;
    public VText countdownText;
    public VLinear container;

    public QuickSetItem item;

    /**
     * May be null; onClick then does nothing beyond the analytics call.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public QuickSetViewHolder(@NonNull final View itemView,
                              final AdapterView.OnItemClickListener itemClickListener) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.img_moment_detail_creater);
        lastJoinAvatarView = itemView.findViewById(R.id.last_join_head);
        redBadge = itemView.findViewById(R.id.red_badge);
        statusText = itemView.findViewById(R.id.quick_moment_in);
        countdownText = itemView.findViewById(R.id.v_text);
        container = itemView.findViewById(R.id.v_linear);
        itemView.setOnClickListener(this);
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the item on the holder; bindCountdown takes its own argument and does not use the
     * stored one.
     */
    public void bind(QuickSetItem item) {
        this.item = item;
        avatarView.setImageURI(ImageUtils2.getAlbumLargeUrl(item.getUser().getAvatar()));
        // The second avatar shows the last joiner when the row's creator is the current user or
        // the user has not joined. Otherwise it shows the current user's own avatar. If App has no
        // user, the view keeps whatever image it last had.
        if (item.getUser().isMe() || item.getJoinState() != 1) {
            if (item.getLastJoinUser() != null) {
                lastJoinAvatarView.setImageURI(
                        ImageUtils2.getAlbumLargeUrl(item.getLastJoinUser().getAvatar()));
            } else {
                lastJoinAvatarView.setImageResource(R.drawable.av_default);
            }
        } else {
            User self = App.instance.getUser();
            if (self != null) {
                Utils.setUserAvatar(self, lastJoinAvatarView);
            }
        }
        if (item.getRedCount() > 0) {
            redBadge.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(redBadge, View.VISIBLE);
            // Counts above 99 are capped: for example, 150 shows as "99+" and 42 as "42".
            redBadge.setText(item.getRedCount() > 99 ? "99+" : String.valueOf(item.getRedCount()));
        } else {
            redBadge.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(redBadge, View.GONE);
        }
        // Recomputes the same visibility as the branch above, from the red count.
        int badgeVisibility = item.getRedCount() > 0 ? View.VISIBLE : View.GONE;
        redBadge.setVisibility(badgeVisibility);
        VdsAgent.onSetViewVisibility(redBadge, badgeVisibility);
        String in;
        // Status priority: creator first, then a joined label with joinNum/friendNum (for example,
        // 3 of 8 gives the joined prefix plus "3/8"), else the not-joined label.
        if (item.getUser().isMe()) {
            in = "我发起";
        } else if (item.getJoinState() == 1) {
            in = Utils.newBuilderString("参与").append(item.getJoinNum()).append("/")
                    .append(item.getFriendNum()).toString();
        } else {
            in = "未参与";
        }
        statusText.setText(in);

        // Seconds left are scaled to milliseconds for splitDuration, and its first three parts are
        // joined with colons, so the list must have at least three entries.
        List<String> times =
                TimeUtils.splitDuration(item.getLeftTimeSecond() * 1000);
        countdownText.setText(Utils.newBuilderString(times.get(0)).append(":")
                .append(times.get(1)).append(":")
                .append(times.get(2)));

    }

    public void bindCountdown(QuickSetItem item) {
        List<String> times =
                TimeUtils.splitDuration(item.getLeftTimeSecond() * 1000);
        countdownText.setText(Utils.newBuilderString(times.get(0)).append(":")
                .append(times.get(1)).append(":")
                .append(times.get(2)));
    }

    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        if (itemClickListener != null) {
            // The listener gets a null parent and -1 for both position and id, so only the clicked
            // view identifies the row.
            itemClickListener.onItemClick(null, v, -1, -1);
        }
    }
}
