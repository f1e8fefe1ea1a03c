package app.contact.friendapply;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.User;

import app.util3.DebounceClickListener;
import app.contact.item.ContactItemViewHolder;

import j.a.b.a.a;
import j.a.b.a.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with one header row built from item_header_span and item_contact rows backed by users.
 */
public class FriendApplyAdapter extends a {

    public DebounceClickListener clickListener;
    public ContactItemViewHolder.ItemListener holderListener;
    public List<User> users = new ArrayList<>();

    public FriendApplyAdapter(Context context, ContactItemViewHolder.ItemListener holderListener, DebounceClickListener listener) {
        super(buildConfig());
        this.clickListener = listener;
        this.holderListener = holderListener;
    }

    private static c_2 buildConfig() {
        c_2.b_2 builder = c_2.a();
        builder.c(R.layout.item_header_span);
        builder.b(R.layout.item_contact);
        return builder.a();
    }

    @Override
    public int a() {
        // Counts user rows only, so users.size() is also the index range for position in f.
        return users.size();
    }

    @Override
    public RecyclerView.ViewHolder b(View itemView) {
        return new FriendApplyHeaderHolder(itemView, clickListener);
    }

    @Override
    public RecyclerView.ViewHolder c(View itemView) {
        ContactItemViewHolder viewHolder = new ContactItemViewHolder(itemView, holderListener);
        // Contact rows are marked as APPLY so the item holder treats them as friend-apply entries.
        viewHolder.type = ContactItemViewHolder.ItemType.APPLY;
        return viewHolder;
    }

    @Override
    public void e(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof FriendApplyHeaderHolder) {
            FriendApplyHeaderHolder headerHolder = (FriendApplyHeaderHolder) viewHolder;

            int count = users.size();
            // The count appears only when positive; with 3 users the title reads 好友申请（3）, and with
            // an empty list it is the plain title.
            headerHolder.title.setText(count > 0 ? "好友申请（" + count + "）" : "好友申请");
        }
    }

    @Override
    public void f(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ContactItemViewHolder) {
            ((ContactItemViewHolder) viewHolder).bind(users.get(position));
        }
    }
}
