/*
 * Supplies one titled section to a sectioned RecyclerView adapter. The header row gets a
 * ContactInviteHeaderViewHolder carrying the stored title. Each item row gets a
 * ContactInviteViewHolder bound to the LocalContact at the same position in itemList. The context
 * given at construction goes to every item holder, which uses it to start activities.
 */
package com.lanredor.kaka.business.contact.auth;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.local.LocalContact;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public class ContactInviteSection extends Section {

    private Context context;
    private String title;
    /**
     * Starts empty, so the section reports zero items until setItemList is called.
     */
    private List<LocalContact> itemList = new ArrayList<>();

    public ContactInviteSection(Context context, String title) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.contact_user_invite_item)
                .headerResourceId(R.layout.contact_user_invite_section_header)
                .build());
        this.context = context;
        this.title = title;
    }

    @Override
    public int getContentItemsTotal() {
        return itemList.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new ContactInviteHeaderViewHolder(view, title);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ContactInviteViewHolder(context, view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The guarded cast leaves a holder of any other type unbound; position counts from this
        // section's first item, so it indexes itemList directly.
        if (holder instanceof ContactInviteViewHolder) {
            ((ContactInviteViewHolder) holder).onBind(itemList.get(position));
        }
    }

    public void setItemList(List<LocalContact> itemList) {
        // Keeps the caller's list by reference, so later changes to that list show up in
        // getContentItemsTotal and binding.
        this.itemList = itemList;
    }
}
