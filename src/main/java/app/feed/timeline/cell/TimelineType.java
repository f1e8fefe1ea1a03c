/*
 * Gives each timeline kind the analytics page it reports under, which profile apply rows read to
 * tag friend-apply requests.
 */
package app.feed.timeline.cell;

import app.analytics.TrackPage;

public enum TimelineType {
    Friend(TrackPage.DEFAULT_TIMELINE_FRIEND),
    Discover(TrackPage.DEFAULT_TIMELINE_ALL),
    Moment(TrackPage.DEFAULT_TIMELINE_MOMENT),
    Profile(TrackPage.MY_PROFILE),
    Quick(TrackPage.TIMELINE_OTHER),
    Daily(TrackPage.TIMELINE_OTHER),
    friend_timeline_pull(TrackPage.friend_timeline_pull),
    FeedList(TrackPage.TIMELINE_LIST);

    /**
     * Quick and Daily share TIMELINE_OTHER, so a page value does not tell those two kinds apart.
     */
    public TrackPage position;
    TimelineType(TrackPage position) {
        this.position = position;
    }
}
