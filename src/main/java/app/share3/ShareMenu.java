package app.share3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;

import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.remote.AppConfigRepository;
import app.share.QqShareHelper;
import app.share.WeChatShareHelper;
import app.share2.ShareInfo;
import app.share2.ShareScene;
import app.util.KakaUtils;
import app.util3.AppHolder;
import app.util3.Callback;
import app.util3.ToastUtils;

/**
 * The channels a share panel offers, each with its label, its icon and the way it sends a
 * ShareInfo. Companion fetches the invite text a button shares and builds the buttons.
 */
public enum ShareMenu {
    WECHAT("微信", R.drawable.share_wechat),
    QQ("QQ", R.drawable.share_qq),
    QRCODE("二维码", R.drawable.share_qrcode),
    CLIPBOARD("复制链接", R.drawable.share_link),
    MORE("更多", R.drawable.share_more),
    MINIPROGRAM("小程序", R.drawable.share_miniprogram);

    /**
     * Same label WeChatShareHelper copies with, so the app's own clipboard watcher skips it.
     */
    public static final String CLIP_LABEL = "ShareInviteCodeFragment.shareInviteCodeClipLabel";

    /**
     * The builder methods keep no state, so every caller shares this one holder.
     */
    public static final Companion Companion = new Companion();

    public final String text;
    public final int iconRes;

    ShareMenu(String text, int iconRes) {
        this.text = text;
        this.iconRes = iconRes;
    }

    public String getText() {
        return text;
    }

    /**
     * WeChat and its mini program need the WeChat app, QQ its app; the other channels always work.
     */
    public boolean isInstall() {
        // Checked with the application context, so the answer doesn't depend on a live activity.
        if (this == WECHAT || this == MINIPROGRAM) {
            return ShareUtils.isWeChatInstalled(AppHolder.getApplication());
        }
        if (this == QQ) {
            return ShareUtils.isQqInstalled(AppHolder.getApplication());
        }
        return true;
    }

