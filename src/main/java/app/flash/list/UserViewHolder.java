/*
 * Holds one selectable friend row with a check icon. A debounced tap ignores users flagged by
 * getOldVersion. Otherwise it asks the selection callback with the user and the current adapter
 * position. Only when the callback returns true does it flip selected and swap the icon between
 * checked and clear. The adapter must set user and selected before a tap.
 */
package app.flash.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.widgets.AvatarImageView;

import app.util3.DebounceClickListener;

public class UserViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView detailText;
    public final AvatarImageView avatar;
    public final ImageView checkIcon;
    /**
     * A boxed Boolean that is unboxed when toggled, so it must be non-null before the first
     * accepted tap.
     */
    public Boolean selected;
    public User user;

    public UserViewHolder(View itemView, SelectionCallback callback) {
        super(itemView);
        avatar = itemView.findViewById(R.id.list_item_avatar);
        nameText = itemView.findViewById(R.id.list_item_name);
        detailText = itemView.findViewById(R.id.list_item_description);
        checkIcon = itemView.findViewById(R.id.flash_check_iv);
        itemView.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                if (user.getOldVersion()) {
                    return;
                }
                // The callback can refuse a toggle, for example to cap a selection; a refused tap
                // leaves the state and icon unchanged.
                if (callback.shouldToggle(user, getAdapterPosition())) {
                    selected = !selected;
                    checkIcon.setImageResource(selected ? R.drawable.flash_checked : R.drawable.flash_clear);
                }
            }
        });
    }

    public interface SelectionCallback {
        Boolean shouldToggle(User user, int position);
    }
}
