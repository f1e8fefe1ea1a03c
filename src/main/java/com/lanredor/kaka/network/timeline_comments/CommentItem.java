/*
 * Holds one comment as deserialized by Gson, with the author and the addressed user nested as User
 * objects and the moment, user and comment ids kept as strings. It has getters only, so its values
 * come from deserialization.
 */
package com.lanredor.kaka.network.timeline_comments;

import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

public class CommentItem {

    @SerializedName("moment_id")
    private String momentId;
    /**
     * create_time is held as an int, unlike the string ids.
     */
    @SerializedName("create_time")
    private int createTime;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("state")
    private int state;
    @SerializedName("comment_id")
    private String commentId;
    @SerializedName("user")
    private User user;
    @SerializedName("content")
    private String content;

    /**
     * Stays null when the JSON lacks to_user, since Gson only sets fields that appear in the
     * input.
     */
    @SerializedName("to_user")
    private User toUser;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public int getCreateTime() {
        return createTime;
    }

    public String getMomentId() {
        return momentId;
    }

    public int getState() {
        return state;
    }

    public User getToUser() {
        return toUser;
    }

    public User getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "List{" + "moment_id = '" + momentId + '\'' + ",create_time = '" + createTime + '\'' + ",user_id = '" + userId + '\'' + ",state = '" + state + '\'' + ",comment_id = '" + commentId + '\'' + ",user = '" + user + '\'' + ",content = '" + content + '\'' + "}";
    }
}
