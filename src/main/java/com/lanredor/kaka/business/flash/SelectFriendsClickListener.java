/*
 * Opens the friend picker from the topic fragment with its current limit, target user and
 * selection, passing a callback that writes the result back to that fragment.
 */
package com.lanredor.kaka.business.flash;

import androidx.fragment.app.DialogFragment;

import app.util3.DebounceClickListener;

public class SelectFriendsClickListener extends DebounceClickListener {

    public final FlashInputTopicFragment owner;

    public SelectFriendsClickListener(FlashInputTopicFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSingleClick() {
        DialogFragment fragment = new FlashSelectFriendsFragment(owner.memberLimit, owner.targetUser, owner.selectedUsers, new SelectFriendsCallback(this));
        // Shown through the parent fragment manager, like the expiration picker.
        fragment.show(owner.getParentFragmentManager(), null);
    }
}
