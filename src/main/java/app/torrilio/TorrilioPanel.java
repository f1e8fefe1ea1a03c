/*
 * Builds and runs the torrilio grid for one moment, where each cell either publishes its captured
 * image as a reaction or opens a camera preview to capture a new one. A tap on a cell that has a
 * URL calls publishMoji2. Its reply returns to onPublished, which passes the new moji id to the
 * listener and closes the dialog. A capture replaces the cell's image and URL, refreshes the grid,
 * saves the data locally under a per-user key and a legacy key, and submits it to the server.
 * loadSavedTorrilio and saveHistory read and fill the same local store.
 */
package app.torrilio;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.KakaUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.torrilio.TorriLioPreviewDialog;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.torrilio.TorrilioData;
import com.lanredor.kaka.network.publishmoji.PublishMojiResponse;
import com.lanredor.kaka.network.timeline.TorrilioItem;
import com.lanredor.kaka.network.timeline_torrilio.HistoryKMojiResponse;
import com.lanredor.kaka.widgets.v.BAdapter;
import com.lanredor.kaka.widgets.v.VDraweeView;
import com.lanredor.kaka.widgets.v.VImage;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.settings.SettingsStore;
import app.storage.CachedPreference;
import app.util3.ActivityUtils;
import app.util3.AsyncTaskUtils;
import app.util3.CollectionUtil;
import app.util3.GsonUtils;
import app.util3.ImageUtils2;
import app.util3.ToastUtils;
import app.util6.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.rx.RxSchedulers;

/**
 * torrilio 功能都封装在这里，对外提供简单的调用。
 */
public class TorrilioPanel {
    /**
     * Owns the state for one moment's torrilio sheet; clicksBlocked is shared by every grid cell, so
     * a tap on one cell blocks all of them.
     */
    public Activity activity;
    /**
     * Every publish from this panel targets this moment.
     */
    public String momentId;
    /**
     * Receives successful publishes. When it is null, only the dialog is closed.
     */
    public TorrilioListener listener;
    public List<TorrilioData> torrilioList = new ArrayList<>();
    public GridView gridView;
    /**
     * Closed after a successful publish, so it must be assigned before a publish can succeed.
     */
    public BottomSheetDialog dialog;
    public boolean clicksBlocked = false;

    public TorrilioPanel(Activity activity, String momentId, TorrilioListener listener) {
        this.activity = activity;
        this.momentId = momentId;
        this.listener = listener;
    }

    public void onPublished(String momentId, int mojiType, String imageKey, PublishMojiResponse response) {
        // A null or non-zero reply shows the server message when there is one, and otherwise a
        // generic failure toast. The dialog stays open in both cases.
        if (response == null || response.getEc() != 0) {
            if (response != null && !TextUtils.isEmpty(response.getEm())) {
                ToastUtils.showToast(response.getEm());
            } else {
                ToastUtils.showToast("评论失败");
            }
            return;
        }
        if (listener != null) {
            // A success reply is expected to carry data with a moji id.
            String mojiId = response.getData().getMojiId();
            listener.onPublishResult(momentId, mojiType, imageKey, mojiId);
        }
        dialog.dismiss();
    }

    public interface TorrilioListener {
        /**
         * 上传结果回调
         *
         * @param momentId  momentId
         * @param mojiType  kamoji类型
         * @param imageKey  图片key
         * @param commentId 后台返回的mojiId
         */
        void onPublishResult(String momentId, int mojiType, String imageKey, String commentId);
    }

    /**
     * Grid adapter over the panel's torrilio list; it is an inner class so the click handlers can
     * read momentId and clicksBlocked.
     */
    public class TorrilioAdapter2 extends BAdapter {
        public List<TorrilioData> items;

        public TorrilioAdapter2(List<TorrilioData> items) {
            this.items = items;
        }

        @Override
        public View createView(ViewGroup parent, int type) {
            // Inflating with a null parent means the layout params from the item's XML root are
            // not applied.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.moji_panel_item, null);
        }

