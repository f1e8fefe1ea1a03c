/*
 * Builds media CDN URLs from a storage key, maps user levels to icon drawables, and loads images
 * through a postprocessor into Fresco views. Each URL method builds cdnBase plus a folder and two
 * path segments of two characters each from the key. It then passes that prefix, the key and a
 * file suffix to Utils.appendTwoStrings.
 */
package app.util3;

import android.net.Uri;
import android.text.TextUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.imageloader.CustomPixelationprocessor;
import com.facebook.drawee.view.SimpleDraweeView;

import app.util2.Utils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageUtils2 {
    /** Where the media files are served from; a setting, so that a run can point it at its own server. */
    public static String cdnBase = "https://cdn.media.example/";

    public static String getAlbumMediumUrl(String url) {
        if(TextUtils.isEmpty(url))
            return null;
        StringBuilder sb = Utils.newBuilderString(cdnBase + "album/");
        // For example, the key "ab12cd" yields the prefix cdnBase + "album/ab/12/"; a non-empty
        // key shorter than four characters throws StringIndexOutOfBoundsException.
        sb.append(url.substring(0, 2));
        sb.append("/");
        sb.append(url.substring(2, 4));
        sb.append("/");
        // Differs from getAlbumLargeUrl only in the suffix: _M.webp here, _B.webp there.
        return Utils.appendTwoStrings(sb, url, "_M.webp");
    }

    public static String getAlbumLargeUrl(String url) {
        if(TextUtils.isEmpty(url))
            return null;
        StringBuilder sb = Utils.newBuilderString(cdnBase + "album/");
        sb.append(url.substring(0, 2));
        sb.append("/");
        sb.append(url.substring(2, 4));
        sb.append("/");
        return Utils.appendTwoStrings(sb, url, "_B.webp");
    }

    public static String getMomentLargeUrl(String url) {
        if(TextUtils.isEmpty(url))
            return null;
        // Same layout as the album methods, but under the moment/ folder.
        StringBuilder sb = Utils.newBuilderString(cdnBase + "moment/");
        sb.append(url.substring(0, 2));
        sb.append("/");
        sb.append(url.substring(2, 4));
        sb.append("/");
        return Utils.appendTwoStrings(sb, url, "_B.webp");
    }

    public static String getMomentVideoUrl(String url) {
        if(TextUtils.isEmpty(url))
            return null;
        StringBuilder sb = Utils.newBuilderString(cdnBase + "moment/");
        sb.append(url.substring(0, 2));
        sb.append("/");
        sb.append(url.substring(2, 4));
        sb.append("/");
        return Utils.appendTwoStrings(sb, url, ".mp4");
    }

    // 等级头像的 drawable 资源 id
    public static final int[] levelIconIds;

    static {
        boolean appFlag = App.flag;
        // The entry at index level - 1 is the icon for that level; there are 16 entries, with
        // ic_torrilio_06 repeated.
        levelIconIds = new int[]{
            R.drawable.ic_torrilio_01,
            R.drawable.ic_torrilio_02,
            R.drawable.ic_torrilio_03,
            R.drawable.ic_torrilio_04,
            R.drawable.ic_torrilio_05,
            R.drawable.ic_torrilio_06,
            R.drawable.ic_torrilio_07,
            R.drawable.ic_torrilio_06,
            R.drawable.ic_torrilio_08,
            R.drawable.ic_torrilio_09,
            R.drawable.ic_torrilio_10,
            R.drawable.ic_torrilio_11,
            R.drawable.ic_torrilio_12,
            R.drawable.ic_torrilio_06,
            R.drawable.ic_torrilio_06,
            R.drawable.ic_torrilio_13
        };
    }

    public static int getLevelIcon(int level) {
        // Levels 1 to 16 index directly; for example, level 16 gives index 15, which is
        // ic_torrilio_13. Anything else, such as 0 or 17, falls back to index 14, which is
        // ic_torrilio_06.
        return level >= 1 && level <= levelIconIds.length
                ? levelIconIds[level - 1]
                : levelIconIds[levelIconIds.length - 2];
    }

    public static void loadPixelatedImage(SimpleDraweeView draweeView, String imageUrl) {
        try {
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
            // The postprocessor is applied to the decoded image before it is shown.
            requestBuilder.setPostprocessor(new CustomPixelationprocessor(draweeView.getContext()));
            ImageRequest req = requestBuilder.build();
            AbstractDraweeControllerBuilder client = Fresco.newDraweeControllerBuilder();
            // Passing the current controller lets Fresco reuse it instead of building a fresh one.
            client.setOldController(draweeView.getController());
            client.setImageRequest(req);
            draweeView.setController(client.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
