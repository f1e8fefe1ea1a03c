/*
 * Builds and shares a card for a MomentItem from invitation data fetched by share id.
 * showShareDialog starts the request and, unless inviting a friend, shows a CommonSharePanel at
 * once. handleShareData then closes both dialogs on an error code, shares a mini-program card
 * directly, shows this fragment, or fills the panel. bindCardView fills a separately inflated
 * card, and postPixelatedCover returns its pixelated cover on the main thread so callers can
 * capture the finished card. currentMoment and currentShareBean must be set before this fragment's
 * initView runs.
 */
package com.lanredor.kaka.business.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.util.KakaUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.binding.BaseUserInfoShareBinding;
import app.ui.binding.BasePhotoShareBinding;
import app.share2.ShareInfo;
import app.share2.ShareScene;
import app.util3.CollectionUtil;
import app.util3.ImageUtils2;
import app.util3.ThreadDispatcher;
import app.util3.ImageUtil;
import app.util3.Callback;
import app.util3.DateFormats;
import app.util3.ToastUtils;
import app.share3.ShareMenu;
import app.share3.ShareConfig;
import app.share3.ShareUtils;
import app.share3.InvitationInfo;
import app.share3.InvitationResponse;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ShareFlashFragment extends BaseBottomSheetFragment<BasePhotoShareBinding> {

    /**
     * Filled once when the class initializes, so the installed checks reflect the device at first
     * use of the class; MINIPROGRAM and MORE are always appended last.
     */
    public static final List<ShareMenu> defaultPlatforms = new ArrayList<>();
    /**
     * Set by handleShareData before this fragment is shown; initView reads its user and times, so
     * it must be non-null whenever currentShareBean is.
     */
    public static MomentItem currentMoment;
    public static InvitationInfo currentShareBean;

    static {
        if (ShareMenu.WECHAT.isInstall()) {
            defaultPlatforms.add(ShareMenu.WECHAT);
        }

        if (ShareMenu.QQ.isInstall()) {
            defaultPlatforms.add(ShareMenu.QQ);
        }

        defaultPlatforms.add(ShareMenu.MINIPROGRAM);
        defaultPlatforms.add(ShareMenu.MORE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_share_flash_panel;
    }

    @Override
    public void initView() {
        super.initView();
        // The root stays INVISIBLE unless currentShareBean is set, so a fragment shown without
        // data is an empty sheet of its normal size.
        binding.rootLayout.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(binding.rootLayout, View.INVISIBLE);

        InvitationInfo shareBean = currentShareBean;
        if (shareBean != null) {
            ShareInfo shareInfo = new ShareInfo(ShareScene.FLASH);
            shareInfo.shareBean =(shareBean);

            binding.rootLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(binding.rootLayout, View.VISIBLE);
            // The bitmap is captured at tap time, so it holds whatever the card shows by then,
            // including the pixelated photo; the fragment dismisses after handing off the share.
            KakaUtils.setClickCallback(binding.radiusContainer, v -> {
                shareInfo.coverBitmap =(ShareUtils.captureViewBitmap(binding.rootLayout));
                ShareMenu.WECHAT.share(requireActivity(), shareInfo);

                dismiss();
            });

            // Shrinks the avatar to 20dp and the header text to sizes 8 and 6 so it fits the small
            // card; bindCardView applies the same sizes to its card.
            binding.qrShare.avatarView.getLayoutParams().width = KakaUtils.dpToPx(20F);
            binding.qrShare.avatarView.getLayoutParams().height = KakaUtils.dpToPx(20F);
            binding.qrShare.nicknameView.setTextSize(8F);
            binding.qrShare.timeView.setTextSize(6F);
            binding.qrShare.avatarView.setImageURI(ImageUtils2.getAlbumLargeUrl(currentMoment.getUser().getAvatar()));
            binding.qrShare.nicknameView.setText(KakaUtils.toStringOrEmpty(currentMoment.getUser().getNickname()));
            binding.idText.setText(shareBean.getTitle());
            binding.subtitleText.setVisibility(TextUtils.isEmpty(shareBean.getSubtitle()) ? View.GONE : View.VISIBLE);
            VdsAgent.onSetViewVisibility(binding.subtitleText, TextUtils.isEmpty(shareBean.getSubtitle()) ? View.GONE : View.VISIBLE);
            binding.subtitleText.setText(KakaUtils.toStringOrEmpty(shareBean.getSubtitle()));
            binding.titleText.setText(shareBean.getMiniProgram().getImageTitle());
            binding.userInfo.codeTitleView.setTextSize(8F);
            binding.userInfo.sloganView.setTextSize(6F);
            binding.userInfo.codeTitleView.setText(KakaUtils.toStringOrEmpty(shareBean.getMiniProgram().getCodeTitle()));
            binding.userInfo.sloganView.setText(KakaUtils.toStringOrEmpty(shareBean.getMiniProgram().getSlogan()));
            if (!TextUtils.isEmpty(shareBean.getMiniProgram().getCode())) {
                // The mini-program code arrives as Base64 image bytes; here the bitmap is rounded
                // at 40dp, whereas bindCardView sets the decoded bitmap unrounded.
                byte[] decode = android.util.Base64.decode(shareBean.getMiniProgram().getCode(), android.util.Base64.DEFAULT);
                binding.userInfo.codeImageView.setImageBitmap(KakaUtils.toRoundedBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length), KakaUtils.dpToPx(40F), 15));
            }
            binding.nicknameText.setText(KakaUtils.toStringOrEmpty(shareBean.getShareActionTitle()));
            if (TextUtils.isEmpty(currentMoment.getUser().getLocation())) {
                // createTime is multiplied by 1000 as a long before formatting; with a location,
                // the text becomes the location, a middle dot, then the date.
                binding.qrShare.timeView.setText(KakaUtils.toStringOrEmpty(DateFormats.formatShortDate(currentMoment.getCreateTime() * 1000L)));
            } else {
                binding.qrShare.timeView.setText(MessageFormat.format("{0}·{1}", currentMoment.getUser().getLocation(), DateFormats.formatShortDate(currentMoment.getCreateTime() * 1000L)));
            }
            ImageUtils2.loadPixelatedImage(binding.photoView, ImageUtils2.getMomentLargeUrl(currentMoment.getSecondaryGuid()));
        }
    }

    /**
     * A null moment does nothing. The config is marked selected, so the panel first shows
     * invisible placeholder buttons until populateSharePanel rebuilds contentLayout with
     * addShareItem. The request is sent before the inviteFriend check, so both paths fetch, but
     * only the non-invite path shows the panel immediately, using the activity from the app's
     * lifecycle callbacks.
     */
    public static void showShareDialog(boolean inviteFriend, String shareId, MomentItem momentItem) {
        if (momentItem == null) {
            return;
        }

        ShareFlashFragment fragment = new ShareFlashFragment();
        CommonSharePanel commonSharePanel = new CommonSharePanel();
        ShareConfig shareConfig = new ShareConfig();
        shareConfig.channels = (defaultPlatforms);
        shareConfig.selected = (true);

        NetServices.request(NetServices.getKaServerApi().getFlashShareData(shareId), shareData -> {
            handleShareData(fragment, commonSharePanel, inviteFriend, momentItem, shareConfig, shareData);
        }, throwable -> {
            // On a failed request, the toast shows the parsed exception and both dialogs are
            // dismissed.
            ToastUtils.showToast(ExceptionUtil.parseException(throwable));
            fragment.dismiss();
            commonSharePanel.dismiss();
        });

        if (inviteFriend) {
            return;
        }

        FragmentActivity activity = (FragmentActivity) App.instance.activityLifecycleCallbacks.currentActivity;
        // Stored statically before show so the panel's initView reads this config.
        CommonSharePanel.shareConfig = (shareConfig);
        commonSharePanel.show(activity.getSupportFragmentManager(), "");
        VdsAgent.showDialogFragment(commonSharePanel, activity.getSupportFragmentManager(), "");
    }

    /**
     * A null response or null data returns silently. A non-zero ec shows em, or request_failed
     * when em is empty, and closes both dialogs. Otherwise the card layout is inflated and filled
     * by bindCardView, and every later step waits for its callback chain.
     */
    public static void handleShareData(ShareFlashFragment fragment, CommonSharePanel commonSharePanel, boolean inviteFriend, MomentItem momentItem, ShareConfig shareConfig, InvitationResponse shareData) {
        if (shareData == null || shareData.getData() == null) {
            return;
        }

        if (shareData.getEc() != 0) {
            ToastUtils.showToast(!TextUtils.isEmpty(shareData.getEm()) ? shareData.getEm() : KakaUtils.getStringById(R.string.request_failed));
            fragment.dismiss();
            commonSharePanel.dismiss();
            return;
        }

        View shareView = KakaUtils.inflateLayout(com.lanredor.kaka.R.layout.flash_share_item);
        BaseUserInfoShareBinding shareBinding = DataBindingUtil.bind(shareView);

        // When inviting a friend, shareType 1 skips every dialog and shares the captured card
        // through MINIPROGRAM. Any other type shows this fragment, but only when the current
        // activity is a FragmentActivity; otherwise nothing appears.
        if (inviteFriend) {
            currentMoment = momentItem;
            if (shareData.getData() == null) {
                return;
            }

            if (shareData.getData().getMiniProgram().getShareType() == 1) {
                bindCardView(shareBinding, shareData.getData().getMiniProgram(), momentItem, coverBitmap -> shareMiniProgramCard(shareData, shareView, coverBitmap));
                return;
            }

            Activity activity = App.instance.activityLifecycleCallbacks.currentActivity;
            if (activity instanceof FragmentActivity) {
                currentShareBean = (shareData.getData());
                fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
                VdsAgent.showDialogFragment(fragment, ((FragmentActivity) activity).getSupportFragmentManager(), "");
            }

            return;
        }

        // Otherwise the panel, already shown by showShareDialog, is filled once the cover is
        // ready.
        bindCardView(shareBinding, shareData.getData().getMiniProgram(), momentItem, coverBitmap -> {
            populateSharePanel(shareConfig, shareData, shareView, commonSharePanel, coverBitmap);
        });
    }

    /**
     * Requires the panel's binding to exist, which holds once the panel has been shown and
     * initialized. shareView is captured here, after bindCardView has set the pixelated cover. The
     * response's title, subtitle and invitation text replace the config's values before the header
     * is redrawn the same way initView does it.
     */
    public static void populateSharePanel(ShareConfig shareConfig, InvitationResponse shareData, View shareView, CommonSharePanel commonSharePanel, Bitmap coverBitmap) {
        shareConfig.title = shareData.getData().getTitle();
        shareConfig.description = shareData.getData().getSubtitle();
        shareConfig.bitmap =(ShareUtils.captureViewCache(shareView));
        shareConfig.caption = shareData.getData().getInvitationText();
        InvitationInfo shareBean = shareData.getData();
        commonSharePanel.binding.contentLayout.removeAllViews();
        commonSharePanel.binding.titleView.setVisibility(TextUtils.isEmpty(shareConfig.description) ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(commonSharePanel.binding.titleView, TextUtils.isEmpty(shareConfig.description) ? View.GONE : View.VISIBLE);
        commonSharePanel.binding.titleView.setText(KakaUtils.toStringOrEmpty(shareConfig.description));
        if (!TextUtils.isEmpty(shareConfig.title)) {
            commonSharePanel.binding.bodyView.setText(shareConfig.title);
        }

        if (CollectionUtil.isNullOrEmpty(shareConfig.channels)) {
            return;
        }

        // Same filter as the panel's initView: with a non-empty invitation text, CLIPBOARD and
        // QRCODE are skipped. For example, [WECHAT, QRCODE, CLIPBOARD, MORE] fetches only WECHAT
        // and MORE, while an empty text keeps all four.
        for (int i = 0; i < shareConfig.channels.size(); i++) {
            ShareMenu shareMenu = shareConfig.channels.get(i);
            if (!(!TextUtils.isEmpty(shareConfig.caption) && (shareMenu == ShareMenu.CLIPBOARD || shareMenu == ShareMenu.QRCODE))) {
                ShareMenu.Companion.fetchInviteCode(shareConfig.position, shareMenu, shareInfo -> {
                    commonSharePanel.addShareItem(shareConfig, shareBean, shareMenu, shareInfo);
                });
            }
        }
    }

    /**
     * Builds a FLASH-scene ShareInfo from the response data and a capture of shareView, then
     * shares it through MINIPROGRAM from the current activity without opening a dialog.
     */
    public static void shareMiniProgramCard(InvitationResponse shareData, View shareView, Bitmap coverBitmap) {
        ShareInfo shareInfo = new ShareInfo(ShareScene.FLASH);
        shareInfo.shareBean =(shareData.getData());
        shareInfo.coverBitmap =(ShareUtils.captureViewCache(shareView));
        ShareMenu.MINIPROGRAM.share(App.instance.activityLifecycleCallbacks.currentActivity, shareInfo);
    }

    /**
     * A null binding, as when the inflated view is not a data-binding layout, returns without
     * calling coverCallback, so the caller's next step does not run.
     */
    public static void bindCardView(BaseUserInfoShareBinding shareBinding, InvitationInfo.MiniProgram miniProgram, MomentItem moment, Callback<Bitmap> coverCallback) {
        if (shareBinding == null) {
            return;
        }

        shareBinding.qrShare.avatarView.setImageURI(ImageUtils2.getAlbumLargeUrl(moment.getUser().getAvatar()));
        shareBinding.qrShare.nicknameView.setText(KakaUtils.toStringOrEmpty(moment.getUser().getNickname()));
        shareBinding.qrShare.avatarView.getLayoutParams().width = KakaUtils.dpToPx(20F);
        shareBinding.qrShare.avatarView.getLayoutParams().height = KakaUtils.dpToPx(20F);
        shareBinding.qrShare.nicknameView.setTextSize(8F);
        shareBinding.qrShare.timeView.setTextSize(6F);
        shareBinding.nameText.setText(miniProgram.getImageTitle());
        shareBinding.userInfo.codeTitleView.setText(KakaUtils.toStringOrEmpty(miniProgram.getCodeTitle()));
        shareBinding.userInfo.sloganView.setText(KakaUtils.toStringOrEmpty(miniProgram.getSlogan()));
        shareBinding.userInfo.codeTitleView.setTextSize(8F);
        shareBinding.userInfo.sloganView.setTextSize(6F);
        // shareType 1 swaps the QR header and user-info block for the left avatar image and a
        // hashtag subtitle; for example, a moment titled sunset gives #sunset.
        if (miniProgram.getShareType() == 1) {
            shareBinding.qrShare.getRoot().setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(shareBinding.qrShare.getRoot(), View.GONE);
            shareBinding.userInfo.getRoot().setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(shareBinding.userInfo.getRoot(), View.GONE);
            shareBinding.imageLeft.setVisibility(View.VISIBLE);
            shareBinding.subtitleText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(shareBinding.subtitleText, View.VISIBLE);
            shareBinding.subtitleText.setText(new StringBuilder("#").append(moment.title).toString());
        }

        if (!TextUtils.isEmpty(miniProgram.getCode())) {
            byte[] decode = android.util.Base64.decode(miniProgram.getCode(), Base64.DEFAULT);
            shareBinding.userInfo.codeImageView.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
        }

        if (TextUtils.isEmpty(moment.getUser().getLocation())) {
            shareBinding.qrShare.timeView.setText(KakaUtils.toStringOrEmpty(DateFormats.formatShortDate(moment.getCreateTime() * 1000L)));
        } else {
            shareBinding.qrShare.timeView.setText(MessageFormat.format("{0}·{1}", moment.getUser().getLocation(), DateFormats.formatShortDate(moment.getCreateTime() * 1000L)));
        }

        // The loads run in sequence: the 50dp avatar first, then, only after it is set, the 200 by
        // 270 dp cover. coverCallback is therefore reached only after both images are in the card.
        ImageUtil.loadImageAsync(moment.getUser().getRealUrlAvatar(), KakaUtils.dpToPx(50F), KakaUtils.dpToPx(50F), 25, avatarBitmap -> {
            shareBinding.imageLeft.setImageBitmap(avatarBitmap);
            ImageUtil.loadImageAsync(ImageUtils2.getMomentLargeUrl(moment.getSecondaryGuid()), KakaUtils.dpToPx(200F), KakaUtils.dpToPx(270F), 0, coverBitmap -> postPixelatedCover(shareBinding, coverCallback, coverBitmap));
        });
    }

    // Pixelates the cover, then shows it and hands it to the callback on the main thread
    public static void postPixelatedCover(BaseUserInfoShareBinding shareBinding, Callback coverCallback, Bitmap coverBitmap) {
        // Pixelation runs on whichever thread delivered the cover; only the view update and the
        // callback are posted.
        Bitmap pixelate = ImageUtil.pixelate(coverBitmap, false);
        Runnable runnable = () -> {
            shareBinding.imageRight.setImageBitmap(pixelate);
            coverCallback.onCall(pixelate);
        };
        // Posting keeps setImageBitmap before onCall within one main-thread runnable, so a caller
        // that captures the card in the callback gets the pixelated cover in it.
        ThreadDispatcher.mainHandler.post(runnable);
    }
}
