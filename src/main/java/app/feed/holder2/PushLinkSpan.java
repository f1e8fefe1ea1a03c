/*
 * Clickable text span that, when tapped, logs a push-link click for the friend center page and
 * opens this app's system settings screen using the holder's item view context. It draws as blue,
 * underlined link text.
 */
package app.feed.holder2;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.KakaUtils;

import com.lanredor.kaka.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.core.nav.GotoUtil;

public class PushLinkSpan extends ClickableSpan {

    public final TorrilioViewHolder2 holder;

    public PushLinkSpan(final TorrilioViewHolder2 holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(@NonNull final View widget) {
        VdsAgent.onClick(this, widget);
        TrackEvent.open_push_link_click.track(TrackPage.FRIEND_CENTER);
        // The context comes from the holder's itemView, so the span needs the holder it was
        // created with.
        GotoUtil.openAppSettings(holder.itemView.getContext());
    }

    @Override
    public void updateDrawState(@NonNull final TextPaint ds) {
        // super applies the default link look first; the color and underline set next override it.
        super.updateDrawState(ds);
        ds.setColor(KakaUtils.getColorCompat(R.color.blue_link));
        ds.setUnderlineText(true);

    }
}
