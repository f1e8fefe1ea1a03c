/*
 * Holds one member avatar cell in a quick moment list; tapping anywhere on the cell opens that
 * member's profile page. The item field is set from outside and read at tap time.
 */
package app.feed.holder2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.network.quick_moment.QuickMemberItem;
import com.lanredor.kaka.widgets.AvatarImageView;
import com.lanredor.kaka.widgets.MaskFrameLayout;
import com.lanredor.kaka.widgets.v.VImage;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public QuickMemberItem item;
    public MaskFrameLayout frame;
    public VImage badge;
    public AvatarImageView avatar;

    public MemberViewHolder(@NonNull View itemView) {
        super(itemView);
        // The cast requires the root view of this item to be a MaskFrameLayout, or construction
        // throws.
        frame = (MaskFrameLayout) itemView;
        avatar = itemView.findViewById(R.id.quick_moment_avatar);
        badge = itemView.findViewById(R.id.quick_moment_badge);
        itemView.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Before item is assigned a tap does nothing. Afterwards the profile is opened with the
        // member user's uid, avatar and nickname.
        if (item != null) {
            MeActivity.startWithPage(v.getContext(), item.getUser().getUid(), item.getUser().getAvatar(), item.getUser().getNickname(), null);
        }
    }
}
