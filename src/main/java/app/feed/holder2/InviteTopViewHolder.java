/*
 * Header row at the top of a timeline that invites friends. A guide tap stores the current time
 * under a key chosen by timeline type, then reports the row's adapter position to the
 * PositionListener. The static invite click opens the share panel and tracks the top-guide event.
 * The share channel list is built once per process when the class loads, and addShareChannel turns
 * one channel into a fixed-width item in the binding's container.
 */
package app.feed.holder2;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.KakaUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.binding.ScrollableHeaderBinding;
import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.share2.ShareInfo;
import app.util3.AppHolder;
import app.feed.timeline.cell.TimelineType;
import app.share3.ShareMenu;
import app.share3.ShareUtils;
import app.settings.SettingsStore;

import java.util.ArrayList;
import java.util.List;

public class InviteTopViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives the adapter position of the header whose guide was tapped.
     */
    public interface PositionListener {
        void onPositionSelected(int position);
    }

    public final ScrollableHeaderBinding binding;
    public final TimelineType type;
    public final PositionListener listener;

    public InviteTopViewHolder(ScrollableHeaderBinding binding,
                               TimelineType type,
                               PositionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.type = type;
        this.listener = listener;
    }

    public static void onInviteTopClick(TimelineType type, View view) {
        VdsAgent.lambdaOnClick(view);
        ShareUtils.showCommonSharePanel(type.position, "", "");
        TrackEvent.INVITE_FRIEND.track(TrackPage.TIMELINE_TOP_GUID);
    }

    /**
     * Only the Friend and Discover timelines record a timestamp; any other type goes straight to
     * the listener call.
     */
    public void onGuideClick(View view) {
        VdsAgent.lambdaOnClick(view);
        if (type == TimelineType.Friend) {
            long current = System.currentTimeMillis();
            // checkLoggedIn sits outside the try, so anything it throws leaves the method before
            // the listener runs, while failures inside the try are swallowed and the listener
            // still fires.
            SettingsStore.checkLoggedIn();
            try {
                SharedPreferences.Editor editor = SettingsStore.userPrefs.edit();
                editor.putLong("friend_guide_top_show", current);
                // commit writes synchronously on the calling thread.
                editor.commit();
            } catch (Throwable ignored) {
            }
        } else if (type == TimelineType.Discover) {
            long current = System.currentTimeMillis();
            SettingsStore.checkLoggedIn();
            try {
                SharedPreferences.Editor editor = SettingsStore.userPrefs.edit();
                editor.putLong("discover_guide_top_show", current);
                editor.commit();
            } catch (Throwable ignored) {
            }
        }
        // listener is not null-checked, so the holder must be built with one; getAdapterPosition
        // may be -1 if the row is detached.
        listener.onPositionSelected(getAdapterPosition());
    }

    /**
     * Filled by the static block below when the class loads: WeChat if installed, then QQ if
     * installed, then the QR code entry in every case, so it holds one to three entries; the block
     * does not run again.
     */
    public static List<ShareMenu> shareChannels = new ArrayList<>();

    static {
        if (ShareUtils.isWeChatInstalled(AppHolder.getApplication())) {
            shareChannels.add(ShareMenu.WECHAT);
        }
        if (ShareUtils.isQqInstalled(AppHolder.getApplication())) {
            shareChannels.add(ShareMenu.QQ);
        }
        shareChannels.add(ShareMenu.QRCODE);
    }

    public void addShareChannel(ShareMenu shareMenu, ShareInfo shareInfo) {
        View itemView = ShareMenu.Companion.createItemView(shareMenu,
                shareMenu.getText(),
                shareInfo);
        // A null item view is skipped; each added item is 70dp wide, wrap-content tall and has a
        // 3dp left margin, and it is appended after any items already in the container.
        if (itemView != null) {
            final LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(KakaUtils.dpToPx(70), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = KakaUtils.dpToPx(3);
            binding.container.addView(itemView, layoutParams);
        }
    }
}
