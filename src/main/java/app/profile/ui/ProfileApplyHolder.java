/*
 * A profile header row for another user. The constructor binds its views, builds the remark dialog
 * and wires clicks. Avatar opens a full-screen image, remark and source icon open the remark
 * dialog, more and share show the share panel, and apply opens a request popup. The popup's reason
 * feeds sendApply, which on success hides apply, shows share and broadcasts "ContactApplyDidSend".
 * type supplies the analytics page for the popup; user must be set before any click, since every
 * handler reads it.
 */
package app.profile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.KakaUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.apply.ContactSubmitApplyPopup;
import com.lanredor.kaka.business.me.util.ImageViewActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.view.InputTextMsgDialog;
import com.lanredor.kaka.widgets.AvatarImageView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.analytics.TrackPage;
import app.feed.timeline.cell.TimelineType;
import app.share3.ShareUtils;
import app.util3.ActivityUtils;
import app.util3.ToastUtils;

import app.rx.RxSchedulers;

public class ProfileApplyHolder extends RecyclerView.ViewHolder {

    public AvatarImageView avatar;
    public TextView nameText;
    public ImageView sourceIcon;
    public TextView infoText;
    public TextView remarkText;
    public TextView statusText;
    public View moreButton;
    public View applyButton;
    public View shareButton;

    /**
     * Created once per holder and reused; initRemarkDialog returns early when it already exists.
     */
    public InputTextMsgDialog remarkDialog;

    /**
     * Read by every click handler and by the remark callback; null here would throw on click.
     */
    public User user;

    public ProfileApplyHolder(@NonNull View itemView, TimelineType type) {
        super(itemView);
        {
            avatar = itemView.findViewById(R.id.avatar_image_view);
            nameText = itemView.findViewById(R.id.name_text);
            infoText = itemView.findViewById(R.id.info_text);
            remarkText = itemView.findViewById(R.id.remark_text);
            sourceIcon = itemView.findViewById(R.id.source_icon);
            applyButton  = itemView.findViewById(R.id.apply_button);
            shareButton = itemView.findViewById(R.id.share_button);
            statusText = itemView.findViewById(R.id.status_text);
            moreButton = itemView.findViewById(R.id.more_info_button);

            // The dialog is built in the constructor, so the later initRemarkDialog calls in the
            // click handlers only hit the existing instance.
            initRemarkDialog();

            ActivityUtils.setOnClickListener(avatar, this::onAvatarClick);
            ActivityUtils.setOnClickListener(remarkText, this::onRemarkClick);
            // The source icon opens the same remark dialog as the remark text.
            ActivityUtils.setOnClickListener(sourceIcon, this::onApplyClick);

            // Both more and share show the common share panel for MY_PROFILE with two empty string
            // arguments.
            ActivityUtils.setOnClickListener(moreButton, ProfileApplyHolder::openProfileFirst);
            ActivityUtils.setOnClickListener(applyButton, view -> {
                ContactSubmitApplyPopup applyPopup = new ContactSubmitApplyPopup(view.getContext());
                // The type's TrackPage and its page value both go to the popup with the uid; the
                // callback is run with the reason the user submits.
                applyPopup.showRequestPanel(type.position ,user.getUid(), type.position.getPage(),
                        (reason) -> {
                            ProfileApplyHolder.this.sendApply(reason);
                            // The callback returns null as its result; its work is the sendApply
                            // call.
                            return null;
                        });
                applyPopup.showPopupWindow();
            });

            ActivityUtils.setOnClickListener(shareButton, ProfileApplyHolder::openProfileSecond);
        }
    }

    public static void openProfileFirst(View view) {
        ShareUtils.showCommonSharePanel(TrackPage.MY_PROFILE, "", "");
    }

    public static void openProfileSecond(View view) {
        ShareUtils.showCommonSharePanel(TrackPage.MY_PROFILE, "", "");
    }



    public final void initRemarkDialog() {
        // The null check makes this method idempotent, so it can be called before every show.
        if (remarkDialog == null) {
            remarkDialog = new InputTextMsgDialog(itemView.getContext());
            remarkDialog.title.setText("备注");
            remarkDialog.editText.setHint("填写备注名");
            remarkDialog.setMaxLength(20);
            remarkDialog.sendButton.setText("设置");
            remarkDialog.sendEmpty = false;
            remarkDialog.editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

            // With sendEmpty false and allowEmpty true, the settings passed let an empty
            // submission through, and the callback below handles empty text as clearing the
            // remark.
            remarkDialog.allowEmpty = true;
            remarkDialog.listener = (text) -> {
                // Empty text restores the "set remark" prompt in the accent color; other text is
                // shown in the normal text color. The label changes before the server answers.
                if (TextUtils.isEmpty(text)) {
                    remarkText.setText("设置备注");
                    remarkText.setTextColor(KakaUtils.getColorCompat(R.color.c_6089ff));
                } else {
                    remarkText.setText(text);
                    remarkText.setTextColor(KakaUtils.getColorCompat(R.color.c_3e3e3e));
                }
                // The new remark is sent for the bound uid even when it is empty.
                NetServices.getKaServerApi().userRemarkName(user.getUid(), text)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(response -> {
                            if (response.getEc() != 0) {
                                String errorText = TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm();
                                ToastUtils.showToast(errorText);
                            } else {
                                // The local user object takes the remark only when ec is 0; on a
                                // nonzero ec or a network error the server's or parsed message is
                                // shown.
                                user.setRemark(text);
                            }
                        }, throwable -> {
                            String errorMessage = ExceptionUtil.parseException(throwable);
                            ToastUtils.showToast(errorMessage);
                        });
            };
        }
    }


    public void onAvatarClick(View v) {
        // Users with no avatar get no viewer.
        if (TextUtils.isEmpty(user.getAvatar())) {
            return;
        }
        // The app's tracked current activity, not the row's context, starts the viewer, since the
        // scene transition needs an Activity.
        Activity context = App.instance.activityLifecycleCallbacks.currentActivity;
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra("img_url", user.getRealUrlAvatar());
        // The avatar view is the shared element under the name "imageBrowser"; the viewer gets the
        // resolved URL in the "img_url" extra.
        Bundle translateBundle =
                ActivityOptionsCompat.makeSceneTransitionAnimation(context, avatar, "imageBrowser").toBundle();
        context.startActivity(intent, translateBundle);
    }

    public void onRemarkClick(View v) {
        // Guards the dialog's existence before showing it.
        initRemarkDialog();
        remarkDialog.show();
    }

    public void onApplyClick(View v) {
        initRemarkDialog();
        remarkDialog.show();
    }

    public final void sendApply(String reason) {
        NetServices.getKaServerApi().contactProfileSendApply(user.getUid(), reason)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    // Only ec 0 counts as sent; then the apply button is replaced by share so the
                    // same user cannot be asked again from this row.
                    if (response.getEc() == 0) {
                        ToastUtils.showShortToast("已发送申请");
                        applyButton.setVisibility(View.GONE);
                        shareButton.setVisibility(View.VISIBLE);

                        // Other screens learn of the request through this channel; the payload is
                        // an empty string.
                        LiveEventBus.get("ContactApplyDidSend", String.class).post("");
                    } else {
                        String errorText = TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm();
                        ToastUtils.showToast(errorText);
                    }
                }, throwable -> {
                    String errorMessage = ExceptionUtil.parseException(throwable);
                    ToastUtils.showToast(errorMessage);
                });
    }
}
