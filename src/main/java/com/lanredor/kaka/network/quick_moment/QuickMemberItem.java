/*
 * One member of a quick set as parsed by Gson: the User, whether they created the set, and a join
 * state that can be changed. As a Parcelable it writes and reads its three fields in the same
 * order.
 */
package com.lanredor.kaka.network.quick_moment;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

public class QuickMemberItem implements Parcelable {
    @SerializedName("user")
    public User user;

    @SerializedName("isCreator")
    public boolean isCreator;

    @SerializedName("joinState")
    public int joinState;

    public int getJoinState() {
        return joinState;
    }

    public User getUser() {
        return user;
    }

    public boolean isCreator() {
        return isCreator;
    }

    /**
     * Reads in writeToParcel's order: the user, then one byte for isCreator, then joinState;
     * changing one side alone shifts every later field. Any nonzero byte reads as true, and User's
     * class loader lets readParcelable resolve the User type.
     */
    public QuickMemberItem(Parcel in) {
        user = (User) in.readParcelable(User.class.getClassLoader());
        isCreator = in.readByte() != 0;
        joinState = in.readInt();
    }

    public static final Creator<QuickMemberItem> CREATOR = new Creator<QuickMemberItem>() {
        @Override
        public QuickMemberItem createFromParcel(Parcel in) {
            return new QuickMemberItem(in);
        }

        @Override
        public QuickMemberItem[] newArray(int size) {
            return new QuickMemberItem[size];
        }
    };

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeByte((byte) (isCreator ? 1 : 0));
        dest.writeInt(joinState);
    }
}
