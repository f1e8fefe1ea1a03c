/*
 * Pairs a user with an int that FriendApplyHolder fills with the relationship code.
 */
package app.user.bean;

import com.lanredor.kaka.network.User;

public class UserItem {
    public User user;
    /**
     * 关系类型 relationship
     */
    public int count;
}
