package app.legal.agreement;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Link text of the login screen's agreement lines: a tap runs its action.
 */
public class ClickableLinkSpan extends ClickableSpan {

    /**
     * What a tap on an agreement link opens.
     */
    public interface Action {
        void open(Context context);
    }

    public final Action action;

    public ClickableLinkSpan(Action action) {
        this.action = action;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The tap goes to GrowingIO's tracking agent first. The action then gets the tapped
        // widget's context and opens from that screen.
        VdsAgent.onClick(this, widget);
        action.open(widget.getContext());
    }
}
