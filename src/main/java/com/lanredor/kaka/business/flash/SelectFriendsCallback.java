/*
 * Takes the friend picker's result and applies it to the topic fragment, which it reaches through
 * the click listener's owner.
 */
package com.lanredor.kaka.business.flash;

import com.lanredor.kaka.network.User;

import app.util2.Utils;

import java.util.List;

public class SelectFriendsCallback implements FlashSelectFriendsFragment.SelectionCallback{
    public final SelectFriendsClickListener owner;

    public SelectFriendsCallback(SelectFriendsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish(List<User> selectedUser) {
        // Stores the list itself and switches to friends mode, which does not clear the selection.
        this.owner.owner.selectedUsers = selectedUser;
        this.owner.owner.switchMode(false);
        if (selectedUser.isEmpty()) {
            this.owner.owner.limitText.setText(Utils.newBuilderString("上限").append(this.owner.owner.memberLimit + 1).append("人").toString());
        } else {
            // The count adds one to both sides: 3 selected with a limit of 5 shows "4/6".
            this.owner.owner.limitText.setText(Utils.newBuilderString("").append(1 + selectedUser.size()).append("/").append(this.owner.owner.memberLimit + 1).toString());
        }
    }
}
