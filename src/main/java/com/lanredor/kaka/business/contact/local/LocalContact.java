/*
 * Plain holder for one phone entry from the device contacts. It combines the provider's contact
 * id, raw number, display name and hashed number with an optional server-side User, which is
 * attached later through setRegisteredUser.
 */
package com.lanredor.kaka.business.contact.local;

import com.lanredor.kaka.network.User;
import androidx.annotation.Nullable;

public class LocalContact {
    private int localID;

    private String phone;

    private String phoneMD5;

    private String name;

    /**
     * Stays null until setRegisteredUser is called. The recommend view holder dereferences it
     * without checks, so any item shown there must have it set.
     */
    @Nullable
    private User registeredUser;


    public int getLocalID() {
        return localID;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneMD5() {
        return phoneMD5;
    }

    public User getRegisteredUser() {
        return registeredUser;
    }

    public void setLocalID(int localID) {
        this.localID = localID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneMD5(String phoneMD5) {
        this.phoneMD5 = phoneMD5;
    }

    public void setRegisteredUser(User registeredUser) {
        this.registeredUser = registeredUser;
    }
}
