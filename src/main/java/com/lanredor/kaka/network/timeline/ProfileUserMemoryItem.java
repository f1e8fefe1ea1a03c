/*
 * Builds a profile row that holds a user and a list of UserMemory entries and reports the
 * ProfileMemory item type. Three constructors exist: one rebuilds from a Parcel, one takes moment,
 * event and publisher ids, and one takes the user and list directly.
 */
package com.lanredor.kaka.network.timeline;

import android.os.Parcel;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.me.UserMemory;

import java.util.List;

public class ProfileUserMemoryItem extends MomentItem {

    public static final String ITEM_ID = "ProfileUserMemoryItem";
    public User user;
    public List<UserMemory> userMemoryList;

    /**
     * This constructor itself assigns neither user nor userMemoryList.
     */
    public ProfileUserMemoryItem(Parcel source) {
        super(source);
    }

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return FeedLineAdapter.ItemType.ProfileMemory;
    }

    @Override
    public User getUser() {
        return user;
    }

    public List<UserMemory> getUserMemoryList() {
        return userMemoryList;
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    public void setUserMemoryList(List<UserMemory> userMemoryList) {
        this.userMemoryList = userMemoryList;
    }

    public ProfileUserMemoryItem(String momentId, String eventId, String publisher) {
        super(momentId, eventId, publisher);
    }

    /**
     * Passes the user's uid as the publisher argument, so user must not be null; the memory list
     * is kept as given.
     */
    public ProfileUserMemoryItem(User user, List<UserMemory> memorys) {
        super(null, null, user.getUid());
        this.user = user;
        this.userMemoryList = memorys;
    }

    @Override
    public long getCreateTime() {
        return 0;
    }

    @Override
    public String getEventId() {
        return null;
    }

    @Override
    public int getJoinState() {
        return 0;
    }

    /**
     * All instances share ITEM_ID as their moment id.
     */
    @Override
    public String getMomentId() {
        return ITEM_ID;
    }

    @Override
    public void setJoinState(int state) {}
}
