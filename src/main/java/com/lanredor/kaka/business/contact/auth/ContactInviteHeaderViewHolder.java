/*
 * Holds the header row of a contact invite section: the title given at creation fills the header's
 * single text view, and setTitle can replace it later.
 */
package com.lanredor.kaka.business.contact.auth;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;

public class ContactInviteHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView textView;

    public ContactInviteHeaderViewHolder(View itemView, String title) {
        super(itemView);
        textView = itemView.findViewById(R.id.contact_user_invite_header_name);
        textView.setText(title);
    }

    public void setTitle(String title) {
        textView.setText(title);
    }
}
