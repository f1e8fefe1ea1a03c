/*
 * Shows a bottom sheet of share buttons driven by the static shareConfig, which show() or another
 * caller must set before the sheet's initView runs. initView filters the configured channels and
 * asks ShareMenu.Companion.fetchInviteCode for each one's ShareInfo. In that callback,
 * addPlatformButton copies config values onto the ShareInfo and adds a 72dp-wide button to
 * contentLayout, while addShareItem adds buttons from a config passed in directly.
 */
package com.lanredor.kaka.business.share;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.util.KakaUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.binding.TitleContentBinding;
import app.analytics.TrackPage;
import app.share2.ShareInfo;
import app.util3.AppHolder;
import app.share3.ShareMenu;
import app.share3.ShareConfig;
import app.share3.ShareUtils;
import app.share3.InvitationInfo;
import app.util3.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonSharePanel extends BaseBottomSheetFragment<TitleContentBinding> {

    /**
     * Shared by every instance and read by initView and addPlatformButton; the last assignment
     * wins for any sheet that reads it afterwards.
     */
    public static ShareConfig shareConfig;

    /**
     * Channel order is fixed: WECHAT and QQ only when ShareUtils reports them installed, then
     * QRCODE, CLIPBOARD and MORE always, giving 3 to 5 entries. The config is stored statically
     * before the dialog is shown so initView can read it.
     */
    public static void show(TrackPage position, FragmentActivity activity, String title, String caption) {
        List<ShareMenu> platforms = new ArrayList<>();
        if (ShareUtils.isWeChatInstalled(AppHolder.getApplication())) {
            platforms.add(ShareMenu.WECHAT);
        }
        if (ShareUtils.isQqInstalled(AppHolder.getApplication())) {
            platforms.add(ShareMenu.QQ);
        }
        platforms.add(ShareMenu.QRCODE);
        platforms.add(ShareMenu.CLIPBOARD);
        platforms.add(ShareMenu.MORE);

        ShareConfig shareConfig = new ShareConfig();
        shareConfig.position = position;
        shareConfig.channels = (platforms);
        shareConfig.title = (title);
        shareConfig.caption = (caption);
        CommonSharePanel.shareConfig = shareConfig;

        DialogFragment dialogFragment = new CommonSharePanel();
        dialogFragment.show(activity.getSupportFragmentManager(), "");
        VdsAgent.showDialogFragment(dialogFragment, activity.getSupportFragmentManager(), "");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_share_invite_code;
    }

    @Override
    public void initView() {
        super.initView();

        // With no config or no channels, the sheet stays as inflated, with no title text and no
        // buttons.
        if (shareConfig == null || CollectionUtil.isNullOrEmpty(shareConfig.channels)) {
            return;
        }

        // titleView shows description and is GONE when it is null or empty; bodyView keeps its
        // layout text unless a title is set.
        binding.titleView.setVisibility(TextUtils.isEmpty(shareConfig.description) ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(binding.titleView, TextUtils.isEmpty(shareConfig.description) ? View.GONE : View.VISIBLE);
        binding.titleView.setText(KakaUtils.toStringOrEmpty(shareConfig.description));
        if (!TextUtils.isEmpty(shareConfig.title)) {
            binding.bodyView.setText(shareConfig.title);
        }

        // Cleared first so a repeated initView does not stack a second set of buttons.
        binding.contentLayout.removeAllViews();
        for (int i = 0; i < shareConfig.channels.size(); i++) {
            ShareMenu shareChannel = shareConfig.channels.get(i);
            // With a text-only caption, clipboard and QR code entries are skipped
            if (!(!TextUtils.isEmpty(shareConfig.caption) && (shareChannel == ShareMenu.CLIPBOARD || shareChannel == ShareMenu.QRCODE))) {
                // The button is added from the fetch callback, not in the loop, so each channel's
                // button appears only when its callback runs.
                ShareMenu.Companion.fetchInviteCode(shareConfig.position, shareChannel, shareInfo -> addPlatformButton(shareChannel, shareInfo));
            }
        }
        KakaUtils.setClickCallback(binding.subtitleView, v -> hide());
    }

    /**
     * Caption and url overwrite the fetched ShareInfo only when non-empty, but coverBitmap is
     * always replaced, with null when the config has none. A non-null action gets the tracked view
     * with a no-op completion callback.
     */
    public void addPlatformButton(ShareMenu shareMenu, ShareInfo shareInfo) {
        if (!TextUtils.isEmpty(shareConfig.caption)) {
            shareInfo.onlyTextShare =(shareConfig.caption);
        }
        if (!TextUtils.isEmpty(shareConfig.url)) {
            shareInfo.localImageUrl =(shareConfig.url);
        }
        shareInfo.coverBitmap =(shareConfig.bitmap);

        View buttonView;
        if (shareConfig.action == null) {
            buttonView = ShareMenu.Companion.createMenuView(shareMenu, shareMenu.getText(), shareInfo);
        } else {
            buttonView = ShareMenu.Companion.buildTrackedMenuView(shareConfig.action, shareConfig.position, shareMenu, shareMenu.getText(), shareInfo, aVoid -> {
            });
        }

        if (buttonView != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(KakaUtils.dpToPx(72F), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (KakaUtils.dpToPx(0F));
            // With selected set, the button is INVISIBLE, so it still takes its 72dp slot in
            // contentLayout.
            if (shareConfig.selected) {
                buttonView.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(buttonView, View.INVISIBLE);
            }
            binding.contentLayout.addView(buttonView, layoutParams);
        }
    }

    /**
     * Reads the config passed in rather than the static field and attaches the InvitationInfo. It
     * ignores url, action and selected, and the menu view's callback dismisses the sheet.
     */
    public void addShareItem(ShareConfig shareConfig, InvitationInfo shareBean, ShareMenu shareMenu, ShareInfo shareInfo) {
        if (!TextUtils.isEmpty(shareConfig.caption)) {
            shareInfo.onlyTextShare =(shareConfig.caption);
        }
        shareInfo.shareBean = (shareBean);
        shareInfo.coverBitmap =(shareConfig.bitmap);
        View buttonView = ShareMenu.Companion.buildMenuView(shareMenu, shareMenu.getText(), shareInfo, aVoid -> dismiss());
        if (buttonView != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(KakaUtils.dpToPx(72F), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (KakaUtils.dpToPx(0F));
            binding.contentLayout.addView(buttonView, layoutParams);
        }
    }
}
