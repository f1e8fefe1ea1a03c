/*
 * Bundles a moment, its comment sheet type and the adapter item type into final fields set once at
 * construction, so they travel together.
 */
package app.feed.timeline.cell;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.timeline.MomentItem;

public class TimelineItemHolder {
    public final MomentItem moment;
    public final TimelineType commentSheet;
    public final FeedLineAdapter.ItemType listener;

    public TimelineItemHolder(MomentItem moment, TimelineType commentSheet, FeedLineAdapter.ItemType listener) {
        this.moment = moment;
        this.commentSheet = commentSheet;
        this.listener = listener;
    }
}
