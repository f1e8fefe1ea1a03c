package app.contact.friendapply;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.main.core.business.contact.item.ContactItemViewHolder;
import app.main.core.business.contact.title.ContactTitleViewHolder;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.User;

import j.a.b.a.a;
import j.a.b.a.c_2;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends a {

    public List<User> users = new ArrayList<>();
    public String title;
    public ContactItemViewHolder.ItemListener listener;

    public UserListAdapter(Context context, String title, ContactItemViewHolder.ItemListener listener) {
        super(createConfig());

        this.title = title;
        this.listener = listener;
    }

    private static c_2 createConfig() {
        c_2.b_2 builder = c_2.a();
        builder.c(R.layout.item_contact);
        builder.b(R.layout.include_item_contact_title);
        return builder.a();
    }

    @Override
    public int a() {
        return users.size();
    }

    @Override
    public RecyclerView.ViewHolder b(View view) {
        return new ContactTitleViewHolder(view, title);
    }

    @Override
    public RecyclerView.ViewHolder c(View view) {
        ContactItemViewHolder holder = new ContactItemViewHolder(view, listener);
        holder.mode = ContactItemViewHolder.Mode.OWN;
        return holder;
    }

    @Override
    public void e(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ContactTitleViewHolder) {
            ContactTitleViewHolder holder = (ContactTitleViewHolder) viewHolder;
            holder.titleView.setText(title);
        }
    }

    @Override
    public void f(RecyclerView.ViewHolder viewHolder, int i2) {
        if (viewHolder instanceof ContactItemViewHolder) {
            ContactItemViewHolder holder = (ContactItemViewHolder) viewHolder;
            holder.bind(users.get(i2));
        }
    }
}
