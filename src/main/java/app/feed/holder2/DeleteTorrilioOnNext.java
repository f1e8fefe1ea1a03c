/*
 * Handles the server reply to a Torrilio delete. On success it tells the holder's listener,
 * publishes a rebuilt moment on the shared feed event stream and shows a success toast; otherwise
 * it shows the server's error message in a toast. The holder's item and adapter position are read
 * once, in the constructor, so the reply acts on the row as it was when the request was sent, even
 * if the view has been rebound since.
 */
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
 * Success handler for a Torrilio delete call; uses the item and position the holder was bound to
 * when the handler was created.
 */
public class DeleteTorrilioOnNext implements Action1<ResponseShell> {
    public final TorrilioViewHolder holder;
    private final TorrilioItem item;
    private final int position;

    public DeleteTorrilioOnNext(final TorrilioViewHolder holder) {
        this.holder = holder;
        this.item = holder.item;
        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the row is not laid out
        // at this moment, and that value is passed on unchanged.
        this.position = holder.getAdapterPosition();
    }

    @Override
    public void call(final ResponseShell responseShell) {
        // An ec of zero is the only success case; any other code shows the error toast built from
        // em.
        if (responseShell.getEc() == 0) {
            if (holder.listener != null) {
                holder.listener.onLikeAction(item.getMomentId(),
                        item.getMojiId(), position);
                // The moment holds only this Torrilio, copied field by field into a new
                // TorrilioItem.
                MomentItem momentItem = new MomentItem(item.getMomentId(),
                        item.getEventId(), item.getUserId());
                ArrayList<TorrilioItem> torrilioItems = new ArrayList<>();
                torrilioItems.add(new TorrilioItem(item.getMomentId(),
                        item.getMojiType(), item.getMojiId(), item.getImage(),
                        item.getEventId(), item.getCreateTime(),
                        item.getUserId(), item.getState()));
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
