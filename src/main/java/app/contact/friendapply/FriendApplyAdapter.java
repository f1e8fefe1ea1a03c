/*
 * Supplies one section of a sectioned RecyclerView adapter that lists pending friend applications.
 * Each row is a ContactItemViewHolder marked APPLY and wired to holderListener, and the header is
 * a FriendApplyHeaderHolder whose add view uses clickListener. The items list drives both the row
 * count and the count in the header title.
 */
package app.contact.friendapply;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.User;

import app.util3.DebounceClickListener;
import app.contact.friend.ContactItemViewHolder;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public class FriendApplyAdapter extends Section {

    public DebounceClickListener clickListener;
    public ContactItemViewHolder.ContactActionListener holderListener;
    public List<User> items = new ArrayList<>();

    public FriendApplyAdapter(Context context, ContactItemViewHolder.ContactActionListener holderListener, DebounceClickListener listener) {
        super(buildConfig());
        this.clickListener = listener;
        this.holderListener = holderListener;
    }

    /**
     * Uses item_contact for rows and item_header_span for the header; the section library inflates
     * these before calling the holder factories below.
     */
    private static SectionParameters buildConfig() {
        SectionParameters.Builder builder = SectionParameters.builder();
        builder.itemResourceId(R.layout.item_contact);
        builder.headerResourceId(R.layout.item_header_span);
        return builder.build();
    }

    @Override
    public int getContentItemsTotal() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View itemView) {
        return new FriendApplyHeaderHolder(itemView, clickListener);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View itemView) {
        ContactItemViewHolder viewHolder = new ContactItemViewHolder(itemView, holderListener);
        viewHolder.type = ContactItemViewHolder.ContactListType.APPLY;
        return viewHolder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof FriendApplyHeaderHolder) {
            FriendApplyHeaderHolder headerHolder = (FriendApplyHeaderHolder) viewHolder;

            int count = items.size();
            // With 3 items the title reads 好友申请（3）; with none it stays 好友申请, matching the holder's
            // default.
            headerHolder.title.setText(count > 0 ? "好友申请（" + count + "）" : "好友申请");
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // position indexes straight into items, so it is the position within this section.
        if (viewHolder instanceof ContactItemViewHolder) {
            ((ContactItemViewHolder) viewHolder).bind(items.get(position));
        }
    }
}
