/*
 * Sectioned-list section that contributes one fixed row laid out from item_contact_header. The
 * row's view holder gets the hosting fragment so its event subscriptions follow that fragment's
 * lifecycle. The fragment is kept in a public field and handed to each item holder the section
 * creates.
 */
package app.contact.friendapply;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

public class ContactHeaderAdapter extends Section {
    public Fragment fragment;

    public ContactHeaderAdapter(Fragment fragment) {
        super(createConfig());
        this.fragment = fragment;
    }

    private static SectionParameters createConfig() {
        SectionParameters.Builder builder = SectionParameters.builder();
        builder.itemResourceId(R.layout.item_contact_header);
        return builder.build();
    }

    @Override
    public int getContentItemsTotal() {
        // The section always holds one item, the header row built by getItemViewHolder.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new io.github.luizgrp.sectionedrecyclerviewadapter.utils.EmptyViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // The fragment is passed on because the holder uses it as the lifecycle owner of its
        // event-bus observers.
        return new ContactHeaderViewHolder(fragment, view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        if (viewHolder instanceof ContactRecommendHolder) {
            ContactRecommendHolder holder = (ContactRecommendHolder) viewHolder;
        }
    }
}
