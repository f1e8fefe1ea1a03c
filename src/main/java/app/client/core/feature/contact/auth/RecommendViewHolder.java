package app.client.core.feature.contact.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.v.VDraweeView;

import app.contact.sync.ContactInfo;
import app.util3.DebounceClickListener;

/**
 * Row of the contact guide's recommendations: avatar, name, why they are recommended, and a check
 * mark saying whether a friend request will be sent to them.
 */
public class RecommendViewHolder extends RecyclerView.ViewHolder {
    public VDraweeView avatarView;
    public TextView nameView;
    public TextView reasonTextView;
    public ImageView checkView;
    public ContactInfo contact;
    /**
     * A Boolean, so it stays null until the first tap; contact stays null until it is set.
     */
    public Boolean selected;

    public RecommendViewHolder(View itemView, RecommendActionHandler handler) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.recommend_contact_avatar);
        nameView = itemView.findViewById(R.id.recommend_contact_name);
        reasonTextView = itemView.findViewById(R.id.recommend_contact_reason);
        checkView = itemView.findViewById(R.id.recommend_contact_check);
        // DebounceClickListener keeps a quick double tap from toggling the selection twice.
        itemView.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                handler.onToggle(RecommendViewHolder.this);
            }
        });
    }
}
