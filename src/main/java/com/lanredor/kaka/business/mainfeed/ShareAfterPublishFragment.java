/*
 * Shows a share sheet after a moment is published, built from a static MomentData that show stores
 * before the sheet is created. initView fills author, time and text fields, then starts a chain of
 * steps. The primary image is loaded and pixelated, then the secondary image is loaded. Next the
 * invite link is fetched and drawn as a QR code, and after 200 the root layout is captured as a
 * local image for sharing. Only at the end are share buttons for installed apps added and the
 * loading dialog dismissed, which the chain opens 50 after initView starts.
 */
package com.lanredor.kaka.business.mainfeed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.util.KakaUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.network.moment.MomentData;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lanredor.kaka.R;

import app.ui.binding.MomentBaseBinding;
import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.share2.ShareInfo;
import app.share2.ShareScene;
import app.util3.ImageUtils2;
import app.util3.ThreadDispatcher;
import app.util3.ImageUtil;
import app.util3.AppHolder;
import app.util3.DateFormats;
import app.share3.ShareMenu;
import app.share3.ShareUtils;
import app.remote.AppConfigRepository;

public class ShareAfterPublishFragment extends BaseBottomSheetFragment<MomentBaseBinding> {
    /**
     * Shared between the static show call and the instance's initView; a later show overwrites it
     * for any sheet created afterwards.
     */
    public static MomentData momentData;

    // 展示 ShareFragment 延迟展示
    public static void showDelayed(MomentData moment) {
        ThreadDispatcher.runDelayed(AppHolder.getApplication(), () -> ShareAfterPublishFragment.show(moment), 100);
    }

    // 展示 ShareFragment
    public static void show(MomentData moment) {
        ShareAfterPublishFragment.momentData = moment;
        Activity activity = App.instance.activityLifecycleCallbacks.currentActivity;
        // Without a live FragmentActivity in front, nothing is shown, but momentData is still
        // updated.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (activity instanceof FragmentActivity) {
                DialogFragment shareFragment = new ShareAfterPublishFragment();
                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                shareFragment.show(fragmentManager, "");
                VdsAgent.showDialogFragment(shareFragment, fragmentManager, "");
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_share_after_publish;
    }

    public final void addShareOption(ShareMenu shareMenu, String label, ShareInfo shareInfo) {

        // Apps that are not installed get no button, so the row can end up with fewer than three
        // options.
        if (!shareMenu.isInstall()) {
            return;
        }

        View item = ShareMenu.Companion.createShareItem(
                TrackEvent.FRIEND_PUBLISH_REMIND,
                TrackPage.FRIEND_CENTER,
                shareMenu,
                label,
                shareInfo,
                finished -> {
                }
        );

        // Each option is a fixed 70dp wide cell with a 3dp left gap, appended in call order.
        if (item != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(KakaUtils.dpToPx(70), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = KakaUtils.dpToPx(3);

            binding.actionsLayout.addView(item, params);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        super.initView();

        // With no stored moment the view stays unfilled and no loading dialog or image chain
        // starts.
        if (momentData == null) {
            return;
        }


        ShareInfo shareInfo = new ShareInfo(ShareScene.NO_PUB_TIP);

        binding.actionsLayout.requestLayout();


        ThreadDispatcher.runDelayed(getContext(), this::showLoadingProgressDialog, 50);

        // Image callbacks may arrive off the main thread, so loadBackground and loadQrCode each
        // repost their view work to the main handler.
        ImageUtil.loadImageAsync(
                ImageUtils2.getMomentLargeUrl(momentData.getPrimary()),
                KakaUtils.dpToPx(400), KakaUtils.dpToPx(628), 16,
                bg -> loadBackground(shareInfo, bg));

        binding.avatar.setImageURI(ImageUtils2.getAlbumLargeUrl(App.instance.getUser().getAvatar()));
        binding.nameText.setText(App.instance.getUser().getNickname());


        if (!TextUtils.isEmpty(momentData.location)) {
            // getCreateTime is in seconds; multiplying by 1000L gives milliseconds in long
            // arithmetic, so for example 60 becomes 60000 before formatting.
            binding.timeText.setText(momentData.location + " • " + DateFormats.formatShortDate(momentData.getCreateTime() * 1000L));
        } else {
            binding.timeText.setText(DateFormats.formatShortDate(momentData.getCreateTime() * 1000L));
        }

        binding.shareInclude.secondaryImage.setVisibility(View.VISIBLE);
        binding.shareInclude.primaryImage.setVisibility(View.VISIBLE);

        binding.titleText.setText("咔咔 ｜ 放下包袱晒真我");

        binding.shareInclude.secondaryImage.setVisibility(View.VISIBLE);
        binding.shareInclude.primaryImage.setVisibility(View.VISIBLE);

        binding.subtitleText.setText("🎉 已参与本次咔咔，邀请朋友一起来玩吧");


        // Both fetches finish asynchronously and replace the fixed title and the count text once
        // text arrives.
        ShareUtils.fetchRandomShareText(false, text -> binding.titleText.setText(KakaUtils.toStringOrEmpty("" + text)));

        ShareUtils.fetchRandomShareText(true, text -> binding.countText.setText(KakaUtils.toStringOrEmpty(text)));
    }

    /**
     * The second image load is started only after the background is set, so the two images load
     * one after the other.
     */
    public void loadBackground(ShareInfo shareInfo, Bitmap bg) {
        Runnable mainTask = () -> {
            Bitmap blurBackground = ImageUtil.pixelate(bg, false);
            binding.shareInclude.primaryImage.setImageBitmap(blurBackground);

            ImageUtil.loadImageAsync(
                    ImageUtils2.getMomentLargeUrl(momentData.getSecondary()),
                    KakaUtils.dpToPx(110), KakaUtils.dpToPx(170), 14,
                    qr -> loadQrCode(shareInfo, qr));
        };
        ThreadDispatcher.mainHandler.post(mainTask);
    }

    public void loadQrCode(ShareInfo shareInfo, Bitmap qr) {
        Runnable mainTask = () -> {

            binding.shareInclude.secondaryImage.setImageBitmap(qr);

            // The QR code encodes info.link at 64 by 64dp and is drawn into avatarImage.
            AppConfigRepository.getInstance().fetchInviteInfo(info -> {
                binding.avatarImage.setImageBitmap(KakaUtils.createQrCode(info.link, KakaUtils.dpToPx(64), KakaUtils.dpToPx(64)));

                // The delay lets the newly set images and QR code lay out before rootLayout is
                // captured for shareInfo.
                ThreadDispatcher.runDelayed(getContext(), () -> shareInfo.initLocalImageUrl(binding.rootLayout,
                        url -> {
                            addShareOption(ShareMenu.WECHAT, "微信群/好友", shareInfo);
                            addShareOption(ShareMenu.QQ, "QQ群/好友", shareInfo);
                            addShareOption(ShareMenu.MORE, "更多方式", shareInfo);

                            // The loading dialog opened in initView is dismissed only here, after
                            // every earlier step in the chain has run.
                            dismissLoadingDialog();
                        }), 200);
            });
        };
        ThreadDispatcher.mainHandler.post(mainTask);
    }

}
