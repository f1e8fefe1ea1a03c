/*
 * Holds one ad cell and handles its two actions. A click records a banner-click event with the
 * timeline type's position and the ad's goto string, then navigates to that string. A close sends
 * a close-cell request for the ad's id and passes the holder's adapter position to the close
 * callback.
 */
package app.feed.holder2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.timeline.AdItem;

import app.ui.binding.DraweeImageBinding;
import app.analytics.TrackEvent;
import app.core.nav.GotoUtil;
import app.util3.Callback;
import app.feed.timeline.cell.TimelineType;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public final DraweeImageBinding binding;
    public final Callback<Integer> closeCallback;

    public AdViewHolder(DraweeImageBinding draweeImageBinding, Callback<Integer> callback) {
        super(draweeImageBinding.getRoot());
        this.binding = draweeImageBinding;
        this.closeCallback = callback;
    }

    public static void onAdClick(TimelineType mode, AdItem adItem, View v) {
        TrackEvent.BANNER_CLICK.track(mode.position, "goto", adItem.gotoStr);
        GotoUtil.decodeAndNavigate(adItem.gotoStr);
    }

    public void onCloseClick(AdItem adItem, View view) {
        // The close callback runs right after the request is issued and does not depend on its
        // result.
        NetServices.request(NetServices.getKaServerApi().closeCell(adItem.id), null);
        // The position is read at click time; it is RecyclerView.NO_POSITION (-1) once the holder
        // is detached from the adapter.
        closeCallback.onCall(getAdapterPosition());
    }
}
