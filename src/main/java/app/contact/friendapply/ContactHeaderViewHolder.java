/*
 * Header row of the contact screen. It shows a pending friend-request badge, a row of share
 * buttons and two entries that open dialogs. The constructor wires everything once. The badge is
 * fetched from the server right away and again whenever either of two event-bus keys fires. Share
 * buttons are appended one per available channel as each channel's share info arrives.
 * refreshRequestCount is the only method that changes the badge views.
 */
package app.contact.friendapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.TrackPage;
import app.share3.ShareMenu;
import app.share3.ShareUtils;
import app.util3.DebounceClickListener;
import app.util.density.DensityUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.recommend.ContactRecommendFragment;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.widgets.RadiusContainer;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.rx.RxSchedulers;

public class ContactHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public TextView countView;
    public RadiusContainer countContainer;


    public ContactHeaderViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        // Observers are bound to the fragment's lifecycle. The string payload is ignored; any
        // event just triggers a refetch of the count.
        LiveEventBus.get("contactApplyChange", String.class).observe(fragment, s -> refreshRequestCount());
        LiveEventBus.get("resetUserApplyChange", String.class).observe(fragment, s -> refreshRequestCount());

        titleView = itemView.findViewById(R.id.title_tv);
        titleView.setText("新朋友");

        countView = itemView.findViewById(R.id.request_count_tv);
        countContainer = itemView.findViewById(R.id.request_count_container);
        // Runs only after countView and countContainer are looked up, because the response
        // callback writes to both.
        refreshRequestCount();

        List<ShareMenu> menus = new ArrayList<>();
        final LinearLayout linearLayout = itemView.findViewById(R.id.layout_share);

        // Menu order is WeChat and QQ, each only if installed, then QR code and clipboard, so the
        // list holds two to four entries.
        if (ShareUtils.isWeChatInstalled(itemView.getContext())) {
            menus.add(ShareMenu.WECHAT);
        }

        if (ShareUtils.isQqInstalled(itemView.getContext())) {
            menus.add(ShareMenu.QQ);
        }

        menus.add(ShareMenu.QRCODE);
        menus.add(ShareMenu.CLIPBOARD);

        for (int i = 0; i < menus.size(); i++) {
            final ShareMenu menu = menus.get(i);
            final int index = i;
            // Views are appended when each callback runs, so the row follows callback order. A
            // menu whose createShareView returns null adds nothing.
            ShareMenu.Companion.loadShareInfo(TrackPage.FRIEND_CENTER, menu, shareInfo -> {
                View view = ShareMenu.Companion.createShareView(menu, menu.getText(), shareInfo);
                if (view != null) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(70.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each button is 70 dp wide. The first menu gets no left margin and every
                    // later one gets 10 dp. The gap is keyed to the menu index, so if the first
                    // menu's view is null, the first button shown still has a 10 dp margin.
                    params.leftMargin = DensityUtils.dpToPx(index > 0 ? 10.0F : 0.0F);
                    linearLayout.addView(view, params);
                }
            });
        }

        // The listener keeps itemView to reach a Context for the permission check.
        itemView.findViewById(R.id.invite_to_kaka).setOnClickListener(new InviteClickListener(this, itemView));
        itemView.findViewById(R.id.header).setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                // Shows the recommendation dialog on whichever activity the app's lifecycle
                // callbacks record as current; the cast requires that activity to be a
                // FragmentActivity. The tracking agent is told about the dialog after show.
                FragmentActivity activity = (FragmentActivity) App.instance.activityLifecycleCallbacks.currentActivity;
                DialogFragment fragment = new ContactRecommendFragment();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                fragment.show(fragmentManager, "");
                VdsAgent.showDialogFragment(fragment, fragmentManager, "");
            }
        });
    }

    /**
     * Fetches interaction counts on the schedulers from RxSchedulers and updates the badge from
     * them. Errors and responses whose ec is not 0 leave the badge as it was.
     */
    public final void refreshRequestCount() {
        NetServices.getKaServerApi().getInteractCount()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    if (response.getEc() == 0) {
                        // Only the friend_requests_num entry matters, and the loop stops once it
                        // is handled.
                        for (Map.Entry<String, Double> entry : ((Map<String, Double>) response.getData()).entrySet()) {
                            if (entry.getKey().equals("friend_requests_num")) {
                                countView.setText(String.valueOf(entry.getValue().intValue()));
                                // The Double is truncated to int. 3.0 shows "3" and makes the
                                // views visible; 0.0 shows "0" but hides them with GONE.
                                int visibility = entry.getValue().intValue() > 0 ? View.VISIBLE : View.GONE;
                                countView.setVisibility(visibility);
                                VdsAgent.onSetViewVisibility(countView, visibility);
                                // The container copies the count view's visibility, so both appear
                                // and disappear together.
                                int containerVisibility = countView.getVisibility();
                                countContainer.setVisibility(containerVisibility);
                                VdsAgent.onSetViewVisibility(countContainer, containerVisibility);
                                break;
                            }
                        }
                    }
                }, error -> {
                });
    }
}
