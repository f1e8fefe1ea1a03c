/*
 * Contact record. Gson maps phone, name and md5 to JSON keys of the same names, and user may be
 * null.
 */
package app.contact.sync;

import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;

public class ContactInfo {
    @SerializedName("phone")
    public String phone;

    @SerializedName("name")
    public String name;

    @SerializedName("md5")
    public String md5;

    @Nullable
    public User user;
}
