/*
 * A WebBridge that handles nothing. Every JS call and activity result returns false, and the
 * pause, resume, destroy and permission callbacks do nothing apart from null checks on the
 * permission arrays. The web view is still passed to the WebBridge constructor.
 */
package app.contact.invite.web;

import android.content.Intent;

import hybrid.web.sdk.core.bridge.WebBridge;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class NoOpWebBridge extends WebBridge {
    public NoOpWebBridge(@NotNull MKWebView mkWebView) {
        super(mkWebView);
        Intrinsics.checkNotNullParameter(mkWebView, "mkWebView");
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Returning false reports the result as not consumed by this bridge.
        return false;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
    }

    @Override
    public void onResume() {
    }

    @Override
    public boolean handleJsCall(@Nullable String bridgeName, @Nullable String action, @Nullable JSONObject params) {
        // Each JS call is reported as not handled, whatever its bridge name, action or params.
        return false;
    }
}
