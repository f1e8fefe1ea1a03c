package app.legal.agreement;

import app.register.login.SelectionCallback;
import app.sdk.auth.QuickLoginManager;

/**
 * Reads the masked carrier number shown on the login screen, through the one-tap login SDK.
 */
public class PhoneNumberAuth {
    public static final PhoneNumberAuth instance = new PhoneNumberAuth();

    /**
     * callback gets the result (unsuccessful when the SDK has no number) and the carrier: 1 China
     * Mobile, 2 China Telecom, 3 China Unicom.
     */
    public void requestPhoneNumber(SelectionCallback callback) {
        QuickLoginManager manager = QuickLoginManager.Holder.INSTANCE;
        manager.prepare();
        // The SDK's answer goes straight to callback.onSelected. This method neither waits for it
        // nor returns it.
        manager.authClient.requestSecurityPhone(callback::onSelected);
    }
}
