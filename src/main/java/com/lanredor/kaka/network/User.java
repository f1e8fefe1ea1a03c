/*
 * User model filled from server JSON by Gson and passed between components as a Parcel. Display
 * helpers derive values from raw fields: getNickname prefers remark, getShowGender maps gender
 * through Gender, and isMe compares with App's current user. writeToParcel and the Parcel
 * constructor must list fields in exactly the same order and types. clone copies fields one by one
 * into a new instance.
 */
package com.lanredor.kaka.network;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanredor.kaka.App;
import com.lanredor.kaka.business.persistance.BaseEntity;
import com.google.gson.annotations.SerializedName;

import app.util3.ImageUtils2;
import app.profile.Gender;

public class User extends BaseEntity {

    @SerializedName("birthday")
    public String birthday;
    /**
     * Gson fills uid from either "uid" or "user_id", whichever appears in the JSON.
     */
    @SerializedName(alternate = {"user_id"}, value = "uid")
    public String uid;
    @SerializedName("gender")
    public int gender;
    @SerializedName("constellation")
    public String constellation;
    @SerializedName("session")
    public String session;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("location")
    public String location;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("userType")
    public int userType;
    @SerializedName("state")
    public int state;
    @SerializedName("age")
    public int age;
    @SerializedName("relationship")
    public int relationship;
    @SerializedName("md5_phone")
    public String md5Phone;
    @SerializedName("inviteCode")
    public String inviteCode;
    @SerializedName("suggest_type")
    public int recommendType;
    @SerializedName("reason")
    public String reason;
    @SerializedName("moment_count")
    public int memoryCount; // 创建的朋友圈数量
    /**
     * Boxed so that a missing key stays null, which the parcel code keeps as its own state.
     */
    @SerializedName("OldVersion")
    public Boolean isOldVersion; // 是否老用户
    @SerializedName("OldVersionText")
    public String oldVersionText; // 老用户标记的备注
    @SerializedName("remark")
    public String remark;
    /**
     * Null means the key was absent; isUserWatchIntroduceVideo reads null as true.
     */
    @SerializedName("userWatchIntroduceVideo")
    public Boolean userWatchIntroduceVideo;
    @SerializedName("friend_count")
    public int friendCount; //好友数量
    @SerializedName("applyRemark")
    public String applyRemark;
    @SerializedName("join_state")
    public int joinState;

