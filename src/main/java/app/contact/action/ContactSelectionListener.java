/*
 * Links a contact row to its apply popup adapter; ContactViewHolder casts its callback to this
 * type to reach the owner.
 */
package app.contact.action;

import com.lanredor.kaka.business.contact.apply.ContactNewApplyPopup.ApplyAdapter;

public class ContactSelectionListener implements ContactViewHolder.SelectionCallback {
    public final  ApplyAdapter owner;

    public ContactSelectionListener(ApplyAdapter owner) {
        this.owner = owner;
    }
}
