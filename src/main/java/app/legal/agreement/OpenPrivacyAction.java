/*
 * Link action for the privacy policy: a tap on the span calls open, which passes the tapped view's
 * context to GotoUtil.openWebPage with a fixed address.
 */
package app.legal.agreement;

import android.content.Context;

import app.core.nav.GotoUtil;

/**
 * 隐私政策 (the app's privacy policy).
 */
public final class OpenPrivacyAction implements ClickableLinkSpan.Action {
    /**
     * Nothing is stored per use, so this single instance is shared.
     */
    public static final OpenPrivacyAction INSTANCE = new OpenPrivacyAction();

    @Override
    public void open(Context context) {
        GotoUtil.openWebPage(context, "https://h5.app.example/agreements/protocol.html?name=privacy");
    }
}
