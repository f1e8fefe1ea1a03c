/*
 * Action behind one agreement link: ClickableLinkSpan.onClick calls open with the widget's
 * context, which passes a fixed page address to GotoUtil.openWebPage.
 */
package app.legal.agreement;

import android.content.Context;

import app.core.nav.GotoUtil;

/**
 * 中国联通认证服务协议 (China Unicom's one-tap login terms).
 */
public final class OpenDisclaimerAction implements ClickableLinkSpan.Action {
    /**
     * Stateless, so a single shared instance serves each span that shows this link.
     */
    public static final OpenDisclaimerAction INSTANCE = new OpenDisclaimerAction();

    @Override
    public void open(Context context) {
        GotoUtil.openWebPage(context, "https://h5.app.example/agreements/protocol.html?name=cucc");
    }
}
