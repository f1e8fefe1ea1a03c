/*
 * Answers JavaScript calls in the "contact" module from a web view: it reports whether
 * contact-read permission is held, asks the user for it, and returns all contacts as JSON. Each
 * result goes back through sendResult to the callback named in the call's params. A permission
 * request hands a PermissionResultCallback to PermissionRequest. That callback later calls
 * reportPermissionStatus, so the page gets the same kind of status reply that "status" sends.
 */
package app.contact.invite.web;

import android.content.Context;

import app.bridge.BaseBridge;
import app.permission.PermissionRequest;
import app.util3.GsonUtils;
import app.util4.StringUtils;
import app.web.capture.JsonBuilder;

import com.galravan.mdlog.MDLog;
import com.lanredor.kaka.business.contact.local.ContactUtils;
import com.hjq.permissions.XXPermissions;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

import java.util.Objects;

import org.json.JSONObject;

public final class ContactBridge extends BaseBridge {

    /**
     * The Context argument is not kept: the base class receives only the web view, and getContext
     * supplies a context wherever one is needed.
     */
    public ContactBridge(Context context, MKWebView webView) {
        super(webView);
    }

    // handleCall, 处理 JavaScript 调用
    @Override
    public boolean handleCall(String module, String method, JSONObject params) {
        // Returning false leaves the call to other handlers, while true means this bridge took it,
        // even when no reply is sent.
        if (!"contact".equals(module)) return false;
        if (method == null) return false;

        Context appContext;
        // Each case checks equals after matching the hash code, so a different name with the same
        // hash cannot reach the wrong branch.
        switch (method.hashCode()) {
            case -892481550:
                if (method.equals("status")) {
                    try {
                        // Null params throw here and are caught below, so the call is still
                        // claimed but no reply goes out.
                        Objects.requireNonNull(params);
                        String jsCallback = JsonBuilder.getCallback(params);
                        if (StringUtils.isNotEmpty(jsCallback)) {
                            JSONObject jSONObject = new JSONObject();
                            // Type 1 means READ_CONTACTS is granted, and type 2 means it is not.
                            if (XXPermissions.isGranted(getContext(), "android.permission.READ_CONTACTS")) {
                                jSONObject.put("type", 1);
                            } else {
                                jSONObject.put("type", 2);
                            }
                            this.sendResult(jsCallback, jSONObject.toString());
                        }
                    } catch (Exception ex) {
                        MDLog.printErrStackTrace("LogTag.MK.Bridge", ex);
                    }
                    return true;
                }
                return false;
            case 746581438:
                if (method.equals("requestPermission")) {
                    appContext = this.getContext();
                    PermissionRequest request = new PermissionRequest(appContext);
                    request.addPermission("android.permission.READ_CONTACTS");
                    // The callback keeps this bridge and the params so that the reply can reach
                    // the page after the user answers.
                    request.request(new PermissionResultCallback(this, params));
                    return true;
                }
                return false;
            case 1510448585:
                if (!method.equals("getContacts")) {
                    return false;
                }
                // Null params give an empty callback, and the check below then skips loading.
                String contactsCallback = params == null ? "" : JsonBuilder.getCallback(params);
                // Contacts load only when a callback exists and permission is already held;
                // otherwise the call is claimed with no reply. The list is serialized with Gson
                // inside the async callback.
                if (StringUtils.isNotEmpty(contactsCallback) && XXPermissions.isGranted(getContext(), "android.permission.READ_CONTACTS")) {
                    ContactUtils.asyncLoadAllContacts(getContext(), contacts -> sendResult(contactsCallback, GsonUtils.toJson(contacts)));
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The reply type comes from a fresh permission check, so the permissionStatus argument does
     * not change what is sent. A null bridge throws before anything else runs.
     */
    public static final void reportPermissionStatus(ContactBridge callBack, JSONObject params, int permissionStatus) {
        if (callBack == null) {
            throw new NullPointerException();
        }
        try {
            Objects.requireNonNull(params);
            String jsCallback = JsonBuilder.getCallback(params);
            if (StringUtils.isNotEmpty(jsCallback)) {
                JSONObject jSONObject = new JSONObject();
                if (XXPermissions.isGranted(callBack.getContext(), "android.permission.READ_CONTACTS")) {
                    jSONObject.put("type", 1);
                } else {
                    jSONObject.put("type", 2);
                }
                callBack.sendResult(jsCallback, jSONObject.toString());
            }
        } catch (Exception ex) {
            MDLog.printErrStackTrace("LogTag.MK.Bridge", ex);
        }
    }
}