    /**
     * Sends the share through this channel. WeChat goes through the WeChat SDK; QQ gets the text on
     * the clipboard and is opened; the QR code is shared as an image; "more" hands the image or
     * the text to the system chooser.
     */
    public void share(Activity activity, ShareInfo shareInfo) {
        // A channel whose ShareInfo doesn't fit it does nothing: CLIPBOARD needs text, and MORE
        // needs an image or text.
        switch (this) {
            case WECHAT:
            case MINIPROGRAM:
                WeChatShareHelper.getInstance().share(activity, shareInfo);
                break;
            case QQ:
                // An image is shared directly. Anything else opens QR's app with no content, and a
                // text-only share is first put on the clipboard to paste.
                if (shareInfo.isOnlyImage()) {
                    ShareUtils.shareImage(activity, shareInfo.getLocalImageUrl());
                } else {
                    if (shareInfo.isOnlyText()) {
                        KakaUtils.copyToClipboard(CLIP_LABEL, shareInfo.onlyTextShare);
                    }
                    QqShareHelper.launchQq(activity, null);
                }
                break;
            case QRCODE:
                if (shareInfo.isOnlyImage()) {
                    ShareUtils.shareImage(activity, shareInfo.getLocalImageUrl());
                } else {
                    // A QR share without an image ignores shareInfo and encodes the invite link
                    // fetched here.
                    AppConfigRepository.INSTANCE.fetchInviteInfo(cardData -> {
                        // With no link there is nothing to encode, so an error toast replaces an
                        // empty QR image.
                        if (TextUtils.isEmpty(cardData.link)) {
                            ToastUtils.showToast(activity.getString(R.string.share_error));
                            return;
                        }
                        // A square 240 dp code: at a density of 3 that is 720 by 720 pixels.
                        Bitmap qrCode = KakaUtils.createQrCode(cardData.link, KakaUtils.dpToPx(240F), KakaUtils.dpToPx(240F));
                        ShareUtils.shareBitmap(qrCode);
                    });
                }
                break;
            case CLIPBOARD:
                if (shareInfo.isOnlyText()) {
                    KakaUtils.copyToClipboard(CLIP_LABEL, shareInfo.onlyTextShare);
                    // The toast appears only after a copy. A share that isn't text-only copies
                    // nothing and shows nothing.
                    ToastUtils.showToast("已复制");
                }
                break;
            case MORE:
                if (shareInfo.isOnlyImage()) {
                    ShareUtils.shareImage(activity, shareInfo.getLocalImageUrl());
                } else if (shareInfo.isOnlyText()) {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_TEXT, shareInfo.onlyTextShare);
                    activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
                }
                break;
        }
    }

    /**
     * Builds the share buttons and the ShareInfo each one sends.
     */
    public static final class Companion {

        /**
         * Gives the callback a ShareInfo holding the invite text for the page (for the clipboard,
         * the invite code); an invite info that fails to load gives an empty text.
         */
        public void fetchInviteCode(TrackPage position, ShareMenu shareMenu, Callback<ShareInfo> callback) {
            AppConfigRepository.INSTANCE.fetchInviteInfo(cardData -> {
                ShareInfo shareInfo = new ShareInfo(ShareScene.INVITATION);
                // The clipboard gets the bare invite code. Other channels get the page's invite
                // text, or no text when cardData.text is null.
                if (shareMenu == CLIPBOARD) {
                    shareInfo.onlyTextShare = cardData.code;
                } else if (cardData.text != null) {
                    shareInfo.onlyTextShare = cardData.getText(position);
                }
                callback.onCall(shareInfo);
            });
        }

        /**
         * Only forwards to fetchInviteCode.
         */
        public void loadShareInfo(TrackPage position, ShareMenu shareMenu, Callback<ShareInfo> callback) {
            fetchInviteCode(position, shareMenu, callback);
        }

        /**
         * Only forwards to fetchInviteCode.
         */
        public void createShareItem(TrackPage position, ShareMenu shareMenu, Callback<ShareInfo> callback) {
            fetchInviteCode(position, shareMenu, callback);
        }

        /**
         * One button: the channel's icon over its label; a tap shares from the current activity.
         * None (null) for a channel whose app is not installed.
         */
        public View buildMenuView(ShareMenu shareMenu, String label, ShareInfo shareInfo, Callback<Void> onShared) {
            // Null when the channel's app is missing. Callers must skip null views when adding
            // buttons.
            if (!shareMenu.isInstall()) {
                return null;
            }
            View view = KakaUtils.inflateLayout(R.layout.share_menu_item);
            ImageView icon = view.findViewById(R.id.share_menu_icon);
            TextView text = view.findViewById(R.id.share_menu_text);
            icon.setImageResource(shareMenu.iconRes);
            text.setText(label);
            KakaUtils.setClickCallback(view, v -> {
                // The activity is read when the button is tapped, not when it is built. With no
                // activity in front, neither the share nor onShared runs.
                Activity activity = App.instance.activityLifecycleCallbacks.currentActivity;
                if (activity == null) {
                    return;
                }
                shareMenu.share(activity, shareInfo);
                // onShared runs as soon as the share has been started, not when the other app
                // finishes.
                if (onShared != null) {
                    onShared.onCall(null);
                }
            });
            return view;
        }

        public View buildTrackedMenuView(TrackEvent action, TrackPage position, ShareMenu shareMenu, String label, ShareInfo shareInfo, Callback<Void> onShared) {
            // Tracking wraps onShared, so the channel is logged before the caller's callback runs,
            // and only on a tap that reached share.
            return buildMenuView(shareMenu, label, shareInfo, aVoid -> {
                // name() gives the constant's name, such as "WECHAT", not the label shown on the
                // button.
                action.track(position, "channel", shareMenu.name());
                if (onShared != null) {
                    onShared.onCall(null);
                }
            });
        }

        public View createShareItem(TrackEvent action, TrackPage position, ShareMenu shareMenu, String label, ShareInfo shareInfo, Callback<Void> onShared) {
            return buildTrackedMenuView(action, position, shareMenu, label, shareInfo, onShared);
        }

        /**
         * This and the next three builders are the same: an untracked button with no callback.
         */
        public View createMenuView(ShareMenu shareMenu, String label, ShareInfo shareInfo) {
            return buildMenuView(shareMenu, label, shareInfo, null);
        }

        public View createShareView(ShareMenu shareMenu, String label, ShareInfo shareInfo) {
            return buildMenuView(shareMenu, label, shareInfo, null);
        }

        public View createView(ShareMenu shareMenu, String label, ShareInfo shareInfo) {
            return buildMenuView(shareMenu, label, shareInfo, null);
        }

        public View createItemView(ShareMenu shareMenu, String label, ShareInfo shareInfo) {
            return buildMenuView(shareMenu, label, shareInfo, null);
        }
    }
}
