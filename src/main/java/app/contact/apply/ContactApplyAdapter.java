/*
 * Feeds one titled section of a sectioned RecyclerView with contact entries: each ContactInfo in
 * items becomes a ContactApplyViewHolder row under a ContactTitleViewHolder header. The section
 * reads items directly, so callers fill or replace the list and then notify the hosting adapter.
 * Binding picks one of two row shapes. Entries carrying a User show the avatar, the nickname, the
 * contact name as the reason line and an action label chosen from the relationship value. Entries
 * without a User show the default avatar, the contact name, the phone number and the invite label
 * 邀请.
 */
package app.contact.apply;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.network.User;

import app.util2.Utils;
import app.contact.sync.ContactInfo;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public class ContactApplyAdapter extends Section {
    public Context context;
    public Fragment fragment;
    /**
     * Public and mutable; getContentItemsTotal and onBindItemViewHolder read it on every call, so
     * bind positions are indices into this list.
     */
    public List<ContactInfo> items = new ArrayList<>();
    public String title;

    public ContactApplyAdapter(Context context, Fragment fragment, String title) {
        // Item rows inflate item_contact_apply and the header inflates item_list_title; the header
        // holder receives the title once, when it is created.
        super(SectionParameters.builder().itemResourceId(R.layout.item_contact_apply).headerResourceId(R.layout.item_list_title).build());
        this.context = context;
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public int getContentItemsTotal() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new ContactTitleViewHolder(view, this.title);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ContactApplyViewHolder(context, fragment, view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ContactApplyViewHolder) {
            ContactApplyViewHolder applyViewHolder = (ContactApplyViewHolder) viewHolder;
            ContactInfo item = items.get(position);
            // Stored on the holder because its click listeners read item at tap time, not at bind
            // time.
            applyViewHolder.item = item;
            User user = item.user;
            if (user != null) {
                // kaka friend apply
                Utils.setUserAvatar(user, applyViewHolder.avatarView);
                applyViewHolder.nameView.setText(user.getNickname());
                applyViewHolder.reasonView.setText(item.name);
                // Relationship 1 shows 已申请 and 2 shows 接受; any other value shows 自己 when the uid
                // equals the logged-in user's uid, and 添加 otherwise. For example, a user with
                // relationship 0 and a different uid gets 添加.
                if (user.getRelationship() == 1) {
                    applyViewHolder.actionView.setText("已申请");
                } else if (user.getRelationship() == 2) {
                    applyViewHolder.actionView.setText("接受");
                } else {
                    if (user.getUid() == App.instance.getUser().getUid()) {
                        applyViewHolder.actionView.setText("自己");
                    } else {
                        applyViewHolder.actionView.setText("添加");
                    }
                }
            } else {
                // no kaka friend
                applyViewHolder.avatarView.setImageResource(R.drawable.icon_default_avatar);
                applyViewHolder.nameView.setText(item.name);
                applyViewHolder.reasonView.setText(item.phone);
                applyViewHolder.actionView.setText("邀请");
            }
        }
    }
}
