/*
 * Serves the "kaka" web bridge, which dispatches JS actions to native invite sharing, analytics
 * logging and the add-friend apply popup. For invite sources 1, 2, 4 and 5, handleJsCall first
 * fetches invite data through AppConfigRepository, and the matching share helper then hands the
 * text or code to a ShareMenu entry. Source 3 opens the QR share directly. showAddFriendInputAlert
 * opens a popup whose submit runs ContactApplyCallback, which answers the page through
 * sendCallback. The stored activity is the host for popups and shares.
 */
package app.contact.invite.web;

import android.app.Activity;
import android.text.TextUtils;

import app.analytics.Tracker;
import app.remote.AppConfigRepository;
import app.share3.QrResponse;
import app.share3.ShareMenu;
import app.share2.ShareInfo;
import app.share2.ShareScene;
import app.util3.GsonUtils;

import com.lanredor.kaka.business.contact.apply.ContactSubmitApplyPopup;

import hybrid.web.sdk.core.bridge.WebBridge;
import app.web.capture.JsonBuilder;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContactInviteBridge extends WebBridge {
    /**
     * Used as the host for sharing and popups, and checked with isDestroyed before each fetched
     * share.
     */
    public final Activity activity;

    public ContactInviteBridge(@NotNull Activity activity, @NotNull MKWebView webView) {
        super(webView);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(webView, "webView");
        this.activity = activity;
    }

    /**
     * Used from ContactApplyCallback to answer the page. If the inherited webView is null, the
     * result is dropped silently.
     */
    public static final void sendCallback(ContactInviteBridge bridge, String callback, String result) {
        MKWebView webView = bridge.webView;
        if (webView != null) {
            webView.insertCallback(callback, result);
        }
    }

    /**
     * Runs on the UI thread through runOnUiThread in handleJsCall. Each call builds a new popup,
     * and the callback id travels with it to ContactApplyCallback.
     */
    public static final void showApplyPopup(Activity activity, String uid, ContactInviteBridge contactInviteBridge, String callback) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(uid, "$uid");
        Intrinsics.checkNotNullParameter(contactInviteBridge, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        ContactSubmitApplyPopup contactSubmitApplyPopup = new ContactSubmitApplyPopup(activity);
        contactSubmitApplyPopup.setOnSubmitListener(new ContactApplyCallback(uid, contactInviteBridge, callback));
        contactSubmitApplyPopup.showPopupWindow();
    }

    public static final void shareToWechat(ContactInviteBridge bridge, QrResponse.QrCardData result) {
        Intrinsics.checkNotNullParameter(bridge, "this$0");
        Intrinsics.checkNotNullParameter(result, "suc");
        ShareInfo shareInfo = new ShareInfo(ShareScene.INVITATION);
        shareInfo.onlyTextShare = result.text;
        // Checked just before sharing, so no share UI is opened on an activity that has already
        // been destroyed.
        if (bridge.activity.isDestroyed()) {
            return;
        }
        ShareMenu.WECHAT.share(bridge.activity, shareInfo);
    }

    public static final void shareToQq(ContactInviteBridge bridge, QrResponse.QrCardData result) {
        Intrinsics.checkNotNullParameter(bridge, "this$0");
        Intrinsics.checkNotNullParameter(result, "suc");
        ShareInfo shareInfo = new ShareInfo(ShareScene.INVITATION);
        shareInfo.onlyTextShare = result.text;
        if (bridge.activity.isDestroyed()) {
            return;
        }
        ShareMenu.QQ.share(bridge.activity, shareInfo);
    }

    /**
     * Unlike the other share helpers, this copies result.code rather than result.text.
     */
    public static final void shareCodeToClipboard(ContactInviteBridge bridge, QrResponse.QrCardData result) {
        Intrinsics.checkNotNullParameter(bridge, "this$0");
        Intrinsics.checkNotNullParameter(result, "suc");
        ShareInfo shareInfo = new ShareInfo(ShareScene.INVITATION);
        shareInfo.onlyTextShare = result.code;
        if (bridge.activity.isDestroyed()) {
            return;
        }
        ShareMenu.CLIPBOARD.share(bridge.activity, shareInfo);
    }

    public static final void shareToMore(ContactInviteBridge bridge, QrResponse.QrCardData result) {
        Intrinsics.checkNotNullParameter(bridge, "this$0");
        Intrinsics.checkNotNullParameter(result, "suc");
        ShareInfo shareInfo = new ShareInfo(ShareScene.INVITATION);
        shareInfo.onlyTextShare = result.text;
        if (bridge.activity.isDestroyed()) {
            return;
        }
        ShareMenu.MORE.share(bridge.activity, shareInfo);
    }

    /**
     * These four do nothing. They are passed as the second callback of fetchInviteInfoOrFail, so
     * nothing on that path reaches the page or the user from here.
     */
    public static final void onWechatShareResult(Void result) {
    }

    public static final void onQqShareResult(Void result) {
    }

    public static final void onClipboardShareResult(Void result) {
    }

    public static final void onMoreShareResult(Void result) {
    }

    @Override
    public boolean handleJsCall(@Nullable String bridgeName, @Nullable String action, @Nullable final JSONObject params) throws JSONException {
        Integer source;
        // areEqual accepts a null bridgeName. Any other bridge name, or a null action, returns
        // false.
        if (Intrinsics.areEqual("kaka", bridgeName) && action != null) {
            // The hashCode only narrows the match, and each case confirms it with equals. An
            // action that only collides on hash reaches break and returns false.
            switch (action.hashCode()) {
                case -86639865:
                    if (action.equals("inviteFriend")) {
                        if (params == null) {
                            source = null;
                        } else {
                            // optInt returns 0 when "source" is missing. That value, like a null
                            // params, matches no branch, yet the call still returns true.
                            source = Integer.valueOf(params.optInt("source"));
                        }
                        // source: 1 WeChat, 2 QQ, 3 QR code, 4 clipboard (invite code), 5 system share
                        if (source != null && source.intValue() == 1) {
                            // For example, {"source":1} fetches invite data, and on result
                            // shareToWechat shares its text through WeChat.
                            AppConfigRepository.INSTANCE.fetchInviteInfoOrFail(result -> shareToWechat(this, result), ContactInviteBridge::onWechatShareResult);
                        } else if (source != null && source.intValue() == 2) {
                            AppConfigRepository.INSTANCE.fetchInviteInfoOrFail(result -> shareToQq(this, result), ContactInviteBridge::onQqShareResult);
                        } else if (source != null && source.intValue() == 3) {
                            // The QR share uses a ShareInfo with no text set and does no fetch.
                            ShareInfo shareInfo = new ShareInfo(ShareScene.INVITATION);
                            ShareMenu.QRCODE.share(this.activity, shareInfo);
                        } else if (source != null && source.intValue() == 4) {
                            AppConfigRepository.INSTANCE.fetchInviteInfoOrFail(result -> shareCodeToClipboard(this, result), ContactInviteBridge::onClipboardShareResult);
                        } else if (source != null && source.intValue() == 5) {
                            AppConfigRepository.INSTANCE.fetchInviteInfoOrFail(result -> shareToMore(this, result), ContactInviteBridge::onMoreShareResult);
                        }
                        // Only inviteFriend reports the call as handled.
                        return true;
                    }
                    break;
                case 107332:
                    if (action.equals("log")) {
                        if (params != null) {
                            // The nested "params" object becomes the map of event properties sent
                            // with the log.
                            Map map = GsonUtils.fromJsonMap(String.valueOf(params.optJSONObject("params")));
                            Intrinsics.checkNotNullExpressionValue(map, "getMap<Any>(paramJson.toString())");
                            String page = params.optString("page");
                            // If "page" is empty, it is taken from the map. When the map has no
                            // "page" key, String.valueOf(null) makes page the string "null".
                            if (TextUtils.isEmpty(page)) {
                                page = String.valueOf(map.get("page"));
                            }
                            // getString throws JSONException when "event" or "type" is missing,
                            // and that exception leaves handleJsCall.
                            Tracker.getInstance().logEvent(params.getString("event"), page, params.getString("type"), map);
                            // A logged event still returns false.
                            break;
                        }
                    }
                    break;
                case 1333603700:
                    if (action.equals("showAddFriendInputAlert")) {
                        // Throws if params is null, so this action requires a params object.
                        Intrinsics.checkNotNull(params);
                        final String callback = JsonBuilder.getCallback(params);
                        String uid = params.optString("uid");
                        final Activity activity = this.activity;
                        Intrinsics.checkNotNullExpressionValue(uid, "uid");
                        Intrinsics.checkNotNullExpressionValue(callback, "cb");
                        // The popup is created on the UI thread. The locals captured here are the
                        // final copies taken above.
                        activity.runOnUiThread(() -> showApplyPopup(activity, uid, this, callback));
                        break;
                    }
                    break;
            }
        }
        return false;
    }
}
