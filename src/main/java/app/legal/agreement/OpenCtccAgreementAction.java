/*
 * Agreement-link action for ClickableLinkSpan: when the link text is tapped, open hands the view's
 * context and a fixed page address to GotoUtil.openWebPage.
 */
package app.legal.agreement;

import android.content.Context;

import app.core.nav.GotoUtil;

/**
 * 天翼账号认证服务条款 (China Telecom's one-tap login terms).
 */
public final class OpenCtccAgreementAction implements ClickableLinkSpan.Action {
    /**
     * Holds no fields, so every span on the login screen can reuse this single instance.
     */
    public static final OpenCtccAgreementAction INSTANCE = new OpenCtccAgreementAction();

    @Override
    public void open(Context context) {
        GotoUtil.openWebPage(context, "https://h5.app.example/agreements/protocol.html?name=ctcc");
    }
}
