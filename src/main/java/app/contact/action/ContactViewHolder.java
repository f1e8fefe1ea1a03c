/*
 * A list row shows one user with an avatar, name, detail text and a check icon, and clicking it
 * toggles that user in the apply popup's selection. The click handler reaches the popup through
 * the ContactSelectionListener passed as the callback. It adds or removes the user from the
 * popup's selected set, rewrites the add-friend button label and flips this row's own selected
 * flag and icon.
 */
package app.contact.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.apply.ContactNewApplyPopup;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.widgets.AvatarImageView;

import app.util2.Utils;
import app.util3.DebounceClickListener;

public class ContactViewHolder extends RecyclerView.ViewHolder {
    public final AvatarImageView avatar;
    public final TextView nameView;
    public final TextView detailView;
    public final ImageView actionIcon;
    /**
     * Must be assigned before a click, since the click handler adds or removes this exact instance
     * from the popup's set.
     */
    public User user;
    /**
     * Must be non-null before the first click, because the handler unboxes it when it negates it.
     */
    public Boolean selected;

    public interface SelectionCallback {

    }

    public ContactViewHolder(View itemView, SelectionCallback callback) {
        super(itemView);

        avatar = itemView.findViewById(R.id.iv_avatar);
        nameView = itemView.findViewById(R.id.tv_user_name);
        detailView = itemView.findViewById(R.id.tv_user_id);
        actionIcon = itemView.findViewById(R.id.iv_action_icon);
        // A DebounceClickListener is used, so the toggle runs through onSingleClick rather than
        // through onClick.
        itemView.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                User clickedUser = user;
                getAdapterPosition();
                // Any callback that is not a ContactSelectionListener throws ClassCastException
                // here on click.
                ContactNewApplyPopup.ApplyAdapter adapter = ((ContactSelectionListener) callback).owner;
                // toggle the user in the popup's selection
                if (adapter.this$0.selectedUsers.contains(clickedUser)) {
                    adapter.this$0.selectedUsers.remove(clickedUser);
                } else {
                    adapter.this$0.selectedUsers.add(clickedUser);
                }
                ContactNewApplyPopup popup = adapter.this$0;
                // With two users selected, the label becomes the base text with the count in
                // full-width parentheses, "添加好友（2）". With none selected, it falls back to the
                // plain text.
                popup.addFriendButton.setText(popup.selectedUsers.size() > 0 ? Utils.newBuilderString("添加好友（").append(adapter.this$0.selectedUsers.size()).append("）").toString() : "添加好友");
                selected = !selected;
                actionIcon.setImageResource(selected ? R.drawable.friend_checked : R.drawable.friend_unchecked);
            }
        });
    }

}
