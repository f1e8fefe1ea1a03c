/*
 * Builds the support page URL. A logged-in user's nickname, uid and large avatar URL are appended
 * as query parameters, and the bare URL is returned when there is no user.
 */
package app.support;

import com.lanredor.kaka.App;
import com.lanredor.kaka.network.User;

import app.util2.Utils;
import app.util3.ImageUtils2;

public final class SupportLinks {
    public static String buildSupportUrl() {
        User user = App.instance.getUser();
        if (user == null) {
            return "https://support.qq.com/product/PRODUCT_ID";
        }
        // The values are appended as they are, with no encoding.
        return Utils.newBuilderString("https://support.qq.com/product/PRODUCT_ID?nickname=").append(user.getNickname())
                .append("&openid=").append(user.getUid()).append("&avatar=").append(ImageUtils2.getAlbumLargeUrl(user.getAvatar())).toString();
    }
}
