/*
 * A clickable text span for agreement links. It draws its text underlined in the given color and,
 * when clicked, opens one of two legal pages chosen by linkType through GotoUtil.
 */
package app.register.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.core.nav.GotoUtil;

public class AgreementSpan extends ClickableSpan {

    /**
     * 0 opens the user agreement page and 1 the privacy page; any other value makes a click do
     * nothing beyond the VdsAgent call.
     */
    public final int linkType;

    public final int linkColor;

    /**
     * A null listener disables navigation. When it is set, it must be a PhoneRegisterSpanTarget,
     * because onClick casts it to that type.
     */
    public final AgreementListener listener;

    public AgreementSpan(SpannableBuilderHolder holder, AgreementListener listener, int type, int color) {
        super();
        this.listener = listener;
        this.linkType = type;
        this.linkColor = color;
    }

    @Override
    @Instrumented
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        if (listener != null) {
            PhoneRegisterSpanTarget target = (PhoneRegisterSpanTarget) listener;
            // 0: user agreement, 1: privacy policy
            if (linkType == 0) {
                GotoUtil.gotoUrl(target.activity, "https://h5.legal.example/fep/app-agreements/protocol.html?name=eula");
            } else if (linkType == 1) {
                GotoUtil.gotoUrl(target.activity, "https://h5.legal.example/fep/app-agreements/protocol.html?name=privacy");
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Calling super first keeps the default link styling; the color is then overwritten with
        // linkColor.
        super.updateDrawState(ds);
        ds.setColor(linkColor);

        ds.setUnderlineText(true);
    }
}
