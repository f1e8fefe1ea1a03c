/*
 * Holds what one share action needs: its scene, text, channel, invitation data and an optional
 * local image. handleCreateSharePicture captures a view and rounds its corners, then writes the
 * result as a PNG in the cache directory off the main thread and passes the outcome to a callback.
 * initLocalImageUrl calls it and keeps the result, which isOnlyImage then checks.
 */
package app.share2;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import app.util.KakaUtils;

import app.sharechannel.ShareChannel;
import app.util3.Callback;
import app.share3.ShareUtils;
import app.share3.InvitationInfo;

import java.io.File;
import java.io.Serializable;
import java.util.UUID;

public class ShareInfo implements Serializable {
    public ShareScene shareDataType;
    public String onlyTextShare;
    // 剪切板文案内容
    public String shearPlateText;
    public ShareChannel shareChannel;
    public InvitationInfo shareBean = new InvitationInfo();
    public String localImageUrl;
    public boolean appendShareUid = true;
    public int index;
    public Bitmap coverBitmap;

    public ShareInfo(ShareScene shareDataType) {
        this.shareDataType = shareDataType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public ShareScene getShareDataType() {
        return shareDataType;
    }

    public void handleCreateSharePicture(View view, int cornerRadius, Callback<String> callback) {
        Bitmap bitmap = ShareUtils.captureViewBitmap(view);
        // A failed capture reports an empty string, so initLocalImageUrl stores "" and isOnlyImage
        // stays false.
        if(bitmap == null) {
            callback.onCall("");
        } else {
            // The radius is given in dp and converted to pixels first.
            Bitmap finalBitmap = KakaUtils.toRoundedBitmap(bitmap, KakaUtils.dpToPx(cornerRadius), 15);
            KakaUtils.runInBackground(() -> {
                String path = KakaUtils.getCacheDirPath()
                        + "/" + UUID.randomUUID().toString() + ".png";
                return ShareUtils.saveBitmap(finalBitmap, new File(path), Bitmap.CompressFormat.PNG);
            }, callback::onCall);
        }
    }

    public void initLocalImageUrl(final View view, final Callback<String> callback) {
        // Passes radius 0 and stores the path before the caller's callback runs.
        handleCreateSharePicture(view, 0, cover -> {
            localImageUrl = cover;
            callback.onCall(cover);
        });
    }

    public boolean isAppendShareUid() {
        return appendShareUid;
    }


    public boolean isOnlyImage() {
        return !TextUtils.isEmpty(localImageUrl);
    }

    public boolean isOnlyText() {
        return !TextUtils.isEmpty(onlyTextShare);
    }
}