    public int getAge() {
        return age;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public int getGender() {
        return gender;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getJoinState() {
        return joinState;
    }

    public String getLocation() {
        return location;
    }

    /**
     * 获取和服务器匹配的手机MD5
     */
    public String getMd5Phone() {
        return md5Phone;
    }

    public int getMemoryCount() {
        return memoryCount;
    }

    /**
     * Returns the remark when it is non-empty, else the raw nickname; e.g. remark "" and nickname
     * "A" gives "A". getOriginNickName always gives the unmodified name.
     */
    public String getNickname() {
        return !TextUtils.isEmpty(remark) ? remark : nickname;
    }

    public Boolean getOldVersion() {
        return isOldVersion;
    }

    public String getOldVersionText() {
        return oldVersionText;
    }

    /**
     * 原始昵称，不带备注的情况
     */
    public String getOriginNickName(){
        return nickname;
    }

    /**
     * 获取单张用户头像原图地址
     */
    public String getRealUrlAvatar() {
        // Passes the stored avatar straight to ImageUtils2 with no null check of its own.
        return ImageUtils2.getAlbumLargeUrl(avatar);
    }

    public String getReason() {
        return reason;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public int getRelationship() {
        return relationship;
    }

    public String getRemark() {
        // Never returns null: a null remark becomes "".
        return remark == null ? "" : remark;
    }

    public String getSession() {
        return session;
    }

    /**
     * Linear search over the Gender constants by their value field; any gender code with no
     * matching constant falls back to Gender.NONE.name.
     */
    public String getShowGender() {
        for (Gender g : Gender.values()) {
            if (g.value == gender) {
                return g.name;
            }
        }
        return Gender.NONE.name;
    }

    public int getState() {
        return state;
    }

    public String getUid() {
        return uid;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isFriend() {
        // True only when relationship is exactly 3.
        return getRelationship() == 3;
    }

    public boolean isGril() {
        // True only when gender is exactly 2.
        return gender == 2;
    }

    public boolean isMe() {
        // Returns false when App has no current user; otherwise compares uids with
        // TextUtils.equals, which also counts two null uids as equal.
        User user = App.instance.getUser();
        if (user == null) return false;
        return TextUtils.equals(uid, user.getUid());
    }

    public boolean isUserWatchIntroduceVideo() {
        // Treats null as true, so only an explicit false reports the video as not watched.
        return userWatchIntroduceVideo == null || userWatchIntroduceVideo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setMemoryCount(int memoryCount) {
        this.memoryCount = memoryCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOldVersion(Boolean oldVersion) {
        isOldVersion = oldVersion;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Takes a primitive, so this setter can never put the field back to null.
     */
    public void setUserWatchIntroduceVideo(boolean userWatchIntroduceVideo) {
        this.userWatchIntroduceVideo = userWatchIntroduceVideo;
    }

    @Override
    public String toString() {
        // Lists only the first eleven fields; relationship, remark and the later fields are left
        // out.
        return "Data{" +
                "birthday = '" + birthday + '\'' +
                ",uid = '" + uid + '\'' +
                ",gender = '" + gender + '\'' +
                ",constellation = '" + constellation + '\'' +
                ",session = '" + session + '\'' +
                ",nickname = '" + nickname + '\'' +
                ",location = '" + location + '\'' +
                ",avatar = '" + avatar + '\'' +
                ",userType = '" + userType + '\'' +
                ",state = '" + state + '\'' +
                ",age = '" + age + '\'' +
                "}";
    }


    /****************parcelable*****************/

    @Override
    public int describeContents() { return 0; }

    /**
     * Parcel reads back by position, so field order and types here must match User(Parcel)
     * exactly; a new field must be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.birthday);
        dest.writeString(this.uid);
        dest.writeInt(this.gender);
        dest.writeString(this.constellation);
        dest.writeString(this.session);
        dest.writeString(this.nickname);
        dest.writeString(this.location);
        dest.writeString(this.avatar);
        dest.writeInt(this.userType);
        dest.writeInt(this.state);
        dest.writeInt(this.age);
        dest.writeInt(this.relationship);
        dest.writeString(this.md5Phone);
        dest.writeString(this.inviteCode);
        dest.writeInt(this.recommendType);
        dest.writeString(this.reason);
        dest.writeInt(this.memoryCount);
        // Packs a nullable Boolean into one byte: 0 for null, 1 for true, 2 for false; the
        // constructor decodes 1 as true and any other nonzero byte as false.
        dest.writeByte(this.isOldVersion == null ? (byte) 0 : this.isOldVersion ? (byte) 1 : (byte) 2);
        dest.writeString(this.oldVersionText);
        dest.writeString(this.remark);
        dest.writeByte(this.userWatchIntroduceVideo == null ? (byte) 0 : this.userWatchIntroduceVideo ? (byte) 1 : (byte) 2);
        dest.writeInt(this.friendCount);
        dest.writeString(this.applyRemark);
        dest.writeInt(this.joinState);
    }

    /**
     * No-argument constructor used by clone and available to Gson for creating instances.
     */
    public User() {
    }

    /**
     * Reads in the order writeToParcel writes; Android reaches it through
     * CREATOR.createFromParcel.
     */
    public User(Parcel in) {
        this.birthday = in.readString();
        this.uid = in.readString();
        this.gender = in.readInt();
        this.constellation = in.readString();
        this.session = in.readString();
        this.nickname = in.readString();
        this.location = in.readString();
        this.avatar = in.readString();
        this.userType = in.readInt();
        this.state = in.readInt();
        this.age = in.readInt();
        this.relationship = in.readInt();
        this.md5Phone = in.readString();
        this.inviteCode = in.readString();
        this.recommendType = in.readInt();
        this.reason = in.readString();
        this.memoryCount = in.readInt();
        byte isOldVersionByte = in.readByte();
        this.isOldVersion = isOldVersionByte == 0 ? null : (isOldVersionByte == 1);
        this.oldVersionText = in.readString();
        this.remark = in.readString();
        byte userWatchIntroduceVideoByte = in.readByte();
        this.userWatchIntroduceVideo = userWatchIntroduceVideoByte == 0 ? null : (userWatchIntroduceVideoByte == 1);
        this.friendCount = in.readInt();
        this.applyRemark = in.readString();
        this.joinState = in.readInt();
    }

    /**
     * Creator that Android uses to rebuild a User from a Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {return new User(source);}

        @Override
        public User[] newArray(int size) {return new User[size];}
    };

    @NonNull
    @Override
    public User clone() {
        // Builds a new User field by field without super.clone. isOldVersion and oldVersionText
        // are not copied and stay null in the copy. String fields share references with the
        // original.
        User cloneUser = new User();
        cloneUser.birthday = this.birthday;
        cloneUser.uid = this.uid;
        cloneUser.gender = this.gender;
        cloneUser.constellation = this.constellation;
        cloneUser.session = this.session;
        cloneUser.nickname = this.nickname;
        cloneUser.location = this.location;
        cloneUser.avatar = this.avatar;
        cloneUser.userType = this.userType;
        cloneUser.state = this.state;
        cloneUser.age = this.age;
        cloneUser.reason = this.reason;
        cloneUser.recommendType = this.recommendType;
        cloneUser.md5Phone = this.md5Phone;
        cloneUser.userWatchIntroduceVideo = this.userWatchIntroduceVideo;
        cloneUser.friendCount = this.friendCount;
        cloneUser.applyRemark = this.applyRemark;
        cloneUser.memoryCount = this.memoryCount;
        cloneUser.relationship = this.relationship;
        cloneUser.inviteCode = this.inviteCode;
        cloneUser.remark = this.remark;
        cloneUser.joinState=this.joinState;
        return cloneUser;
    }

}
