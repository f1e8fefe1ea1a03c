/*
 * Routes JavaScript bridge calls in the "ui" module from an MKWebView to native actions.
 * handleCall matches the method name, reads that method's options from the JSON params, and then
 * either acts itself or forwards the request to the UiCallback held since construction. Acting
 * itself means starting activities, showing toasts, doing deep-link navigation or answering a JS
 * callback. A claimed call returns true so the caller stops looking; another module or an unknown
 * name returns false. Every forward to mCallback is null-guarded, so without a callback those
 * requests are accepted and dropped.
 */
package app.contact.invite.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.bridge.BaseBridge;
import app.core.nav.GotoUtil;
import app.download.verify.DownloadUrlResolver;
import app.ui.MenuButton;
import app.ui.UiCallback;
import app.ui.UiMenu;
import app.ui.UiStyle;
import app.util4.StringUtils;
import app.util3.ToastUtils;
import app.web.capture.AbUrlRewriter;
import app.web.capture.JsonBuilder;

import com.lanredor.kaka.mk.ui.MKWebActivity;
import com.lanredor.kaka.widgets.WebViewActivity;
import com.galravan.mdlog.MDLog;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UiBridge extends BaseBridge {

    /**
     * Receiver of the UI changes the page asks for; it may be null.
     */
    public final UiCallback mCallback;

    /**
     * The context argument is not stored; openUrl starts activities with the context returned by
     * getContext.
     */
    public UiBridge(Context context, MKWebView webView, UiCallback callback) {
        super(webView);
        this.mCallback = callback;
    }

    @Override
    public boolean handleCall(String module, String method, JSONObject params) throws JSONException {
        if (!"ui".equals(module)) return false;
        if (method == null) return false;

        String url;
        // Dispatches on the name's hash and confirms each case with equals, because different
        // strings can share a hash; a hash match whose equals fails breaks out to return false.
        switch (method.hashCode()) {
            case -2075550316:
                if (method.equals("closePopup")) {
                    if (this.mCallback != null) {
                        this.mCallback.closePopup();
                    }
                    return true;
                }
                break;
            case -1752477038:
                if (method.equals("openWebDialog")) return true;
                break;
            case -1263203643:
                if (method.equals("openUrl")) {
                    // Missing params or no live context still count as handled, so nothing opens
                    // and no error reaches the page.
                    if (params == null) return true;
                    Context context = getContext();
                    if (context == null) return true;

                    // target is 0 when absent. 0 loads into the current web view, 1 opens a new
                    // screen, and any other value, such as 2, hands the URL to the system.
                    int target = params.optInt("target");
                    url = params.optString("url");
                    String ab = params.optString("ab");
                    JSONArray prefetch = params.optJSONArray("prefetch");
                    Object extraParams = params.opt("params");
                    String prefetchStr = null;
                    if (prefetch != null) {
                        prefetchStr = prefetch.toString();
                    }
                    // A non-blank ab lets AbUrlRewriter rewrite the URL; a null result becomes an
                    // empty string so the branches below never get null.
                    if (StringUtils.isNotBlank(ab)) {
                        url = AbUrlRewriter.rewrite(url, ab);
                        if (url == null) {
                            url = "";
                        }
                    }
                    switch (target) {
                        case 0:
                            // prefetch is the JSON text of the prefetch array, or null when
                            // absent, and is set after the load call.
                            webViewHelper.loadUrl(url);
                            webViewHelper.setPrefetch(prefetchStr);
                            break;
                        case 1:
                            // Opens the MK web screen only when DownloadUrlResolver yields a
                            // non-empty result for this URL, passing prefetch and the params
                            // object as JSON text; otherwise the plain WebViewActivity opens the
                            // URL.
                            if (!TextUtils.isEmpty(DownloadUrlResolver.resolve(url))) {
                                int navBar = params.optInt("navBar", 1);
                                MKWebActivity.Launcher.start(context, url, prefetchStr, extraParams != null ? extraParams.toString() : null);
                                if (this.mCallback != null) {
                                    this.mCallback.onWebActivityOpened();
                                }
                            } else {
                                WebViewActivity.startWithUrl(context, url);
                            }
                            break;
                        default:
                            // ACTION_VIEW lets the system choose an app for the URI; startActivity
                            // throws ActivityNotFoundException when no app can handle it.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            break;
                    }
                    return true;
                }
                break;
            case -1241591313:
                if (method.equals("goBack")) {
                    if (this.mCallback != null) {
                        this.mCallback.goBack();
                    }
                    return true;
                }
                break;
            case -552439141:
                method.equals("clearPageCover");
                break;
            case -505026867:
                if (method.equals("openGoto")) {
                    // A null params throws NullPointerException here rather than being treated as
                    // handled.
                    Objects.requireNonNull(params);
                    String content = params.optString("param");
                    // An empty param is accepted without navigating.
                    if (!TextUtils.isEmpty(content)) {
                        GotoUtil.decodeAndNavigate(content);
                    }
                    return true;
                }
                break;
            case 94756344:
                if (method.equals("close")) {
                    if (this.mCallback != null) {
                        this.mCallback.close(params);
                    }
                    return true;
                }
                break;
            case 109327990:
                if (method.equals("setUI")) {
                    UiStyle newUIStyle = new UiStyle();
                    Objects.requireNonNull(params);
                    // Only the sections present in params are copied; absent ones keep the fresh
                    // UiStyle's initial values, and navMode falls back to -1 when nav has no mode.
                    if (params.has("nav")) {
                        JSONObject nav = params.optJSONObject("nav");
                        newUIStyle.navMode = nav.optInt("mode", -1);
                        newUIStyle.tintColor = nav.optString("color");
                        newUIStyle.backgroundColor = nav.optString("background");
                    }
                    if (params.has("uiBtn")) {
                        newUIStyle.uiBtnColor = params.optJSONObject("uiBtn").optString("color");
                    }
                    if (params.has("backBtn")) {
                        newUIStyle.backBtnColor = params.optJSONObject("backBtn").optString("color");
                    }

                    if (this.mCallback != null) {
                        this.mCallback.setUiStyle(newUIStyle);
                    }
                    return true;
                }
                break;
            case 190444498:
                if (method.equals("hideNavBar")) {
                    if (this.mCallback != null) {
                        this.mCallback.setNavBarVisible(false);
                    }
                    return true;
                }
                break;
            case 223442156:
                // Unlike openGoto, this passes param on even when it is empty.
                if (method.equals("directGoto")) {
                    Objects.requireNonNull(params);
                    String param = params.optString("param");
                    GotoUtil.decodeAndNavigate(param);
                    return true;
                }
                break;
            case 605852917:
                if (method.equals("setUIMenu")) {
                    Objects.requireNonNull(params);
                    // With no buttons array or an empty one, the call returns before setMenu, so
                    // the current menu is left as it was.
                    JSONArray buttonsJa = params.optJSONArray("buttons");
                    if (buttonsJa == null || buttonsJa.length() == 0) {
                        return true;
                    }
                    UiMenu dialogMenu = new UiMenu();
                    // The title falls back to "..." when the key is absent.
                    dialogMenu.title = params.optString("title", "...");
                    for (int i = 0; i < buttonsJa.length(); i++) {
                        // A non-object element makes getJSONObject throw, which aborts the whole
                        // call before any menu is sent.
                        JSONObject jsonObject = buttonsJa.getJSONObject(i);
                        MenuButton btn = new MenuButton();
                        btn.text = jsonObject.optString("text");
                        btn.icon = jsonObject.optString("icon");
                        btn.action = jsonObject.optInt("action", 0);
                        btn.callback = jsonObject.optString("callback");
                        if (dialogMenu.buttons == null) {
                            dialogMenu.buttons = new ArrayList<>();
                        }
                        // Whether a button counts as already added depends on MenuButton.equals,
                        // so a repeat is added only if equals reports no match.
                        if (!dialogMenu.buttons.contains(btn)) {
                            dialogMenu.buttons.add(btn);
                        }
                    }

                    if (this.mCallback != null) {
                        this.mCallback.setMenu(dialogMenu);
                    }
                    return true;
                }
                break;
            case 622491981:
                if (method.equals("showNavBar")) {
                    if (this.mCallback != null) {
                        this.mCallback.setNavBarVisible(true);
                    }
                    return true;
                }
                break;
            case 742313126:
                if (method.equals("checkMK")) {
                    try {
                        Objects.requireNonNull(params);
                        // Replies only when params name a callback, sending {"type":1} through
                        // sendResult; any exception is logged and the call still returns true.
                        String callback = JsonBuilder.getCallback(params);
                        if (StringUtils.isNotEmpty(callback)) {
                            JSONObject json = new JSONObject();
                            json.put("type", 1);
                            sendResult(callback, json.toString());
                        }
                    } catch (Exception ex) {
                        MDLog.printErrStackTrace("LogTag.MK.Bridge", ex);
                    }
                    return true;
                }
                break;
            case 1339276547:
                if (method.equals("showConfirm")) {
                    return true;
                }
                break;
            case 1343084106:
                if (method.equals("showMessage")) {
                    try {
                        url = "";
                        // With null params or an empty message, no toast is shown.
                        if (params != null) {
                            url = params.optString("message");
                        }
                        String message = url;
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    } catch (Throwable t) {
                        MDLog.printErrStackTrace("mk bridge>", t);
                    }
                }
                break;
            case 1405006854:
                if (method.equals("setUIBtn")) {
                    // A menu is always sent to the callback: one button when params have a title
                    // and a JS callback, otherwise a UiMenu whose buttons list is never set.
                    UiMenu dialogMenu = new UiMenu();
                    String jsCallback = MKWebView.getJSCallback(params);
                    if (params != null && params.has("title") && !TextUtils.isEmpty(jsCallback)) {
                        MenuButton btn = new MenuButton();
                        btn.text = params.getString("title");
                        btn.callback = jsCallback;
                        dialogMenu.buttons = new ArrayList<>();
                        dialogMenu.buttons.add(btn);
                    }
                    if (this.mCallback != null) {
                        this.mCallback.setMenu(dialogMenu);
                    }
                    return true;
                }
                break;
            case 1405084438:
                if (method.equals("setTitle")) {
                    if (this.mCallback != null) {
                        // Params are checked only when a callback exists; then null params throw
                        // NullPointerException and a missing title makes getString throw
                        // JSONException.
                        Objects.requireNonNull(params);
                        this.mCallback.setTitle(params.getString("title"));
                    }
                    return true;
                }
                break;
        }

        // Reached for names no case claims and for hash matches whose equals check fails.
        return false;
    }
}
