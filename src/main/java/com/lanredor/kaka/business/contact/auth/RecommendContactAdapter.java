/*
 * Binds recommended contacts to rows showing an avatar, a nickname, a reason line and a check
 * mark. The check state comes from the owning fragment's selectedContacts, and each view holder
 * gets an action handler built from this adapter.
 */
package com.lanredor.kaka.business.contact.auth;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.BaseRecyclerAdapter;
import com.lanredor.kaka.widgets.v.VDraweeView;

import app.client.core.feature.contact.auth.RecommendActionHandler;
import app.client.core.feature.contact.auth.RecommendViewHolder;
import app.contact.sync.ContactInfo;
import app.util2.Utils;
import com.lanredor.kaka.util.ImageKit;

public class RecommendContactAdapter extends BaseRecyclerAdapter {

    public final ContactRegisterRecommendFragment fragment;

    public RecommendContactAdapter(ContactRegisterRecommendFragment fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object data, int position) {
        RecommendViewHolder holder = (RecommendViewHolder) viewHolder;
        ContactInfo contact = (ContactInfo) data;
        // Membership uses ContactInfo equality, so a row is checked only if the same contact is in
        // selectedContacts.
        Boolean checked = fragment.selectedContacts.contains(contact);

        holder.contact = contact;
        holder.selected = checked;

        VDraweeView avatarView = holder.avatarView;
        avatarView.setImageURI(ImageKit.buildAvatarUrl(contact.user.getAvatar()));
        holder.nameView.setText(contact.user.getNickname());

        // Type-2 rows show the prefix followed by the local contact name. Other rows show the
        // server's reason, or an empty string, so a recycled row never keeps the previous row's
        // text.
        if (contact.user.getRecommendType() == 2) {
            holder.reasonTextView.setText(Utils.newBuilderString(("通讯录：")).append(contact.name).toString());
        } else if (contact.user.getReason() != null) {
            holder.reasonTextView.setText(contact.user.getReason());
        } else {
            holder.reasonTextView.setText("");
        }

        holder.checkView.setImageResource(checked ? R.drawable.ic_check_selected : R.drawable.ic_check_unselected);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View contentView, AdapterView.OnItemClickListener itemClickListener) {
        // The handler receives the adapter, not the fragment, so it can reach the adapter's rows.
        RecommendViewHolder holder = new RecommendViewHolder(contentView, new RecommendActionHandler(this));
        return holder;
    }
}
