/*
 * Reads every phone row from the device contacts provider and turns each one into a LocalContact
 * holding the contact id, the raw number, the display name and a salted hash of the number.
 * syncLoadAllContacts runs the query on the calling thread. asyncLoadAllContacts runs it on a new
 * thread and passes the result to a ContactLoadListener. Before hashing, each number is normalized
 * to E.164, so formatting such as spaces does not change the hash.
 */
package com.lanredor.kaka.business.contact.local;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import app.util6.StringUtils;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactUtils {
    // appended to the normalized phone number before hashing
    private static String salt = "YOUR_PHONE_HASH_SALT";

    public interface ContactLoadListener {
        void loadDidFinish(List<LocalContact> contacts);
    }

    /**
     * The listener is called on the new thread, not the caller's, and it receives null when the
     * query could not run. When the context is null, the listener is never called.
     */
    public static void asyncLoadAllContacts(Context context, ContactLoadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                List<LocalContact> contacts = syncLoadAllContacts(context);
                listener.loadDidFinish(contacts);
            }
        }).start();
    }

    /**
     * Returns null when the context, resolver or cursor is missing. Returns an empty list when no
     * row has a number. Otherwise the cursor is read to the end and then closed.
     */
    public static List<LocalContact> syncLoadAllContacts(Context context) {
        if (context == null) {
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return null;
        }

        List<LocalContact> resultContacts = new ArrayList<>();

        // The cursor reads below use indexes 0, 1 and 2, so they depend on this column order.
        String PHONE_PROJECTION[] = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
        // Run query
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PHONE_PROJECTION, null, null, null);
        if (cursor == null) {
            return null;
        } else {
            // Retrieve the phone number from the NUMBER column
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            // The provider returns one row per number, so a contact with two numbers yields two
            // LocalContacts that share one localID.
            while (cursor.moveToNext()) {
                int contactID = cursor.getInt(0);
                String phone = cursor.getString(1);
                String name = cursor.getString(2);
                if (phone == null || phone.isEmpty()) {
                    continue;
                }

                LocalContact localContact = new LocalContact();
                localContact.setLocalID(contactID);
                localContact.setPhone(phone);
                localContact.setName(name);

                // parse phone
                try {
                    // CN is the default region, so a number typed without a country code is read
                    // as a +86 number. If parsing fails, phone keeps the raw string, and that raw
                    // string is what gets hashed.
                    PhoneNumber phoneNum = phoneUtil.parse(phone, "CN");
                    phone = phoneUtil.format(phoneNum, PhoneNumberUtil.PhoneNumberFormat.E164);
                } catch (NumberParseException e) {
                    System.err.println("NumberParseException was thrown: " + e.toString());
                }

                // setPhone above already stored the raw number, so only this hash reflects the
                // normalized form.
                localContact.setPhoneMD5(StringUtils.md5(phone+salt).toLowerCase(Locale.ROOT));

                resultContacts.add(localContact);
            }
        }
         // Clean up
        cursor.close();
        return resultContacts;
    }
}
