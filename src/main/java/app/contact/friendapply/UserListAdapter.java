/*
 * Titled section listing User rows with the item_contact layout. Each row holder is created with
 * the shared action listener, marked with the OWN list type and bound to the user at its position.
 * The header holder gets the title when created and again on every header bind.
 */
package app.contact.friendapply;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.contact.friend.ContactItemViewHolder;
import app.contact.apply.ContactTitleViewHolder;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.User;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends Section {

    /**
     * Row source read by index at bind time; its size is the section's item count.
     */
    public List<User> items = new ArrayList<>();
    public String title;
    public ContactItemViewHolder.ContactActionListener listener;

    public UserListAdapter(Context context, String title, ContactItemViewHolder.ContactActionListener listener) {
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
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new ContactTitleViewHolder(view, title);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        ContactItemViewHolder holder = new ContactItemViewHolder(view, listener);
        // Set before the holder is returned, so the type is in place before any bind.
        holder.type = ContactItemViewHolder.ContactListType.OWN;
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
            // i2 is the position inside this section, so it indexes items directly.
            holder.bind(items.get(i2));
        }
    }
}
