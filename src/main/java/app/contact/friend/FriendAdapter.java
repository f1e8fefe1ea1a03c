/*
 * Sectioned RecyclerView section for the friend list. friends holds the rows, which are bound
 * through ContactItemViewHolder in FRIEND mode, and count is the total shown in the header.
 * updateList replaces both rows and total for a first page, while appendList adds later pages
 * without touching the total. Neither method notifies the adapter, so callers must do that. The
 * header text is rebuilt on every header bind.
 */
package app.contact.friend;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.User;

import app.util2.Utils;
import app.contact.apply.ContactTitleViewHolder;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends Section {
    public List<User> friends = new ArrayList<>();
    public int count;
    /**
     * Passed to every holder, so remove and unblock taps reach whoever owns the list.
     */
    public ContactItemViewHolder.ContactActionListener listener;

    public FriendAdapter(Context context, ContactItemViewHolder.ContactActionListener listener) {
        super(SectionParameters.builder().itemResourceId(R.layout.item_apply_contact).headerResourceId(R.layout.item_list_title).build());
        this.listener = listener;
    }

    /**
     * Replaces the friends with a first page; total is the count the title shows.
     */
    public void updateList(List<User> list, int total) {
        friends.clear();
        friends.addAll(list);
        count = total;
    }

    public void appendList(List<User> list) {
        friends.addAll(list);
    }

    @Override
    public int getContentItemsTotal() {
        return friends.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new ContactTitleViewHolder(view, "我的好友");
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        final ContactItemViewHolder holder = new ContactItemViewHolder(view, listener);
        // Forces the FRIEND layout, which hides the remove button and shows the reminder action
        // according to join state.
        holder.type = ContactItemViewHolder.ContactListType.FRIEND;
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof ContactTitleViewHolder) {
            ContactTitleViewHolder viewHolder = (ContactTitleViewHolder) holder;
            String text = "我的好友";
            // Only a positive count is added after an opening parenthesis, followed by a closing
            // one; zero or a negative value leaves the plain title.
            if (count > 0) {
                text = Utils.appendIntToString(Utils.newBuilderString(text + "("), count, ")");
            }
            viewHolder.titleView.setText(text);
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContactItemViewHolder) {
            ContactItemViewHolder viewHolder = (ContactItemViewHolder) holder;
            // position is relative to this section, so it indexes friends directly.
            User user = friends.get(position);
            viewHolder.bind(user);
        }
    }
}
