/*
 * Debounced click handler for the friends entry on the main feed. It opens a configured web page
 * when the remote config supplies a URL, and otherwise opens the native contact screen.
 */
package app.feed.timeline.cell;

import android.content.Intent;

import com.lanredor.kaka.business.contact.ContactContainerActivity;
import com.lanredor.kaka.business.mainfeed.MainFeedActivity;
import com.lanredor.kaka.mk.ui.MKWebActivity;
import com.lanredor.kaka.network.common.AppNeedLoginConfigData;

import app.remote.AppConfigRepository;
import app.util3.DebounceClickListener;
import app.util6.StringUtils;

public class FriendEntryClickListener extends DebounceClickListener {
    public final MainFeedActivity activity;

    public FriendEntryClickListener(MainFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick() {
        AppNeedLoginConfigData config = AppConfigRepository.INSTANCE.needLoginConfig;
        String url = null;
        if (config != null) {
            url = config.getFriendMkUrl();
        }
        // A missing config and an empty URL both fall back to the native screen.
        if (StringUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, ContactContainerActivity.class);
            activity.startActivity(intent);
        } else {
            MKWebActivity.launch(activity, url, null, null);
        }
        // Both branches use the same slide-in transition, applied after the start call.
        activity.overridePendingTransition(com.lanredor.kaka.R.anim.slide_in_right, com.lanredor.kaka.R.anim.anim_hold);
    }
}
