/*
 * Sends shares to WeChat through its open SDK. share takes at most one route, checked in this
 * order: a local image file, a text-only message, a mini program card via shareMiniProgram, or
 * else a web page card. That card's thumbnail comes from the in-memory cover bitmap or from a
 * cover downloaded into the cache directory. Each route builds a SendMessageToWX.Req with an id
 * from buildTransaction and sends it through getApi, which registers the SDK client on first use.
 * share stores its input in the inherited shareData, and the web route keeps its loading dialog in
 * progressDialog.
 */
package app.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import app.util.KakaUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.from_genz.CommonProgressBarDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util2.Utils;
import app.util3.ImageUtil;
import app.share3.InvitationInfo;
import app.share3.ShareUtils;
import app.share2.ShareInfo;
import app.sharechannel.ShareChannel;
import app.filter.download.DownloadCallback;
import app.filter.download.DownloadManager;

import okhttp3.Call;
import okhttp3.Request;

public final class WeChatShareHelper extends BaseShareHandler {


    /**
     * Returns the single instance created when WeChatInstanceHolder is first loaded.
     */
    public static  WeChatShareHelper getInstance() {
        return  WeChatShareHelper.WeChatInstanceHolder.INSTANCE;
    }

    /**
     * Thumbnail width used by every share route: half the shorter screen side, fixed at class
     * load. On a 1080x2340 screen it is 540.
     */
    public static final int thumbSize = Math.min(KakaUtils.getScreenWidth(), KakaUtils.getScreenHeight()) / 2;


    /**
     * SDK client; it stays null until register runs, which getApi triggers when needed.
     */
    public IWXAPI api;

    /**
     * Registers lazily with App.instance, so callers can send without calling register first.
     */
    public IWXAPI getApi() {
        if (api == null) {
            this.register(App.instance);
        }
        return this.api;
    }

    /**
     * Builds a request transaction id from the type followed by the current millisecond clock
     * value; a null type gives the millis alone.
     */
    public final String buildTransaction(String type) {
        String str;
        if (type == null) {
            str = String.valueOf(System.currentTimeMillis());
        } else {
            str = Utils.newBuilderString(type).append(System.currentTimeMillis()).toString();
        }
        return  str;
    }


    /**
     * Creates the SDK client and registers the app id. It also registers a receiver that registers
     * the app id again whenever the SDK refresh broadcast arrives. Each call replaces api and adds
     * another receiver.
     */
    public void register(Context context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                VdsAgent.onBroadcastReceiver(this, context, intent);
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        String _WXAPI_BROADCAST = "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP";
        context.registerReceiver(receiver, new IntentFilter(_WXAPI_BROADCAST));
    }

