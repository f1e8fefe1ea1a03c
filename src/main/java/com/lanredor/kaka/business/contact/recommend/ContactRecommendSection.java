/*
 * One section of a sectioned RecyclerView adapter that shows recommended contacts under a titled
 * header. setItemList supplies the list of contacts. getItemViewHolder wraps the outer dismiss
 * listener, so a dismissed contact is first removed from that list, and then the outer listener
 * learns how many contacts remain. Item rows are bound through ContactRecommendViewHolder.onBind
 * by their position in the list.
 */
package com.lanredor.kaka.business.contact.recommend;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.auth.ContactInviteHeaderViewHolder;
import com.lanredor.kaka.business.contact.local.LocalContact;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public class ContactRecommendSection extends Section {

    private ContactRecommendViewHolder.ContactRecommendDismissTapListener dismissTapListener;

    private Context context;

    /**
     * setItemList keeps the caller's list object itself, so removals made on dismiss also change
     * the list the caller holds.
     */
    private List<LocalContact> itemList = new ArrayList<>();

    private String title;

    /**
     * dismissTapListener may be null; in that case it is skipped on dismiss.
     */
    public ContactRecommendSection(Context context, String title, ContactRecommendViewHolder.ContactRecommendDismissTapListener dismissTapListener) {
        super(
                // call constructor with layout resources for this Section header and items
                SectionParameters.builder()
                        .itemResourceId(R.layout.contact_recommend_view_holder_item)
                        .headerResourceId(R.layout.contact_user_invite_section_header)
                        .build()
        );
        this.dismissTapListener = dismissTapListener;
        this.context = context;
        this.title = title;
    }

    @Override
    public int getContentItemsTotal() {
        return itemList.size(); // number of items of this section
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new ContactInviteHeaderViewHolder(view, title);
    }


    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // return a custom instance of ViewHolder for the items of this section
        return new ContactRecommendViewHolder(view, new ContactRecommendViewHolder.ContactRecommendDismissTapListener() {
            @Override
            public void dismissDidTap(LocalContact item, int index, int size) {
                // The item must still be in the list. LocalContact does not override equals, so
                // the lookup matches the same instance. The holder's index is passed through, but
                // its size argument is replaced: with three items, dismissing one reports leftSize
                // 2. Nothing here refreshes the rows, so the outer listener has to.
                int index0 = itemList.indexOf(item);
                itemList.remove(index0);

                if (dismissTapListener != null) {
                    dismissTapListener.dismissDidTap(item, index, itemList.size());
                }
            }
        });
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof ContactInviteHeaderViewHolder) {
            ContactInviteHeaderViewHolder headerHolder = (ContactInviteHeaderViewHolder) holder;
            // The header holder already received the title in its constructor; it is set again on
            // every bind.
            headerHolder.setTitle(title);
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // bind your view here
        if (holder instanceof ContactRecommendViewHolder) {
            ContactRecommendViewHolder itemHolder = (ContactRecommendViewHolder) holder;
            // position is relative to this section, so it indexes itemList directly.
            itemHolder.onBind(itemList.get(position));
        }
    }

    public void setItemList(List<LocalContact> itemList) {
        this.itemList = itemList;
    }
}
