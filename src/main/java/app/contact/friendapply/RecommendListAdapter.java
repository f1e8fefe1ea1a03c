/*
 * Section of recommended contacts with a title header and one row per ContactInfo in items. Each
 * row holder gets a wrapper listener that removes the acted-on contact from items before telling
 * the outer listener how many remain. Binding fills the avatar, nickname, a remark line and an
 * action-button label from the contact's user.
 */
package app.contact.friendapply;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.Utils;
import app.contact.sync.ContactInfo;
import app.contact.apply.ContactTitleViewHolder;

import com.lanredor.kaka.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public class RecommendListAdapter extends Section {

    /**
     * Row source; the section reports its size as the item count.
     */
    public List<ContactInfo> items = new ArrayList<>();
    /**
     * May be null, in which case the contact is still removed but no one is told.
     */
    public ContactRecommendHolder.ItemActionListener listener;
    public Fragment fragment;
    public String title;

    public RecommendListAdapter(Context context, Fragment fragment, String title, ContactRecommendHolder.ItemActionListener listener) {
        super(createConfig());
        this.listener = listener;
        this.fragment = fragment;
        this.title = title;
    }

    private static SectionParameters createConfig() {
        SectionParameters.Builder builder = SectionParameters.builder();
        builder.itemResourceId(R.layout.item_contact_applying);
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
        // Each holder gets a fresh wrapper instead of listener itself, so the removal from items
        // happens here before the outer listener runs.
        return new ContactRecommendHolder(fragment, view, new ContactRecommendHolder.ItemActionListener() {
            @Override
            public void onAction(ContactInfo contactInfo, int action, int total) {
                // The contact must still be in items. indexOf matches by equals, and a missing
                // contact gives -1, which remove rejects with an exception.
                int index = items.indexOf(contactInfo);
                items.remove(index);
                if (listener != null) {
                    // The total forwarded is the list size after removal, not the total the holder
                    // passed; removing one of 5 contacts reports 4.
                    listener.onAction(contactInfo, action, items.size());
                }

            }
        });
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
        if (viewHolder instanceof ContactRecommendHolder) {

            ContactRecommendHolder holder = (ContactRecommendHolder) viewHolder;
            final ContactInfo info = items.get(i2);
            holder.item = info;
            // info.user must be non-null here, because every step below reads it.
            Utils.setUserAvatar(info.user, holder.avatar);
            holder.name.setText(info.user.getNickname());
            holder.actionButton.setTextColor(Color.WHITE);

            // Recommend type 2 shows a prefix plus the address-book name. Otherwise the row shows
            // the user's reason, or an empty string so a recycled row drops its old text.
            if(info.user.getRecommendType() == 2) {
                holder.remark.setText(Utils.newBuilderString("通讯录：").append(info.name).toString());
            } else if(info.user.getReason() != null) {
                holder.remark.setText(info.user.getReason());
            } else {
                holder.remark.setText("");
            }

            // Codes 1 and 2 each get their own label, 4 and 12 share one, and any other value, 0
            // included, falls to the last label.
            if(info.user.getRelationship() == 1) {
                holder.actionButton.setText("已申请");
            } else if(info.user.getRelationship() == 2) {
                holder.actionButton.setText("接受");
            } else if(info.user.getRelationship() == 4 || info.user.getRelationship() == 12) {
                holder.actionButton.setText("取消拉黑");
            } else {
                holder.actionButton.setText("添加");
            }
        }
    }
}
