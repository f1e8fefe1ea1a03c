/*
 * A serializable timeline item for a quick placeholder row that always reports the
 * QuickEmptyPlaceholder item type. It carries an event id, a moment id, an expiry time and a share
 * source. Only the expiry fields and the two ids have real accessors: creation time, user and join
 * state are fixed at 0 or null, and their setters discard input.
 */
package app.brivino.detail;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.timeline.TimelineItem;

import app.flash.list.FlashConfig.ShareSource;

import java.io.Serializable;

public class QuickItem2 implements Serializable, TimelineItem {
    public static final FeedLineAdapter.ItemType PLACEHOLDER_TYPE = FeedLineAdapter.ItemType.QuickEmptyPlaceholder;

    public String eventId;

    public String momentId;

    /**
     * Seconds since the epoch, as compared in isExpired; if left at 0, the item counts as expired.
     */
    public long expirationTimeInSecs;

    public ShareSource flashType;

    @Override
    public FeedLineAdapter.ItemType getItemType(){
        return PLACEHOLDER_TYPE;
    }

    public QuickItem2(){

    }

    @Override
    public void setExpirationTimeInSecs(long secs){
        expirationTimeInSecs = secs;
    }

    @Override
    public long getExpirationTimeInSecs(){
        return expirationTimeInSecs;
    }

    @Override
    public boolean isExpired(){
        long now = System.currentTimeMillis() / 1000;
        // The current time is divided by 1000 to match the seconds field. The comparison is
        // strictly less than, so an item that expires at the current second is not yet expired.
        return expirationTimeInSecs < now;
    }

    @Override
    public String getEventId(){
        return this.eventId;
    }

    @Override
    public String getMomentId(){
        return this.momentId;
    }

    @Override
    public long getCreateTime() {
        return 0;
    }

    @Override
    public User getUser() {
        return null;
    }

    @Override
    public int getJoinState() {
        return 0;
    }

    @Override
    public void setJoinState(int i) {

    }

    @Override
    public void setUser(User user) {

    }
}
