package base.core.app.feature.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;

import app.feed.timeline.cell.TimelineAutoPlayController;

/**
 * What a feed adapter calls back into when a moment's reaction count changed.
 */
public class TimelineHost {

    /**
     * Set on the adapter by its autoplay controller: after a reaction was added or removed the
     * controller runs its autoplay pass again, so the rebound cell resumes its video.
     */
    public static class TorrilioCountHandler implements FeedLineAdapter.TorrilioCountListener {
        public final TimelineAutoPlayController host;

        /**
         * host is fixed at construction and is never replaced.
         */
        public TorrilioCountHandler(TimelineAutoPlayController host) {
            this.host = host;
        }
    }
}
