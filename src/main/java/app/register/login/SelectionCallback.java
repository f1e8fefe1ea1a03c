/*
 * A callback that takes a SecurityPhoneResult and an int named which when a selection is made.
 */
package app.register.login;

import app.sdk.model.SecurityPhoneResult;

public interface SelectionCallback {
    void onSelected(SecurityPhoneResult dialog, int which);
}
