/*
 * Header holder for the contact list sections that sets the title text once when created;
 * FriendAdapter later overwrites that text with a counted title.
 */
package app.contact.apply;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;

public class ContactTitleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public ContactTitleViewHolder(View itemView, String title) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tvTitle);
        titleView.setText(title);
    }
}
