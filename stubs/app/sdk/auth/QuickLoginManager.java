// Stand-in for the vendor one-click ("universe") login SDK's manager (its results are f.e.b.*), not on a
// registry. The SDK signs in with the phone's carrier number; here there is no carrier number, so every
// request answers that none is available and the app falls back to its phone-and-code login (only a
// test's own setCarrierNumber call gives one to requestSecurityPhone).
package app.sdk.auth;

import android.os.Handler;
import android.os.Looper;

import app.sdk.model.SecurityPhoneResult;

import f.e.b.e_2;
import f.e.b.f_2;

public class QuickLoginManager {
    public static final String NO_CARRIER_NUMBER = "No carrier number on this device";

    public static final class Holder {
        public static final QuickLoginManager INSTANCE = new QuickLoginManager();
    }

    public final AuthClient authClient = new AuthClient();

    /** Readies the carrier connection; there is none to ready here. */
    public void prepare() {
    }

    /** Receives the masked carrier number and the carrier (1 China Mobile, 2 China Telecom, 3 China Unicom). */
    public interface PhoneCallback {
        void onResult(SecurityPhoneResult result, int operator);
    }

    public static class AuthClient {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private SecurityPhoneResult carrierNumber = new SecurityPhoneResult();
        private int carrierOperator = -1;

        /** What requestSecurityPhone answers from now on: a masked number and its carrier; null for none again. */
        public void setCarrierNumber(String securityphone, int operator) {
            carrierNumber = new SecurityPhoneResult();
            carrierNumber.success = securityphone != null;
            carrierNumber.securityphone = securityphone;
            carrierOperator = operator;
        }

        /** Signs in with the carrier number; answers on the main thread. */
        public void requestLogin(e_2 listener) {
            handler.post(() -> listener.a(new f_2(false, NO_CARRIER_NUMBER)));
        }

        /** Reads the masked carrier number; answers on the main thread. */
        public void requestSecurityPhone(PhoneCallback callback) {
            handler.post(() -> callback.onResult(carrierNumber, carrierOperator));
        }
    }
}