        @Override
        public void bindView(View v, Object item, int position, int type) {
            TorrilioData torrilioData = (TorrilioData) item;
            VImage bgImg = v.findViewById(R.id.torrilio_bg_img);
            RelativeLayout decorLayout = v.findViewById(R.id.decor_layout);
            AppCompatImageView decorImg = v.findViewById(R.id.decor_img);
            VDraweeView dynamicImg = v.findViewById(R.id.torrilio_click_img);
            // Unboxing throws if the id has no entry in TorrilioIconMap, so every torrilio id shown
            // needs an icon mapping.
            int resourceId = TorrilioIconMap.icons.get(torrilioData.getId());
            // The same icon is used for the static background and for the decor frame around the
            // dynamic image.
            bgImg.setImageResource(resourceId);
            decorImg.setImageResource(resourceId);
            //有url时显示动态图，否则显示默认静态图
            if (!TextUtils.isEmpty(torrilioData.getUrl())) {
                bgImg.setVisibility(View.GONE);
                decorLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(decorLayout, View.VISIBLE);
                dynamicImg.setVisibility(View.VISIBLE);
                dynamicImg.setImageURI(Uri.parse(torrilioData.getUrl()));
            } else {
                bgImg.setVisibility(View.VISIBLE);
                decorLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(decorLayout, View.GONE);
                dynamicImg.setVisibility(View.GONE);
            }

            //处理点击事件
            ActivityUtils.setOnClickListener(dynamicImg, v1 -> {
                VdsAgent.lambdaOnClick(v1);
                if (clicksBlocked) return;
                TorrilioPanel.publishMoji2(TorrilioPanel.this, momentId, torrilioData.getImage(), torrilioData.getId());
                blockClicksBriefly();
            });
            // A long press on either image opens capture. Returning true consumes the press, so no
            // click follows it.
            dynamicImg.setOnLongClickListener(v1 -> {
                if (clicksBlocked) return true;
                showCapturePreview(torrilioData.getId());
                blockClicksBriefly();
                return true;
            });
            ActivityUtils.setOnClickListener(bgImg, v12 -> {
                VdsAgent.lambdaOnClick(v12);
                if (clicksBlocked) return;
                showCapturePreview(torrilioData.getId());
                blockClicksBriefly();
            });
            bgImg.setOnLongClickListener(v12 -> {
                if (clicksBlocked) return true;
                showCapturePreview(torrilioData.getId());
                blockClicksBriefly();
                return true;
            });
        }

        /**
         * Sets the shared flag and clears it 300 ms later on the main handler. Every listener
         * checks the flag first, so a second tap on any cell within that window is ignored.
         */
        public final void blockClicksBriefly() {
            clicksBlocked = true;
            Runnable runnable = () -> clicksBlocked = false;
            AsyncTaskUtils.mainHandler.postDelayed(runnable, 300);
        }

        /**
         * The callback runs after a capture and updates the cell, saves the result locally and
         * uploads it. Camera permission is requested right after the dialog is built, and the open
         * is tracked.
         */
        public final void showCapturePreview(int torrilioId) {
            TorriLioPreviewDialog previewDialog = new TorriLioPreviewDialog(activity, torrilioId, (imageKey, url) -> {
                //拍完之后替换缩略图
                TorrilioData embed = CollectionUtil.findFirst(items, k -> k.getId() == torrilioId);
                // findFirst is assumed to match because torrilioId came from an item in this list; a
                // miss would throw here.
                embed.setImage(imageKey);
                // The shown URL is rebuilt from imageKey, so the refresh below switches the cell
                // to its dynamic image. The saved copy stores the url that the dialog returned.
                embed.setUrl(ImageUtils2.getMomentLargeUrl(imageKey));
                notifyDataSetChanged();
                //保存到本地并上传服务器
                saveTorrilio(torrilioId, imageKey, url);
                // Both the result and the errors of the server submit are ignored.
                NetServices.request(NetServices.getKaServerApi().submitCaptureKmoji(torrilioId, imageKey), v -> {
                }, v -> {
                });
            });
            previewDialog.requestCameraPermission();
            TrackEvent.TORRILIO_CAPTURE_OPEN.track(TrackPage.TORRILIO_CAPTURE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are positions, so they are not stable when the list changes.
            return position;
        }
    }

