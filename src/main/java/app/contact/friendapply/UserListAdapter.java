package app.contact.friendapply;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.main.core.business.contact.item.ContactItemViewHolder;
import app.main.core.business.contact.title.ContactTitleViewHolder;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.User;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends Section {

    public List<User> users = new ArrayList<>();
    public String title;
    public ContactItemViewHolder.ItemListener listener;

    public UserListAdapter(Context context, String title, ContactItemViewHolder.ItemListener listener) {
        super(createConfig());

        this.title = title;
        this.listener = listener;
    }

    private static SectionParameters createConfig() {
        SectionParameters.Builder builder = SectionParameters.builder();
        builder.itemResourceId(R.layout.item_contact);
        builder.headerResourceId(R.layout.include_item_contact_title);
        return builder.build();
    }

    @Override
    public int getContentItemsTotal() {
        return users.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new ContactTitleViewHolder(view, title);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        ContactItemViewHolder holder = new ContactItemViewHolder(view, listener);
        holder.mode = ContactItemViewHolder.Mode.OWN;
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ContactTitleViewHolder) {
            ContactTitleViewHolder holder = (ContactTitleViewHolder) viewHolder;
            holder.titleView.setText(title);
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        if (viewHolder instanceof ContactItemViewHolder) {
            ContactItemViewHolder holder = (ContactItemViewHolder) viewHolder;
            holder.bind(users.get(i2));
        }
    }
}
