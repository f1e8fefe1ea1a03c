/*
 * Carries a user's avatar, nickname and id as strings, filled by Gson from the avatar, nickname
 * and user_id JSON fields and read through getters.
 */
package com.lanredor.kaka.network.torrilio;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("user_id")
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }
}