    public void share(Activity activity, ShareInfo shareInfo) {
        shareData = shareInfo;
        boolean needReturn = false;
        WXMediaMessage textMessage;
        // A local image path wins over every other route. If the file does not decode, decodeFile
        // gives null, shareImage sends nothing, and share still returns here.
        if (!TextUtils.isEmpty(shareInfo.getLocalImageUrl())) {
            Bitmap localBitmap = BitmapFactory.decodeFile(shareInfo.getLocalImageUrl());
            shareImage(shareInfo, localBitmap);
            needReturn = true;
        }

        if (needReturn) {
            return;
        }

        if (shareInfo.isOnlyText()) {
            // Text shares also put the text on the clipboard before sending.
            KakaUtils.copyToClipboard("ShareInviteCodeFragment.shareInviteCodeClipLabel", shareInfo.onlyTextShare);
            WXTextObject textObject = new WXTextObject();
            textObject.text = shareInfo.onlyTextShare;
            textMessage = new WXMediaMessage();
            textMessage.mediaObject = textObject;
            textMessage.description = shareInfo.onlyTextShare;
            SendMessageToWX.Req textReq = new SendMessageToWX.Req();
            String textType = "text";
            textReq.transaction = buildTransaction(textType);
            textReq.message = textMessage;
            // Scene is 1 only for the WECHAT_FRIEND channel and 0 for any other.
            textReq.scene = shareInfo.shareChannel == ShareChannel.WECHAT_FRIEND ? 1 : 0;
            this.getApi().sendReq(textReq);
            needReturn = true;
        }

        if (needReturn) {
            return;
        }

        // A true result means shareMiniProgram took the share, including its type 2 and type 3
        // routes.
        if (shareMiniProgram(shareInfo)) {
            return;
        }

        // The web route shows a cancelable loading dialog; the only dismiss call is in the
        // download listener below.
        CommonProgressBarDialog.Builder dialogBuilder = new CommonProgressBarDialog.Builder(activity);
        dialogBuilder.message = "";
        dialogBuilder.cancelable = true;
        dialogBuilder.backgroundResId = R.drawable.bg_loading_dialog;
        CommonProgressBarDialog dialog = dialogBuilder.create();
        progressDialog = dialog;
        dialog.show();
        VdsAgent.showDialog(dialog);

        WXWebpageObject webpageObject = new WXWebpageObject();
        String url = shareInfo.getShareDataType().getShareUrl(shareInfo);
        // Adds the sharer's uid once, joined with "&": "p?id=7" with uid 42 becomes
        // "p?id=7&shareUid=42". A url already containing "shareUid" is left as is.
        if (shareInfo.isAppendShareUid() && !url.contains("shareUid")) {
            url = Utils.buildString2(url, "&shareUid=").append(App.instance.getUid2()).toString();
        }
        webpageObject.webpageUrl = url;
        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = shareInfo.getShareDataType().getShareTitle(shareInfo);
        mediaMessage.description = shareInfo.getShareDataType().getShareSubTitle(shareInfo);
        // With an in-memory cover, the card is sent at once and nothing is downloaded.
        if (shareInfo.coverBitmap != null) {
            int thumbHeight = thumbSize;
            // Height keeps the cover's aspect ratio at width thumbSize, multiplying before
            // dividing. A 1000x500 cover with thumbSize 540 gives 500*540/1000 = 270. A zero side
            // leaves a square thumbSize thumbnail.
            if (shareInfo.coverBitmap.getHeight() > 0 && shareInfo.coverBitmap.getWidth() > 0) {
                thumbHeight = shareInfo.coverBitmap.getHeight() * thumbSize / shareInfo.coverBitmap.getWidth();
            }
            Bitmap scaledCover = Bitmap.createScaledBitmap(shareInfo.coverBitmap, thumbSize, thumbHeight, true);
            mediaMessage.thumbData = KakaUtils.compressToJpeg(scaledCover);

            SendMessageToWX.Req webReq = new SendMessageToWX.Req();
            String webType = "web";
            webReq.transaction = buildTransaction(webType);
            webReq.message = mediaMessage;
            webReq.scene = shareInfo.shareChannel == ShareChannel.WECHAT_FRIEND ? 1 : 0;
            this.getApi().sendReq(webReq);
        } else {
            String cover = shareInfo.getShareDataType().getShareCover(shareInfo);
            // Without a cover URL nothing is sent.
            if (TextUtils.isEmpty(cover)) {
                return;
            }

            // The cache file is named after the URL's last path segment, so ".../img/a.jpg"
            // becomes a.jpg in the cache directory. A URL with no path segments makes get(-1)
            // throw.
            String localPath = KakaUtils.getCacheDirPath() + "/" + (String) Uri.parse(cover).getPathSegments().get(Uri.parse(cover).getPathSegments().size() - 1);
            // Downloads the cover first, then shares the web page with it as thumbnail
            DownloadManager.Listener listener = new DownloadManager.Listener() {

                @Override
                public android.app.Dialog getDialog() {
                    // Returns the field at call time, so it is whichever dialog share stored most
                    // recently.
                    return progressDialog;
                }

                @Override
                public void onFinished() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    if (TextUtils.isEmpty(localPath)) {
                        return;
                    }

                    // Decodes the file at localPath, the path handed to DownloadCallback, then
                    // scales it the same way as the in-memory cover.
                    Bitmap bitmap = BitmapFactory.decodeFile(localPath);
                    // A downloaded file that does not decode as an image is not sent.
                    if (bitmap == null) {
                        return;
                    }
                    int height = thumbSize;
                    if (bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
                        height = thumbSize * bitmap.getHeight() / bitmap.getWidth();
                    }
                    Bitmap thumbData = Bitmap.createScaledBitmap(bitmap, thumbSize, height, true);
                    mediaMessage.thumbData = KakaUtils.compressToJpeg(thumbData);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    String transactionType = "web";
                    req.transaction = buildTransaction(transactionType);
                    req.message = mediaMessage;
                    req.scene = shareInfo.shareChannel == ShareChannel.WECHAT_FRIEND ? 1 : 0;
                    getApi().sendReq(req);
                }

            };
            // Creates the shared DownloadManager on first use.
            if (DownloadManager.instance == null) {
                DownloadManager.instance = new DownloadManager();
            }
            DownloadManager downloadManager = DownloadManager.instance;
            // Records the cover URL in the manager's active set under its lock, before the request
            // is queued.
            synchronized (downloadManager.lock) {
                downloadManager.active.add(cover);
            }

            Request.Builder builder = new Request.Builder();
            builder.url(cover);
            Request request = builder.build();
            // The request is queued asynchronously on the manager's OkHttp client.
            // DownloadCallback receives the listener, the URL and the target path.
            Call call = downloadManager.client.newCall(request);
            DownloadCallback callback = new DownloadCallback(downloadManager, listener, cover, localPath);
            call.enqueue(callback);
        }
    }

    /**
     * Sends the full bitmap as an image message with a thumbnail of width thumbSize; a null bitmap
     * sends nothing.
     */
    public final void shareImage(ShareInfo shareInfo, Bitmap shareBitmap) {
        if (shareBitmap == null) {
            return;
        }
        WXImageObject imageObject = new WXImageObject(shareBitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;
        int thumbHeight = thumbSize;
        if (shareBitmap.getHeight() > 0 && shareBitmap.getWidth() > 0) {
            // Same aspect-keeping height as the web route: an 800x1200 bitmap with thumbSize 540
            // gives 540*1200/800 = 810.
            thumbHeight = thumbSize * shareBitmap.getHeight() / shareBitmap.getWidth();
        }
        Bitmap thumbData = Bitmap.createScaledBitmap(shareBitmap, thumbSize, thumbHeight, true);
        message.thumbData = KakaUtils.compressToJpeg(thumbData);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        String imageType = "image";
        req.transaction = buildTransaction(imageType);
        req.message = message;
        req.scene = shareInfo.shareChannel == ShareChannel.WECHAT_FRIEND ? 1 : 0;
        getApi().sendReq(req);
    }

    /**
     * Returns true when it took the share: type 2, type 3, or a sent mini program card. It returns
     * false when there is no shareBean, or when another type has no cover bitmap, so share falls
     * through to the web page route.
     */
    public boolean shareMiniProgram(ShareInfo shareInfo) {
        InvitationInfo shareBean = shareInfo.shareBean;
        if (shareBean == null) {
            return false;
        }
        InvitationInfo.MiniProgram miniProgram = shareBean.getMiniProgram();
        // Type 2 shares the cover as a plain image. Type 3 hands it to the general share utility.
        // A null cover is not sent: shareImage returns early and type 3 ends in the no-image toast.
        if (miniProgram.getShareType() == 2) {
            shareImage(shareInfo, shareInfo.coverBitmap);
            return true;
        } else if (miniProgram.getShareType() == 3) {
            ShareUtils.shareBitmap(shareInfo.coverBitmap);
            return true;
        } else if (shareInfo.coverBitmap == null) {
            return false;
        } else {
            // Card fields come from the mini program data: page URL, id as userName, path and
            // type.
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = miniProgram.getWebpage();
            miniProgramObj.miniprogramType = 0;
            miniProgramObj.userName = miniProgram.getId();
            miniProgramObj.path = miniProgram.getPath();
            miniProgramObj.miniprogramType = miniProgram.getType();
            WXMediaMessage  message = new WXMediaMessage(miniProgramObj);
            message.title = miniProgram.getTitle();
            message.description = "";
            int height = thumbSize;
            if (shareInfo.coverBitmap.getHeight() > 0 && shareInfo.coverBitmap.getWidth() > 0) {
                height = thumbSize * shareInfo.coverBitmap.getHeight() / shareInfo.coverBitmap.getWidth();
            }
            // Scales and center-crops the cover to thumbSize by the aspect-kept height, then cuts
            // the middle 4:3 band out of that result.
            Bitmap thumbBmp = ImageUtil.centerCropScale(shareInfo.coverBitmap, thumbSize, height);
            // Width is capped at height/0.75, and the value named croppedHeight is really the top
            // offset. A 540x540 thumbnail gives width min(540, 720) = 540, x 0, top (540-405)/2 =
            // 67 and height 405. A 540x270 one gives width 360, x 90, top 0 and height 270.
            int croppedWidth = Math.min(thumbBmp.getWidth(), (int) ((float) thumbBmp.getHeight() / 0.75F));
            int croppedX = (thumbBmp.getWidth() - croppedWidth) / 2;
            // Centred crop with a 4:3 aspect ratio
            int croppedHeight = (int) (((float) thumbBmp.getHeight() - (float) croppedWidth * 0.75F) / 2.0F);
            message.thumbData = KakaUtils.compressToJpeg(Bitmap.createBitmap(thumbBmp, croppedX, croppedHeight, croppedWidth, (int) ((float) croppedWidth * 0.75F)));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            String transactionType = "miniProgram";
            req.transaction = buildTransaction(transactionType);
            req.message = message;
            // Mini program cards always use scene 0, whatever the channel.
            req.scene = 0;
            getApi().sendReq(req);
            return true;
        }
    }

    /**
     * Holds the singleton; the JVM creates it when getInstance first touches this class.
     */
    public static final class WeChatInstanceHolder {

        public static final WeChatShareHelper INSTANCE = new WeChatShareHelper();

    }

}
