/*
 * Shows a bottom sheet grid with one cell per moji type, merging each type's built-in drawable
 * with any image the current user saved locally, and posts a chosen moji as a comment on the given
 * moment. show() builds the sheet, fills list from TorriLioUtil.emojis and SharedPreferences, then
 * attaches MojiListAdapter, which shares that same list. Cells either send the user's image or
 * open TorriLioPreviewDialog, whose result updates the shared list, refreshes the grid and is
 * saved under a per-user key. A single isClick flag debounces every cell action.
 */
package com.lanredor.kaka.business.torrilio;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.camera.upload.UploadManager;
import com.lanredor.kaka.network.torrilio.TorrilioData;
import com.lanredor.kaka.network.publishmoji.PublishMojiResponse;
import com.lanredor.kaka.prefs.SavedObject;
import com.lanredor.kaka.util.Cu;
import com.lanredor.kaka.util.ImageKit;
import com.lanredor.kaka.util.MetricsUtil;
import com.lanredor.kaka.util.ThreadUtil;
import com.lanredor.kaka.util.Toast;
import com.lanredor.kaka.util.ViewUtil;
import com.lanredor.kaka.widgets.MenuSheet;
import com.lanredor.kaka.widgets.v.BAdapter;
import com.lanredor.kaka.widgets.v.VDraweeView;
import com.lanredor.kaka.widgets.v.VImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.rx.RxSchedulers;

/**
 * Bottom sheet listing every moji type from TorriLioUtil.emojis, showing either the built-in
 * drawable or the user's own saved image, and posting a chosen moji as a comment on momentId.
 */
public class TorriLioCommentDialog {

    /**
     * Optional; when it is null, a successful send only dismisses the sheet.
     */
    private TorriLioCommentDialog.onSendMojiListener listener;
    private Activity act;
    private String momentId;
    /**
     * Null until show() runs; sendComment dismisses it on success, and sends are only triggered
     * from grid cells created inside show().
     */
    public MenuSheet sheet;
    /**
     * Shared by reference with MojiListAdapter, so edits made by the preview callback appear after
     * notifyDataSetChanged.
     */
    private List<TorrilioData> list = new ArrayList<>();
    private GridView gridView;
    /**
     * Debounce flag shared by all cells: it is set true for 300 ms after any handled tap or
     * long-press, and during that time every cell's actions are ignored.
     */
    private boolean isClick = false;
    /**
     * Read once at construction; it prefixes every local storage key, so saved mojis are kept per
     * user.
     */
    private final String uid = App.getInstance().getUserInfo().getUid();

    public TorriLioCommentDialog(Activity act, String momentId) {
        this(act, momentId, null);
    }

    public TorriLioCommentDialog(Activity act, String momentId, TorriLioCommentDialog.onSendMojiListener listener) {
        this.act = act;
        this.momentId = momentId;
        this.listener = listener;
    }

    /**
     * Builds one entry per key of TorriLioUtil.emojis, in HashMap iteration order, not ascending id.
     * Each call appends to list, so calling show() twice on the same instance duplicates every
     * cell.
     */
    private void initData() {
        Set<Map.Entry<Integer, Integer>> entries = TorriLioUtil.emojis.entrySet();
        for (Map.Entry<Integer, Integer> entry : entries) {
            TorrilioData torrilioData = new TorrilioData();

            // 设置 id
            torrilioData.setId(entry.getKey());

            // 读取本地缓存的moji
            SavedObject<TorrilioData> localKmojiData = new SavedLocalTorrilioData(uid + "_emojiSaved_" + entry.getKey(), null);
            if (localKmojiData.get() != null) {
                // Image and url are copied separately and only when non-empty, so a stored entry
                // with an empty url still displays the built-in drawable.
                if (!TextUtils.isEmpty(localKmojiData.get().getImage())) {
                    torrilioData.setImage(localKmojiData.get().getImage());
                }

                if (!TextUtils.isEmpty(localKmojiData.get().getUrl())) {
                    torrilioData.setUrl(localKmojiData.get().getUrl());
                }
            }
            list.add(torrilioData);
        }

    }

    private void initMojiView(MenuSheet sheet) {
        gridView = sheet.findViewById(R.id.moji_grid_view);
        // The adapter receives the same list instance that initData fills.
        gridView.setAdapter(new MojiListAdapter(list));

    }

    public void show() {
        sheet = new MenuSheet.Builder(act)
                .setFixHeight(MetricsUtil.dp(400))
                .setMenuBarTitle("咔moji")
                .setMenuBarTitleIcon(-1)
                .setMenuBarTitleColor(Color.WHITE)
                .setMenuBarBackground(R.drawable.common_view_menubar_bg_black)
                .setHeaderLayoutId(R.layout.menu_moji_list)
                .build();
        // initData runs before initMojiView so the adapter already holds every entry when it is
        // attached to the grid.
        initData();
        initMojiView(sheet);
        sheet.show();
    }

    /**
     * Binds each TorrilioData to a moji_item_layout cell and routes its taps and long-presses
     * either to sending or to the preview dialog.
     */
    public class MojiListAdapter extends BAdapter<TorrilioData> {

        private List<TorrilioData> list;

