/*
 * Sends a contact apply request for one uid with the message typed into the apply popup, and
 * reports the outcome to the web page. invoke starts the request, and handleApplyResponse turns
 * the reply into a {"status": …} JSON sent through ContactInviteBridge.sendCallback. On success it
 * also posts a "ContactApplyDidSend" event, while a request error only shows a toast.
 */
package app.contact.invite.web;

import android.text.TextUtils;

import app.util3.ToastUtils;

import com.lanredor.kaka.business.contact.recommend.ContactRecommendFragment;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.contact.ContactPureResponse;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import app.rx.RxSchedulers;

import rx.Observable;
import rx.functions.Action1;

/**
 * Lambda with arity 1, passed as the popup's submit listener. It holds the uid being applied to,
 * the bridge used to reach the web view and the page's callback id.
 */
public final class ContactApplyCallback extends Lambda implements Function1 {
    public final String uid;
    public final ContactInviteBridge bridge;
    public final String callback;

    public ContactApplyCallback(String uid, ContactInviteBridge bridge, String callback) {
        // Arity 1 matches the single String message that the popup passes to invoke.
        super(1);
        this.uid = uid;
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-String argument fails this cast with ClassCastException before any request is
        // made.
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String message) {
        Observable<ContactPureResponse> contactProfileSendApply = NetServices.getKaServerApi()
                .contactProfileSendApply(this.uid, message);

        Observable observable = contactProfileSendApply.compose(RxSchedulers.applySchedulers());
        // Copied into locals so the subscriber lambdas capture plain values instead of this.
        ContactInviteBridge bridge = this.bridge;
        String callback = this.callback;
        // The success action always answers the page, whether or not the server accepted the
        // apply; the error action shows a toast and sends nothing back.
        observable.subscribe(
                (Action1<ContactPureResponse>) response -> handleApplyResponse(bridge, callback, response),
                (Action1<Throwable>) ContactApplyCallback::showError);
    }

    public static final void handleApplyResponse(ContactInviteBridge bridge, String callback, ContactPureResponse contactPureResponse) {
        try {
            Intrinsics.checkNotNullParameter(bridge, "this$0");
            Intrinsics.checkNotNullParameter(callback, "$callback");
            Intrinsics.checkNotNullParameter(contactPureResponse, "contactPureResponse");
            JSONObject result = new JSONObject();
            // ec 0 means accepted; any other value is treated as a rejection, and the server's em
            // text is shown.
            if (contactPureResponse.getEc() != 0) {
                result.put("status", false);
                String em = contactPureResponse.getEm();
                // An empty or null em falls back to a fixed message, so a toast still appears.
                if (TextUtils.isEmpty(em)) {
                    em = "网络错误";
                }
                ToastUtils.showToast(em);
            } else {
                result.put("status", true);
                String event = ContactRecommendFragment.applyDidSendEvent;
                // Posts an empty string on the bus so that any observer of this key learns an
                // apply was sent.
                LiveEventBus.get("ContactApplyDidSend", String.class).post("");
            }
            // Runs for both branches, so the page gets {"status":true} or {"status":false}.
            ContactInviteBridge.sendCallback(bridge, callback, result.toString());
        } catch (Throwable th) {
            // Rethrows the caught throwable, such as a JSONException from put, without wrapping
            // it.
            throw sneakyThrow(th);
        }
    }

    public static final void showError(Throwable e) {
        ToastUtils.showToast(ExceptionUtil.parseException(e));
    }

    // Rethrows the original throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
