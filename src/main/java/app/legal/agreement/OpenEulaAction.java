/*
 * Link action for the user agreement: ClickableLinkSpan calls open on a tap, and open loads a
 * fixed page through GotoUtil.openWebPage.
 */
package app.legal.agreement;

import android.content.Context;

import app.core.nav.GotoUtil;

/**
 * 用户协议 (the app's user agreement).
 */
public final class OpenEulaAction implements ClickableLinkSpan.Action {
    /**
     * The class has no state, so this one instance is reused everywhere.
     */
    public static final OpenEulaAction INSTANCE = new OpenEulaAction();

    @Override
    public void open(Context context) {
        GotoUtil.openWebPage(context, "https://h5.app.example/agreements/protocol.html?name=eula");
    }
}
