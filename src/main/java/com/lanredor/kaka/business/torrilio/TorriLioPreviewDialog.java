/*
 * Subclass that keeps the sticker chosen by stickerIndex over the live camera, hides it in the
 * preview, and adds a checkbox that toggles optionChecked. On confirm the photo is uploaded under
 * the moment category, and the returned filename and URL go to the UploadCallback. When the box is
 * checked the photo is also uploaded as album, that filename is sent to userUpdate, and
 * onAvatarUpdated stores the returned avatar on the app user. Capture and confirm also record
 * tracking events.
 */
package com.lanredor.kaka.business.torrilio;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import app.util.KakaUtils;
import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.torrilio.TorrilioIconMap;
import app.util3.ThreadDispatcher;
import app.util3.ToastUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.media.MediaResponse;
import com.lanredor.kaka.network.register.UserUpdateResponse;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welnotec.R;

import java.io.File;

import app.rx.RxSchedulers;

import rx.Observable;

/**
 * Torrilio capture dialog: overlays a sticker during capture and uploads the photo, optionally also
 * as the user's avatar.
 */
public class TorriLioPreviewDialog extends BasePhotoPreviewDialog {

    public interface UploadCallback {
        void onUploaded(String filename, String url);
    }

    /**
     * Key into TorrilioIconMap.icons; it must be present, because bindViews unboxes the lookup
     * result.
     */
    public final int stickerIndex;
    public final UploadCallback callback;
    /**
     * Toggled by the checkbox; it decides which branch onConfirm takes.
     */
    public boolean optionChecked = false;
    public ImageView stickerView;

    public TorriLioPreviewDialog(Activity activity, int torrilioIndex, UploadCallback listener) {
        super(activity);
        this.stickerIndex = torrilioIndex;
        this.callback = listener;
    }

    @Override
    public String getTitleText() {
        return "咔moji";
    }

    @Override
    public void bindViews(View root) {
        // Base views are bound first, then the sticker and checkbox wiring is added on top.
        super.bindViews(root);
        this.stickerView = root.findViewById(R.id.sticker_view);
        this.stickerView.setVisibility(View.VISIBLE);
        Integer res = TorrilioIconMap.icons.get(stickerIndex);
        this.stickerView.setImageResource(res.intValue());

        View checkboxContainer = root.findViewById(R.id.checkbox_container);
        checkboxContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(checkboxContainer, View.VISIBLE);
        View bottomSection = root.findViewById(R.id.capture_bottom_section);
        bottomSection.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(bottomSection, View.VISIBLE);

        ImageView checkboxImage = root.findViewById(R.id.checkbox_image);
        root.findViewById(R.id.checkbox_container).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            optionChecked = !optionChecked;
            checkboxImage.setSelected(optionChecked);
        });
    }

    @Override
    public void onConfirm() {
        if (optionChecked) {
            showLoadingProgressDialog();
            // combineLatest emits only after both uploads have produced a value; both uploads map
            // a response without data to null, which RxJava 1 allows, so each result is
            // null-checked.
            Observable<MediaResponse> body1 = uploadMedia(outputPhoto);
            Observable<MediaResponse> body2 = KakaUtils.uploadFileBlock(outputPhoto, "album")
                    .subscribeOn(rx.schedulers.Schedulers.io()).map(response -> response != null && response.getData() != null ? response : null);

            Observable.combineLatest(body1, body2, Pair::new)
                    .flatMap(pair -> {
                        MediaResponse res1 = pair.first;
                        MediaResponse res2 = pair.second;
                        // A successful moment upload reaches the callback on the main thread
                        // whether or not the album upload worked.
                        if (res1 != null && res1.getEc() == 0 && res1.getData() != null) {
                            String fn1 = res1.getData().getFilename();
                            String url = res1.getData().getUrl();
                            if (callback != null) {
                                ThreadDispatcher.runOnMainThread(() -> callback.onUploaded(fn1, url));
                            }
                        }
                        // Only a successful album upload leads to the profile update, whose reply
                        // goes to onAvatarUpdated.
                        if (res2 != null && res2.getEc() == 0 && res2.getData() != null) {
                            String fn2 = res2.getData().getFilename();
                            return NetServices.getKaServerApi().userUpdate(fn2);
                        }
                        // Otherwise the stream errors, so the loading dialog is dismissed and a
                        // toast is shown.
                        return Observable.<UserUpdateResponse>error(new RuntimeException("album upload"));
                    })
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::onAvatarUpdated, error -> {
                        // In this branch a failure keeps the dialog open.
                        dismissLoadingDialog();
                        ToastUtils.showToast("上传失败");
                    });
        } else {
            showLoadingProgressDialog();
            Observable<MediaResponse> body = uploadMedia(outputPhoto);
            body.compose(RxSchedulers.applySchedulers())
                    .subscribe(
                            response -> {
                                dismissLoadingDialog();
                                // On success the filename and URL are reported, then the dialog
                                // closes with cleanup, which deletes the local photo.
                                if (response != null && response.getEc() == 0 && response.getData() != null) {
                                    String fn = response.getData().getFilename();
                                    String url = response.getData().getUrl();
                                    UploadCallback listener = this.callback;
                                    if (listener != null) {
                                        listener.onUploaded(fn, url);
                                    }
                                    dismissDialog(true);
                                    return;
                                }
                                // A server message keeps the dialog open so the user can confirm
                                // again; without one, the dialog closes.
                                if (response != null && !TextUtils.isEmpty(response.getEm())) {
                                    ToastUtils.showToast(response.getEm());
                                    return;
                                }
                                ToastUtils.showToast("上传表情失败");
                                dismissDialog(true);
                            },
                            error -> {
                                dismissLoadingDialog();
                                ToastUtils.showToast("上传表情失败");
                                dismissDialog(true);
                            }
                    );
        }
        // Recorded on every confirm, as soon as the upload starts rather than when it finishes.
        TrackEvent.TORRILIO_CAPTURE_USE.track(TrackPage.TORRILIO_CAPTURE);
    }

    @Override
    public void showPreviewResult() {
        super.showPreviewResult();
        // The sticker is hidden over the still image.
        this.stickerView.setVisibility(View.GONE);
    }

    @Override
    public void resetToCamera() {
        super.resetToCamera();
        // The sticker shows again over the live camera.
        this.stickerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void takePicture() {
        super.takePicture();
        // Tracked on every call, including when super.takePicture does nothing.
        TrackEvent.TORRILIO_CAPTURE_TAKE_PHOTO.track(TrackPage.TORRILIO_CAPTURE);
    }

    public final Observable<MediaResponse> uploadMedia(File file) {
        // Uses the moment category, runs on the IO scheduler and maps a response without data to
        // null.
        return KakaUtils.uploadFileBlock(file, "moment")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(response -> response != null && response.getData() != null ? response : null);
    }

    public void onAvatarUpdated(UserUpdateResponse response) {
        dismissLoadingDialog();
        if (response != null && response.getEc() == 0 && response.getData() != null) {
            // Edits a clone of the current user and sets it back, rather than changing the object
            // that getUser returns.
            User clone = App.instance.getUser().clone();
            clone.setAvatar(response.getData().getAvatar());
            App.instance.setUser(clone);
            // Closes with a plain dismiss, so the release3 call and photo deletion in
            // dismissDialog do not run here.
            dismiss();
        } else if (response != null && response.getEc() != 0) {
            if (!TextUtils.isEmpty(response.getEm())) {
                ToastUtils.showLongToast(null, response.getEm());
            } else {
                ToastUtils.showToast("上传失败");
            }
        }
    }
}