        public MojiListAdapter(List<TorrilioData> list) {
            this.list = list;
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public View inflate(ViewGroup parent, int co) {
            // Inflated without a parent, so the layout params declared on the XML root are not
            // applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moji_item_layout, null);
            return view;
        }

        @Override
        public void adapt(View v, TorrilioData obj, int position, int co) {
            VImage imageMoji = v.findViewById(R.id.image_moji);
            RelativeLayout rlUserMoji = v.findViewById(R.id.rl_user_moji);

            AppCompatImageView imageTorrilioSmall = v.findViewById(R.id.image_moji_small);
            VDraweeView imageMojiUser = v.findViewById(R.id.image_moji_user);

            // Unboxing assumes obj's id is a key of TorriLioUtil.emojis, which holds because
            // initData creates entries only from those keys; the built-in drawable is always set
            // on both the large and the small image.
            int temp = TorriLioUtil.emojis.get(obj.getId());
            imageMoji.setImageResource(temp);
            imageTorrilioSmall.setImageResource(temp);

            // A non-empty url means the user saved their own image: the large built-in image is
            // hidden and the user-image container is shown instead.
            if (!TextUtils.isEmpty(obj.getUrl())) {

                imageMoji.setVisibility(View.GONE);
                rlUserMoji.setVisibility(View.VISIBLE);

                imageMojiUser.setVisibility(View.VISIBLE);
                imageMojiUser.setImageURI(Uri.parse(obj.getUrl()));

            } else {
                imageMoji.setVisibility(View.VISIBLE);
                rlUserMoji.setVisibility(View.GONE);
                imageMojiUser.setVisibility(View.GONE);
            }

            // Listeners are reassigned on each call so they capture this call's obj; tapping the
            // user image sends it, and long-pressing it opens the preview to change it.
            ViewUtil.singleClickListener(imageMojiUser, view -> {
                onSendClick(obj, view);   // 发送moji
            });
            imageMojiUser.setOnLongClickListener(v1 -> {
                return onSendLongClick(obj, v1);   // 长按，设置moji
            });

            ViewUtil.singleClickListener(imageMoji, view -> {
                onPreviewClick(obj, view);   // 预览moji
            });
            imageMoji.setOnLongClickListener(v2 -> {
                return onPreviewLongClick(obj, v2);
            });
        }

        /**
         * Sends the stored image value, not the url, together with the moji type.
         */
        private void onSendClick(TorrilioData data, View view) {
            if (isClick) {
                return;
            }
            sendComment(momentId, data.getImage(), data.getId());
            resetClickable();
        }

        private boolean onSendLongClick(TorrilioData data, View view) {
            // Returns true even when suppressed, so the long-press stays consumed.
            if (isClick) {
                return true;
            }
            showTorrilioPreviewDialog(data.getId());
            resetClickable();
            return true;
        }

        private void onPreviewClick(TorrilioData data, View view) {
            if (isClick) {
                return;
            }
            showTorrilioPreviewDialog(data.getId());
            resetClickable();
        }

        private boolean onPreviewLongClick(TorrilioData data, View view) {
            if (isClick) {
                return true;
            }
            showTorrilioPreviewDialog(data.getId());
            resetClickable();
            return true;
        }

        private void clearClickable() {
            isClick = false;
        }

        /**
         * Blocks every cell for 300 ms; for example, a second tap 100 ms after a send is dropped,
         * while one at 350 ms goes through.
         */
        private void resetClickable() {
            isClick = true;
            ThreadUtil.postDelayed(() -> clearClickable(), 300);
        }

        /**
         * The callback updates the list entry whose id equals mojiType and displays
         * ImageKit.buildMomentUrl(image) as its url. It then saves the callback's own url locally,
         * so the stored url and the displayed url come from different sources.
         */
        private void showTorrilioPreviewDialog(int mojiType) {
            new TorriLioPreviewDialog(act, mojiType, (image, url) -> {
                TorrilioData data = Cu.find(list, item -> item.getId() == mojiType);
                data.setImage(image);
                data.setUrl(ImageKit.buildMomentUrl(image));
                notifyDataSetChanged();
                saveLocalData(mojiType, image, url);
            }).show();
        }

        private void saveLocalData(int mojiType, String image, String baseUrl) {
            // Uses the same key format as initData; an existing stored entry is reused, so only
            // its url, id and image are overwritten.
            SavedObject<TorrilioData> localKmojiData = new SavedLocalTorrilioData(uid + "_emojiSaved_" + mojiType, null);
            TorrilioData data = localKmojiData.get();
            if (data == null) {
                data = new TorrilioData();
            }
            data.setUrl(baseUrl);
            data.setId(mojiType);
            data.setImage(image);
            localKmojiData.put(data);
        }

    }


    /**
     * Posts moment_id, moji_type and image through UploadManager.publishMoji on the schedulers
     * given by RxSchedulers.applySchedulers.
     */
    private void sendComment(String id, String imageStr, int mojiType) {

        HashMap<String, String> args = new HashMap<>();
        args.put("moment_id", id);
        args.put("moji_type", String.valueOf(mojiType));
        args.put("image", imageStr);

        UploadManager
                .publishMoji(args)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    // An ec of 0 means success: the listener receives the new moji id from the
                    // response data and the sheet closes. Otherwise the server message em is
                    // shown, or a generic failure toast when em is empty or there is no response.
                    if (response != null && response.getEc() == 0) {
                        if (listener != null) {
                            listener.onFinishSendMoji(id, mojiType, imageStr, response.getData().getMojiId());
                        }
                        sheet.dismiss();
                    } else {
                        if (response != null && !TextUtils.isEmpty(response.getEm())) {
                            Toast.alert(response.getEm());
                        } else {
                            Toast.alert("评论失败");
                        }
                    }
                }, e -> {
                    // 失败提示
                    TorriLioCommentDialog.showSendError(e);
                });

    }

    /**
     * The throwable itself is not shown; every request error gives the same failure toast as an
     * empty server message.
     */
    private static void showSendError(Throwable e) {
        Toast.alert("评论失败");
    }

    public interface onSendMojiListener {
        void onFinishSendMoji(String momentId, int mojiType, String image,String mojiId);
    }

}
