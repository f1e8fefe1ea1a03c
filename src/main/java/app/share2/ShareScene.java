package app.share2;

import android.text.TextUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.network.User;

import app.remote.AppConfigRepository;
import app.share3.InvitationInfo;
import app.share3.QrResponse;
import app.util3.ImageUtils2;

/**
 * What a share is about. A web-page share takes its link, title, subtitle and cover from here:
 * a flash from the invitation the server sent for it, the other scenes from the app's invite
 * info.
 */
public enum ShareScene {
    INVITATION,
    FLASH,
    NO_PUB_TIP;

    public String getShareUrl(ShareInfo shareInfo) {
        InvitationInfo shareBean = shareInfo.shareBean;
        // Only a flash may use the server's own web page link. Every scene can fall back to the
        // invite link.
        if (this == FLASH && shareBean != null && shareBean.getMiniProgram() != null
                && !TextUtils.isEmpty(shareBean.getMiniProgram().getWebpage())) {
            return shareBean.getMiniProgram().getWebpage();
        }
        QrResponse.QrCardData inviteInfo = AppConfigRepository.INSTANCE.inviteInfo;
        // Returns an empty string rather than null when no invite info or link has loaded, so the
        // URL is never null.
        return inviteInfo != null && inviteInfo.link != null ? inviteInfo.link : "";
    }

    public String getShareTitle(ShareInfo shareInfo) {
        InvitationInfo shareBean = shareInfo.shareBean;
        // Unlike the URL, the title and subtitle take the share bean for any scene. Without it and
        // without invite info they return null.
        if (shareBean != null && !TextUtils.isEmpty(shareBean.getTitle())) {
            return shareBean.getTitle();
        }
        QrResponse.QrCardData inviteInfo = AppConfigRepository.INSTANCE.inviteInfo;
        return inviteInfo != null ? inviteInfo.qrCardText : null;
    }

    public String getShareSubTitle(ShareInfo shareInfo) {
        InvitationInfo shareBean = shareInfo.shareBean;
        if (shareBean != null && !TextUtils.isEmpty(shareBean.getSubtitle())) {
            return shareBean.getSubtitle();
        }
        QrResponse.QrCardData inviteInfo = AppConfigRepository.INSTANCE.inviteInfo;
        return inviteInfo != null ? inviteInfo.text : null;
    }

    /**
     * The sharer's avatar, as a URL the cover download can fetch; empty when nobody is logged in.
     */
    public String getShareCover(ShareInfo shareInfo) {
        // The cover ignores shareInfo and the scene. It is always the logged-in user's avatar.
        User user = App.instance.getUser();
        if (user == null || TextUtils.isEmpty(user.getAvatar())) {
            return "";
        }
        return ImageUtils2.getAlbumLargeUrl(user.getAvatar());
    }
}
