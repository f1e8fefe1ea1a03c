/*
 * Handles a duration pick on the topic input screen. The item is stored as the fragment's selected
 * duration and its title is shown in the fragment's duration text, with no dismissal.
 */
package app.flash.list;

import com.lanredor.kaka.business.flash.FlashInputTopicFragment;
import com.lanredor.kaka.network.quick_moment.ExpireDurationItem;

public class FlashInputTopicExpireListener implements ExpireDurationHolder.ExpireDurationListener {
    public final FlashInputTopicFragment fragment;

    public FlashInputTopicExpireListener(FlashInputTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(ExpireDurationItem item) {
        fragment.selectedDuration = item;
        fragment.durationText.setText(item.getTitle());
    }
}
