package com.lanredor.kaka.business.interact;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.BaseRecyclerAdapter;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.network.timeline.TorrilioItem;

import app.feed.holder2.TorrilioViewHolder;
import app.feed.timeline.cell.TimelineCallbacks;

/**
 * Rows of the reactions list of one moment. A reaction deleted from its row's menu is removed
 * here; the feed learns of it through FeedLineAdapter.momentEvents.
 */
public class TorrilioAdapter extends BaseRecyclerAdapter<TorrilioItem, TorrilioViewHolder> implements TimelineCallbacks {
    public MomentItem moment;
    /**
     * Whether the rows show when each reaction was made.
     */
    public boolean showKmojiTime = true;

    public TorrilioAdapter() {
        super(R.layout.layout_quick_torrilio_item);
    }

    @Override
    public TorrilioViewHolder createViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        // The flag is read once per holder here. bindItem reapplies it on every bind, so recycled
        // holders pick up a change.
        return new TorrilioViewHolder(itemView, listener, this, showKmojiTime);
    }

    @Override
    public void bindItem(TorrilioViewHolder holder, @Nullable TorrilioItem item, int position) {
        holder.showDelete = showKmojiTime;
        if (item != null) {
            holder.bind(item);
        }
    }

    @Override
    public void onLikeAction(String momentId, String mojiId, int position) {
        // A stale position is ignored, so a reaction already gone from the list is not removed
        // twice.
        if (position >= 0 && position < items.size()) {
            remove(position);
        }
    }
}
