/*
 * Holds the friend-apply section header: sets a default title, which FriendApplyAdapter replaces
 * with a counted one on bind, and passes the add view's clicks to the given listener.
 */
package app.contact.friendapply;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;

import app.util3.DebounceClickListener;

public class FriendApplyHeaderHolder extends RecyclerView.ViewHolder {

    public TextView title;

    public FriendApplyHeaderHolder(View itemView, DebounceClickListener addClickLister) {
        super(itemView);
        title = itemView.findViewById(R.id.header_span_title);
        title.setText("好友申请");

        itemView.findViewById(R.id.header_span_add).setOnClickListener(addClickLister);
    }
}
