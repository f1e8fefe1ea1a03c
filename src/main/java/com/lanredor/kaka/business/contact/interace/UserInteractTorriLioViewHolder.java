/*
 * Binds one torrilio notice to a list row and routes its taps: avatar and name open the sender's
 * profile, a row tap follows the goto text, and a long press offers report or delete. Every
 * listener reads bindItem when it fires, so onBind must run first and a recycled holder acts on
 * its current item. Delete calls the shared UserInteractRemoveListener with the adapter position
 * before asking the server to remove the notice by noticeId; report sends referId with a type
 * taken from noticeType.
 */
package com.lanredor.kaka.business.contact.interace;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.KakaUtils;
import app.util.process.AppProcessUtils;
import app.util3.DebounceClickListener;
import app.util3.ImageUtils2;
import app.util3.ThreadDispatcher;
import app.util3.TimeUtils;
import app.util3.ToastUtils;
import app.util6.StringUtils;
import app.core.nav.GotoUtil;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.ResponseShell;
import com.lanredor.kaka.network.contact.ContactPureResponse;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.widgets.AvatarImageView;
import com.lanredor.kaka.widgets.v.VDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.rx.RxSchedulers;

/**
 * Row for a torrilio notice. It behaves like UserInteractCommonViewHolder, and also shows the torrilio
 * image and a level icon chosen by mojiType.
 */
public class UserInteractTorriLioViewHolder extends RecyclerView.ViewHolder {

    public final AvatarImageView mUserAvatar;
    public final TextView mUserName;
    public final TextView mContentView;
    public final VDraweeView mRightImageView;
    public final AvatarImageView mTorriLioAvatar;
    public final VDraweeView mTorriLioImage;

    /**
     * Set by onBind and read by every click listener.
     */
    public UserInteractItem bindItem;
    /**
     * Built lazily on the first long press and kept for later ones.
     */
    public UserInteractPopup popup;
    /**
     * The same callback type the common row uses, so one listener in the owner can serve both row
     * kinds.
     */
    public UserInteractCommonViewHolder.UserInteractRemoveListener removeListener;

