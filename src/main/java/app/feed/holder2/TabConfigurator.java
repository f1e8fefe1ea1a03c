/*
 * Labels the interact pager's tabs for TabLayoutMediator.
 */
package app.feed.holder2;

import androidx.annotation.NonNull;

import com.lanredor.kaka.business.interact.InteractActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final InteractActivity activity;

    public TabConfigurator(final InteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull final TabLayout.Tab tab, final int position) {
        // Position 0 gets the comments label and 1 the Torrilio label, the order
        // InteractPagerAdapter uses when both pages exist; any other position keeps the tab's
        // default text.
        switch (position) {
            case 0:
                tab.setText("评论");
                break;
            case 1:
                tab.setText("卡磨");
                break;
        }
    }
}
