/*
 * Holds the views of one contact row and the User bound to it, and attaches the avatar, name and
 * action button listeners once, when the holder is created.
 */
package app.contact.contactitem;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.widgets.AvatarImageView;

public class ContactViewHolder extends RecyclerView.ViewHolder {
    public AvatarImageView avatar;
    public TextView name;
    public TextView actionButton;
    /**
     * Assigned outside this class; each listener reads it at click time, so it must be set before
     * the row is clicked.
     */
    public User user;

    public ContactViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.contact_avatar);
        name = itemView.findViewById(R.id.contact_name);
        actionButton = itemView.findViewById(R.id.contact_action_button);

        avatar.setOnClickListener(new AvatarClickListener(this));
        name.setOnClickListener(new NameClickListener(this));
        actionButton.setOnClickListener(new ActionClickListener(this, itemView));
    }

    /**
     * Opens the profile page from the user's uid, avatar and nickname, with null as the last
     * argument.
     */
    public static void openProfile(ContactViewHolder holder) {
        MeActivity.startWithPage(holder.itemView.getContext(), holder.user.getUid(), holder.user.getAvatar(), holder.user.getNickname(), null);
    }

}
