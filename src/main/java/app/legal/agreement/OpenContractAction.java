/*
 * Stateless agreement-link action: a tap on its ClickableLinkSpan opens a fixed agreement page
 * through GotoUtil.openWebPage, using the tapped view's context.
 */
package app.legal.agreement;

import android.content.Context;

import app.core.nav.GotoUtil;

/**
 * 中国移动认证服务协议 (China Mobile's one-tap login terms).
 */
public final class OpenContractAction implements ClickableLinkSpan.Action {
    /**
     * One shared instance is enough for every span, because the action keeps no state.
     */
    public static final OpenContractAction INSTANCE = new OpenContractAction();

    @Override
    public void open(Context context) {
        GotoUtil.openWebPage(context, "https://h5.app.example/agreements/protocol.html?name=cmcc");
    }
}