    public UserInteractTorriLioViewHolder(View itemView, UserInteractCommonViewHolder.UserInteractRemoveListener listener) {
        super(itemView);
        this.removeListener = listener;
        mUserAvatar = itemView.findViewById(R.id.iv_user_interact_torrilio_avatar);
        mUserName = itemView.findViewById(R.id.tv_user_interact_torrilio_username);
        mContentView = itemView.findViewById(R.id.tv_user_interact_torrilio_content);
        mRightImageView = itemView.findViewById(R.id.dv_user_interact_torrilio_right_image);
        mTorriLioAvatar = itemView.findViewById(R.id.iv_user_interact_torrilio_user_avatar);
        mTorriLioImage = itemView.findViewById(R.id.dv_user_interact_torrilio_image);
        // Avatar and name taps both open the sender's profile.
        mUserAvatar.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                gotoProfile();
            }
        });
        mUserName.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                gotoProfile();
            }
        });
        // A tap on the rest of the row follows the notice's goto text.
        itemView.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                executeGoto();
            }
        });
        // Returning true consumes the long press, so the row click does not also fire.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Both popup listeners read bindItem at click time, so the single popup stays
                // valid across rebinds.
                if (popup == null) {
                    popup = new UserInteractPopup(itemView.getContext());
                    popup.setOnClickListener(view -> {
                        VdsAgent.lambdaOnClick(view);
                        popup.dismiss();
                        // Which toast shows depends on connectivity only, decided before the
                        // report request is built.
                        if (KakaUtils.isNetworkConnected(AppProcessUtils.getAppContext())) {
                            ThreadDispatcher.runDelayed(itemView.getContext(), () -> ToastUtils.showLongToast(null, "举报成功"), 200L);
                        } else {
                            ToastUtils.showToastRes(R.string.network_error);
                        }
                        // Any notice type other than comment or torrilio sends no report.
                        String reportType = null;
                        if (bindItem.getNoticeType() == UserInteractItem.NOTICE_TYPE_COMMENT) {
                            reportType = "comment";
                        } else if (bindItem.getNoticeType() == UserInteractItem.NOTICE_TYPE_TORRILIO) {
                            reportType = "moji";
                        }
                        if (reportType != null) {
                            // A nonzero ec shows the server's em text, falling back to
                            // network_error when em is empty; success adds nothing further.
                            NetServices.getKaServerApi().report(bindItem.getReferId(), reportType)
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribe((ResponseShell contactPureResponseResponseShell) -> {
                                        if (contactPureResponseResponseShell.getEc() != 0) {
                                            ToastUtils.showToast(!TextUtils.isEmpty(contactPureResponseResponseShell.getEm()) ? contactPureResponseResponseShell.getEm() : itemView.getContext().getResources().getString(R.string.network_error));
                                        }
                                    }, (Throwable throwable) -> {
                                        ToastUtils.showToast(ExceptionUtil.parseException(throwable));
                                    }, () -> { });
                        }
                    }, (View view) -> {
                        VdsAgent.lambdaOnClick(view);
                        popup.dismiss();
                        // Removes the row before the server delete; a failure only shows a toast.
                        // The position may be NO_POSITION during list animations; the tap is then ignored.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The owner is told first, so the row leaves the list before the server
                        // answers.
                        removeListener.userInteractDidRemove(bindItem, position);
                        //接口移除
                        NetServices.getKaServerApi().removeNotify(bindItem.getNoticeId())
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(listResponseResponseShell -> {
                                    // Same error rule as for reports: em when present, otherwise
                                    // network_error.
                                    if (listResponseResponseShell.getEc() != 0) {
                                        ToastUtils.showToast(!TextUtils.isEmpty(listResponseResponseShell.getEm()) ? listResponseResponseShell.getEm() : itemView.getContext().getResources().getString(R.string.network_error));
                                    }
                                }, (Throwable throwable) -> ToastUtils.showToast(ExceptionUtil.parseException(throwable)), () -> { });
                    });
                }
                // The popup is anchored to the user name view.
                popup.showPopupWindow(mUserName);
                return true;
            }
        });
    }

    private void executeGoto() {
        // Only a null goto text is skipped; any other value, an empty one included, goes to
        // GotoUtil.decodeAndNavigate.
        if (bindItem.getGotoText() == null) {
            return;
        }
        GotoUtil.decodeAndNavigate(bindItem.getGotoText());
    }

    private void gotoProfile() {
        // Opens the sender's page with uid, avatar and nickname; the last argument is null.
        MeActivity.startWithPage(itemView.getContext(), bindItem.getUser().getUid(), bindItem.getUser().getAvatar(), bindItem.getUser().getNickname(), null);
    }

    public void onBind(UserInteractItem item) {
        this.bindItem = item;
        // The avatar loads the album-size URL of the sender's avatar.
        mUserAvatar.setImageURI(ImageUtils2.getAlbumLargeUrl(item.getUser().getAvatar()));
        // The nickname and the relative time from createTime are joined with two spaces.
        mUserName.setText(item.getUser().getNickname() + "  " + TimeUtils.timeAgo(item.getCreateTime()));
        mContentView.setText(item.getContent());
        // The torrilio picture uses the moment-size URL from mojiImage, not the user's avatar URL.
        mTorriLioAvatar.setImageURI(ImageUtils2.getMomentLargeUrl(item.getMojiImage()));
        // The level icon is a local drawable resource that ImageUtils2.getLevelIcon picks from
        // mojiType.
        mTorriLioImage.setImageResource(ImageUtils2.getLevelIcon(item.getMojiType()));
        // Each branch sets rightToRight because holders are recycled: with an image the content's
        // right edge lines up with the image's right edge, without one with the parent's. Only
        // rightToRight is changed here.
        if (!StringUtils.isEmpty(item.getImage())) {
            mRightImageView.setVisibility(View.VISIBLE);
            mRightImageView.setImageURI(ImageUtils2.getMomentLargeUrl(item.getImage()));
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mContentView.getLayoutParams();
            params.rightToRight = R.id.dv_user_interact_torrilio_right_image;
            mContentView.setLayoutParams(params);
        } else {
            mRightImageView.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mContentView.getLayoutParams();
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            mContentView.setLayoutParams(params);
        }
    }
}
