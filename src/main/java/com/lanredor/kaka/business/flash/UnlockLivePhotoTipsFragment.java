/*
 * Bottom sheet that explains how to unlock one of two features, chosen by quickFlash, and invites
 * friends through the share panel. show() builds the sheet in the requested mode, and onCreateView
 * wires the texts and the action button. Outside quickFlash mode, onStart asks the server for the
 * unlock state, and handleVideoSwitch rewrites the texts and the avatar row from the reply. The
 * unlocked flag links these steps: while it is false the button opens the share panel, and once it
 * is true the button closes the sheet.
 */
package com.lanredor.kaka.business.flash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.util.KakaUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.network.videoswitch.VideoSwitchData;
import com.lanredor.kaka.network.videoswitch.VideoswitchResponse;
import com.lanredor.kaka.widgets.AvatarImageView;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.util2.Utils;
import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.util3.DebounceClickListener;
import app.util3.ToastUtils;
import app.share3.ShareUtils;

import java.util.List;

import app.rx.RxSchedulers;

public class UnlockLivePhotoTipsFragment extends BaseBottomSheetFragment {
    public ViewGroup avatarContainer;
    public TextView titleText, descText, actionText;
    /**
     * Set only by handleVideoSwitch when the server reports no lock; it decides what the action
     * button does.
     */
    public Boolean unlocked = false;
    public Boolean quickFlash = false;

    public static void show(FragmentActivity activity, boolean quickFlash) {
        UnlockLivePhotoTipsFragment fragment = new UnlockLivePhotoTipsFragment();
        fragment.quickFlash = quickFlash;
        FragmentManager manager = activity.getSupportFragmentManager();
        fragment.show(manager, null);
        // Reports the shown dialog to the analytics SDK's agent in addition to the normal show
        // call.
        VdsAgent.showDialogFragment(fragment, manager, null);
    }

    @Override
    public int getPeekHeight() {
        // Fixed peek height of 326dp, independent of screen size.
        return KakaUtils.dpToPx(326);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_unlock_live_photo_tips;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResId(), container, false);
        titleText = root.findViewById(R.id.title_text_view);
        descText = root.findViewById(R.id.desc_text_view);
        actionText = root.findViewById(R.id.action_text_view);

        avatarContainer = root.findViewById(R.id.avatar_container);

        // Only quickFlash mode replaces the title here; otherwise the layout's title stays until
        // the server reply arrives.
        if (quickFlash) {
            titleText.setText("如何解锁咔咔快闪");
        }

        root.findViewById(R.id.action_button).setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                // While locked, opens the share panel tagged with the page for the current mode
                // and logs an invite event; once unlocked, the same button only closes the sheet.
                if (!unlocked) {
                    if (quickFlash) {
                        ShareUtils.showCommonSharePanel(TrackPage.QUICK_FLASH_UNLOCK,"","");
                        TrackEvent.INVITE_FRIEND.track(TrackPage.QUICK_FLASH_UNLOCK);
                    } else {
                        ShareUtils.showCommonSharePanel(TrackPage.LIVE_PHOTO_UNLOCK,"","");
                        TrackEvent.INVITE_FRIEND.track(TrackPage.LIVE_PHOTO_UNLOCK);

                    }

                } else {
                    hide();
                }
            }
        });


        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The unlock state is requested only outside quickFlash mode, so in quickFlash mode
        // unlocked stays false and the texts set in onCreateView remain.
        if (!quickFlash) {
            NetServices.getKaServerApi().checkVideoSwitch()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(
                            this::handleVideoSwitch,
                            error -> ToastUtils.showToast(ExceptionUtil.parseException(error)));
        }
    }

    /**
     * On ec 0 it sets the title, description and button text from the lock state and fills the
     * avatar row. Any other ec shows the server message, or the fallback string when that message
     * is empty.
     */
    public void handleVideoSwitch(VideoswitchResponse response) {
        if (response.getEc() == 0) {
            VideoSwitchData data = response.getData();
            List<User> uids = data.getList();
            if (!data.isLock()) {
                //已解锁
                unlocked = true;
                titleText.setText(quickFlash ? "已解锁咔咔快闪" : "已解锁动态照片");
                descText.setText(data.getText());
                actionText.setText("知道了");
                // Unlocked in quickFlash mode, the row gets one slot per getNeedInviteNum filled
                // from the returned users, as in the locked branch; otherwise it shows a single
                // fixed icon at the left edge.
                if (quickFlash) {
                    for (int i = 0; i < data.getNeedInviteNum(); i++) {
                        View container2 = KakaUtils.inflateLayout(R.layout.item_unlock_live_avatar);
                        AvatarImageView avatarImageView = container2.findViewById(R.id.avatar);
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(KakaUtils.dpToPx(55), KakaUtils.dpToPx(55));
                        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                        // Each slot sits 44dp right of the previous one and is 55dp wide, so
                        // neighbours overlap by 11dp.
                        params.leftMargin = KakaUtils.dpToPx(44 * i);
                        avatarContainer.addView(container2, 0, params);
                        if (uids.size() > i) {
                            Utils.setUserAvatar(uids.get(i), avatarImageView);
                        }
                    }
                } else {
                    View container2 = KakaUtils.inflateLayout(R.layout.item_unlock_live_avatar);
                    AppCompatImageView avatarImageView = container2.findViewById(R.id.avatar);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(KakaUtils.dpToPx(55), KakaUtils.dpToPx(55));
                    params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.leftMargin = 0;
                    avatarImageView.setImageResource(R.drawable.icon_new_junior);
                    avatarContainer.addView(container2, 0, params);
                }


            } else {
                //未解锁
                titleText.setText(quickFlash ? "如何解锁咔咔快闪" : "解锁动态图片");
                actionText.setText("邀请好友");
                descText.setText(data.getText());
                // One slot per invite still required, each inserted at child index 0, so later
                // slots draw beneath earlier ones.
                for (int i = 0; i < data.getNeedInviteNum(); i++) {
                    View container2 = KakaUtils.inflateLayout(R.layout.item_unlock_live_avatar);
                    AvatarImageView avatarImageView = container2.findViewById(R.id.avatar);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(KakaUtils.dpToPx(55), KakaUtils.dpToPx(55));
                    params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.leftMargin = KakaUtils.dpToPx(44 * i);

                    avatarContainer.addView(container2, 0, params);
                    // Slots beyond the returned users keep the layout's default image. Example:
                    // with needInviteNum 3 and one user, slot 0 shows that user and slots 1 and 2
                    // stay default.
                    if (uids.size() > i) {
                        Utils.setUserAvatar(uids.get(i), avatarImageView);
                    }
                }
            }
        } else {
            ToastUtils.showToast(TextUtils.isEmpty(response.getEm()) ? KakaUtils.getStringById(R.string.flash_network_error) : response.getEm());
        }
    }
}