    /**
     * Sends the publish as multipart fields; the reply or error is delivered through the scheduler
     * from RxSchedulers.applySchedulers().
     */
    public static void publishMoji2(TorrilioPanel panel, String momentId, String key, int torrilioType){
        HashMap<String, String> param = new HashMap<>();
        // The keys are the server's form field names, and the type id is sent as its decimal
        // string.
        param.put("moment_id", momentId);
        param.put("moji_type", String.valueOf(torrilioType));
        param.put("image", key);
        // The flat map is converted to multipart parts before the request is made.
        HashMap mPublishCommentRequest = KakaUtils.toMultipartMap(param);
        NetServices.getKaServerApi().publishMoji(mPublishCommentRequest).compose(RxSchedulers.applySchedulers())
                .subscribe(v ->
                           panel.onPublished(momentId, torrilioType, key, (PublishMojiResponse) v),
                           CommentErrorToast.INSTANCE);

    }

    /**
     * 读取保存的kamoji信息
     *
     * @param torrilioId kamoji类型
     */
    public static TorrilioData loadSavedTorrilio(String torrilioId) {
        // The per-user key is read first. For example, uid u1 with id 4 reads "u1_emojiSaved_4".
        TorrilioData savedFromPref = new TorrilioDataCache(App.instance.getUid2() + "_emojiSaved_" + torrilioId, null).get();
        if (savedFromPref != null) {
            return savedFromPref;
        } else {
            //尝试读取旧的数据
            SettingsStore.checkLoggedIn();
            // Falls back to the legacy key without the uid prefix in the user preferences. An
            // empty or absent value gives null.
            String oldSavedValue = SettingsStore.userPrefs.getString("_emojiSaved_" + torrilioId, "");
            if (!StringUtils.isEmpty(oldSavedValue)) {
                // Legacy JSON is returned as parsed and is not copied into the per-user cache.
                return GsonUtils.fromJson(oldSavedValue, TorrilioData.class);
            }
            return null;
        }
    }

    public static void saveHistory(HistoryKMojiResponse response) {
        // Data is stored only when ec is 0 and the list is not empty. Each item is saved under its
        // moji type, with a URL derived from its image key.
        if (response.getEc() == 0 && !CollectionUtil.isNullOrEmpty(response.getKmojiData().getList())) {
            for (TorrilioItem item : response.getKmojiData().getList()) {
                saveTorrilio(item.getMojiType(), item.getImage(), ImageUtils2.getMomentLargeUrl(item.getImage()));
            }
        }
    }

    /**
     * Writes both the per-user cache entry and the legacy unprefixed key, so either lookup in
     * loadSavedTorrilio finds it; failures of the legacy write are swallowed.
     */
    public static void saveTorrilio(int id, String key, String url) {

        // The existing entry is read first, so fields not overwritten below keep their stored
        // values.
        CachedPreference<TorrilioData> cache = new TorrilioDataCache(App.instance.getUid2() + "_emojiSaved_" + id, null);
        TorrilioData torrilioData = cache.get();
        if (torrilioData == null) {
            torrilioData = new TorrilioData();
        }
        // The URL, id and image are overwritten, and the same object is then written to the cache
        // and, as JSON, to the legacy key.
        torrilioData.setUrl(url);
        torrilioData.setId(id);
        torrilioData.setImage(key);
        cache.set(torrilioData);

        // The legacy key lacks the uid prefix that the cache key uses, which matches the fallback
        // in loadSavedTorrilio.
        String SHARED_PREFERENCE_USER_NAME = "_emojiSaved_" + id;
        String valueStr = GsonUtils.toJson(torrilioData);
        SettingsStore.checkLoggedIn();
        try {

            SharedPreferences.Editor editor = SettingsStore.userPrefs.edit();
            editor.putString(SHARED_PREFERENCE_USER_NAME, valueStr);
            // commit writes synchronously on the calling thread. Any throwable from this legacy
            // write is swallowed, and the cache write above still stands.
            editor.commit();
        } catch (Throwable e) {
        }
    }
}
