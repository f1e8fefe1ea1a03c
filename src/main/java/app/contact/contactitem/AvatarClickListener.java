/*
 * Sends a click on a contact row's avatar to ContactViewHolder.openProfile, which opens that row
 * user's profile page.
 */
package app.contact.contactitem;

import app.util3.DebounceClickListener;

public class AvatarClickListener extends DebounceClickListener {
    public final ContactViewHolder holder;

    public AvatarClickListener(ContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSingleClick() {
        ContactViewHolder.openProfile(holder);
    }
}
