package app.feed.holder2;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.ResponseShell;
import com.lanredor.kaka.network.timeline.TorrilioItem;
import com.lanredor.kaka.network.timeline.MomentItem;

import app.util2.Utils;
import app.feed.timeline.cell.TimelineItemHolder;

import app.util3.ToastUtils;

import rx.functions.Action1;

import java.util.ArrayList;

/**
 * Success handler for a Torrilio delete call; reads the holder's current item, so it reflects
 * whatever the holder is bound to when the response arrives.
 */
public class DeleteTorrilioOnNext implements Action1<ResponseShell> {
    public final TorrilioViewHolder holder;

    public DeleteTorrilioOnNext(final TorrilioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void call(final ResponseShell responseShell) {
        // An error code of 0 means success; any other code shows the server message instead.
        if (responseShell.getEc() == 0) {
            // Without a listener nothing is propagated to the feed, but the success toast still
            // shows.
            if (holder.listener != null) {
                holder.listener.onLikeAction(holder.item.getMomentId(),
                        holder.item.getMojiId(), holder.getAdapterPosition());
                MomentItem momentItem = new MomentItem(holder.item.getMomentId(),
                        holder.item.getEventId(), holder.item.getUserId());
                ArrayList<TorrilioItem> torrilioItems = new ArrayList<>();
                torrilioItems.add(new TorrilioItem(holder.item.getMomentId(),
                        holder.item.getMojiType(), holder.item.getMojiId(), holder.item.getImage(),
                        holder.item.getEventId(), holder.item.getCreateTime(),
                        holder.item.getUserId(), holder.item.getState()));
                momentItem.setKamojis(torrilioItems);
                // Publishes a one-Torrilio moment copy so feed rows for this moment can update with
                // change type Kaomoji.
                FeedLineAdapter.momentEvents.onNext(new TimelineItemHolder(momentItem,
                        holder.listener.getCommentSheet(), FeedLineAdapter.ItemType.Kaomoji));
            }
            ToastUtils.showToast("删除成功");
        } else {
            ToastUtils.showToast(
                    Utils.newBuilderString("删除失败:").append(responseShell.getEm()).toString());
        }
    }
}
