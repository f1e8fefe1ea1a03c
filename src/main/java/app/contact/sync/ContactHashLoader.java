/*
 * Reads every phone row from the device contacts on a new background thread. Rows that parse as
 * mobile numbers become ContactInfo records with the raw number, the display name and a salted MD5
 * hex hash of the E.164 form. The whole result goes to the callback once, on that background
 * thread. Empty, unparsable and non-mobile numbers are dropped, and a contact with several mobile
 * numbers yields one record per number.
 */
package app.contact.sync;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import app.util2.Utils;
import app.util3.ErrorHandler;
import app.main.core.util.HexUtils;
import app.util.process.AppProcessUtils;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactHashLoader {

    /**
     * Returns at once, and the callback runs later on the worker thread, so callers must switch to
     * the main thread before touching views. A null ctx means no callback at all; a null resolver
     * or cursor delivers null.
     */
    public static void loadContacts(Context ctx, ContactsCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (ctx == null) {
                    return;
                }
                List<ContactInfo> contactList = loadContacts();
                // Receives null or a list that may be empty, so implementations must handle both.
                callback.onContactsLoaded(contactList);
            }

            private List<ContactInfo> loadContacts() {
                if (ctx == null) {
                    return null;
                }

                ContentResolver contentResolver = ctx.getContentResolver();
                if (contentResolver == null) {
                    return null;
                }

                ArrayList<ContactInfo> list = new ArrayList<>();
                // Columns are read by position below: 0 is the contact id, 1 the number, 2 the
                // display name. Changing this order breaks those reads.
                String[] projection = {
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,          // 联系人 ID
                        ContactsContract.CommonDataKinds.Phone.NUMBER,              // 手机号码
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME         // 联系人姓名
                };

                // No selection and no sort order, so every phone row of every contact comes back.
                Cursor cursor = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        projection,
                        null,
                        null,
                        null
                );

                if (cursor != null) {
                    // One parser instance is reused for all rows.
                    PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(AppProcessUtils.appContext);
                    while (cursor.moveToNext()) {
                        int contactId = cursor.getInt(0);
                        String phoneNumber = cursor.getString(1);
                        String displayName = cursor.getString(2);

                        if (!TextUtils.isEmpty(phoneNumber)) {

                            String ret = null;
                            try {
                                // A number without a country prefix is read with CN as the default
                                // region. parse can throw; the catch below logs the error and
                                // leaves ret null.
                                Phonenumber.PhoneNumber phoneNumberObj = phoneUtil.parse(phoneNumber, "CN");
                                PhoneNumberUtil.PhoneNumberType numberType = phoneUtil.getNumberType(phoneNumberObj);
                                // Only MOBILE and FIXED_LINE_OR_MOBILE pass. Any other type leaves
                                // ret null, and the row is dropped.
                                boolean isValidNumber = numberType == PhoneNumberUtil.PhoneNumberType.MOBILE || numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE;
                                if (isValidNumber) {
                                    // E.164 is a plus sign, the country code and the digits with
                                    // no spaces or punctuation, so differently typed forms of one
                                    // number hash alike.
                                    ret = phoneUtil.format(phoneNumberObj, PhoneNumberUtil.PhoneNumberFormat.E164);
                                }
                            } catch (Exception e) {
                                // Parse failures are printed to standard error and the row is
                                // skipped.
                                System.err.println(Utils.newBuilderString("NumberParseException was thrown: ").append(e).toString());
                            }

                            if (ret != null) {
                                ContactInfo contactInfo = new ContactInfo();
                                // phone keeps the number as stored in contacts; only the hash uses
                                // the normalised form.
                                contactInfo.phone = phoneNumber;
                                contactInfo.name = displayName;
                                // The hash input is built from the E.164 number and a fixed salt
                                // string.
                                String concat = Utils.concatTwo(ret, "YOUR_PHONE_HASH_SALT");
                                String hash;
                                try {
                                    // getBytes uses the platform default charset. An MD5 digest is
                                    // 16 bytes, which gives 32 hex characters.
                                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                                    messageDigest.update(concat.getBytes());
                                    byte[] digest = messageDigest.digest();
                                    char[] hexDigits = HexUtils.HEX_DIGITS;
                                    char[] hex = new char[digest.length * 2];
                                    int pos = 0;
                                    for (byte b : digest) {
                                        int nextPos = pos + 1;
                                        // Each byte becomes two characters, high nibble first. The
                                        // mask is needed because b is signed. For byte 0xA7 (-89),
                                        // b >>> 4 on the promoted int gives 0x0FFFFFFA, and & 15
                                        // leaves 10; b & 15 then gives 7.
                                        hex[pos] = hexDigits[(b >>> 4) & 15];
                                        pos = nextPos + 1;
                                        hex[nextPos] = hexDigits[b & 15];
                                    }
                                    hash = new String(hex);
                                } catch (NoSuchAlgorithmException e) {
                                    ErrorHandler.swallowError(e);
                                    hash = concat;
                                }
                                // Lowercased whatever case HEX_DIGITS uses, so hashes compare as
                                // lowercase text.
                                contactInfo.md5 = hash.toLowerCase(Locale.ROOT);
                                list.add(contactInfo);
                            }
                        }
                    }
                    cursor.close();

                    // An empty list means the cursor held no usable mobile numbers.
                    return list;
                }

                // Reached only when the query returned no cursor.
                return null;
            }
        }).start();
    }

    /**
     * Implementations are called on the loader's worker thread, not the main thread.
     */
    public interface ContactsCallback {
        void onContactsLoaded(List<ContactInfo> contactList);
    }
}
