package app.flash.list;

import com.lanredor.kaka.business.flash.FlashExpirationFragment;
import com.lanredor.kaka.network.quick_moment.ExpireDurationItem;

/**
 * Handles a duration pick inside the expiration fragment. It dismisses the fragment first and then
 * forwards the chosen item to the fragment's own listener.
 */
public class ExpireSelectionHandler implements ExpireDurationHolder.ExpireDurationListener {
    public final FlashExpirationFragment host;

    public ExpireSelectionHandler(FlashExpirationFragment host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(ExpireDurationItem item) {
        host.dismiss();
        host.listener.onItemSelected(item);
    }
}
