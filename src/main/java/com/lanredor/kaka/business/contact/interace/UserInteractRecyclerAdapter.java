/*
 * Shows a list of interaction items in two row layouts, chosen for each item by whether it carries
 * a moji image. loadMore appends a page and refresh replaces the whole list, and both redraw every
 * row. Each view holder is given this adapter as its remove listener and calls
 * userInteractDidRemove to drop its own row.
 */
package com.lanredor.kaka.business.contact.interace;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;

import java.util.ArrayList;
import java.util.List;

public class UserInteractRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UserInteractCommonViewHolder.UserInteractRemoveListener {

    /**
     * Backs every position the adapter reports; loadMore, refresh and userInteractDidRemove are
     * the shown methods that change it.
     */
    public List<UserInteractItem> itemList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        UserInteractItem item = itemList.get(position);
        // Items with an empty or null moji image use the common layout (type 0), all others the
        // torrilio layout (type 1); onCreateViewHolder relies on these two values.
        if (TextUtils.isEmpty(item.getMojiImage())) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 1 from getItemViewType inflates the torrilio layout; any other value, in practice
        // 0, falls through to the common layout.
        if (viewType == 1) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            View view = layoutInflater.inflate(R.layout.item_user_interact_torrilio, viewGroup, false);
            return new UserInteractTorriLioViewHolder(view, this);
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            View view = layoutInflater.inflate(R.layout.item_user_interact_common, viewGroup, false);
            return new UserInteractCommonViewHolder(view, this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Both holder classes take the item through onBind; the instanceof checks choose the cast,
        // and a holder of any other class is left unbound.
        if (viewHolder instanceof UserInteractCommonViewHolder) {
            UserInteractCommonViewHolder viewHolder1 = (UserInteractCommonViewHolder) viewHolder;
            viewHolder1.onBind(itemList.get(position));
        } else if (viewHolder instanceof UserInteractTorriLioViewHolder) {
            UserInteractTorriLioViewHolder viewHolder1 = (UserInteractTorriLioViewHolder) viewHolder;
            viewHolder1.onBind(itemList.get(position));
        }
    }

    public void loadMore(List<UserInteractItem> items) {
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    public void refresh(List<UserInteractItem> items) {
        itemList.clear();
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void userInteractDidRemove(UserInteractItem item, int position) {
        // Removes by index, not by item, so position must still be the item's current index in
        // itemList; notifyItemRemoved animates only that row instead of redrawing the list.
        itemList.remove(position);
        notifyItemRemoved(position);
    }
}
