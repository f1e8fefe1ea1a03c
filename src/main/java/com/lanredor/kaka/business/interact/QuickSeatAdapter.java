/*
 * Binds quick-event member seats into MemberViewHolder rows. Each row gets the user's avatar
 * image, then a mask, background and badge chosen from the creator flag and the join state. The
 * click listener passed to createViewHolder is not used by the holder.
 */
package com.lanredor.kaka.business.interact;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.BaseRecyclerAdapter;
import com.lanredor.kaka.network.quick_moment.QuickMemberItem;

import app.feed.holder2.MemberViewHolder;
import app.util3.ImageUtils2;

public class QuickSeatAdapter extends BaseRecyclerAdapter {

    public QuickSeatAdapter() {
        super(R.layout.item_quick_seat);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        QuickMemberItem memberItem = (QuickMemberItem) item;
        bindMember((MemberViewHolder)holder, memberItem);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, AdapterView.OnItemClickListener itemClickListener) {
        return newViewHolder(view);
    }

    /**
     * There are three cases: creator, joined non-creator (joinState 1), and everyone else. Every
     * branch sets the mask and background again, so a recycled holder never keeps a previous
     * member's look.
     */
    public void bindMember(MemberViewHolder holder, QuickMemberItem memberItem) {
        holder.item = memberItem;
        holder.avatar.setImageURI(ImageUtils2.getAlbumLargeUrl(memberItem.getUser().getAvatar()));
        // The badge is made visible first so the joined branch, which never sets visibility
        // itself, still shows a badge that a recycled holder had hidden.
        holder.badge.setVisibility(View.VISIBLE);
        if (memberItem.isCreator()) {
            // 主持人
            holder.frame.setMasked(memberItem.getJoinState() != 1);
            holder.avatar.setBackgroundResource(R.drawable.shape_avatar);
            holder.badge.setImageDrawable(holder.badge.getResources().getDrawable(R.drawable.quick_host));
            holder.badge.setVisibility((memberItem.getJoinState() == 1) ? View.VISIBLE : View.GONE);
        } else if (memberItem.getJoinState() == 1) {
            // 已加入
            holder.frame.setMasked(false);
            holder.avatar.setBackgroundResource(R.drawable.ring_de32);
            holder.badge.setImageDrawable(holder.badge.getResources().getDrawable(R.drawable.quick_joined));
        } else{
            // 未加入
            holder.frame.setMasked(true);
            holder.avatar.setBackgroundResource(R.drawable.ring_de32);
            holder.badge.setVisibility(View.GONE);
        }
    }

    public MemberViewHolder newViewHolder(View view) {
        return new MemberViewHolder(view);
    }
}
