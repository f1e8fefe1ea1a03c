/*
 * Binds one interaction notice to a list row and handles its taps: avatar and name open the
 * sender's profile, a row tap follows the notice's goto text, and a long press opens a report or
 * delete popup. onBind stores the item in bindItem, and every listener reads that field when it
 * fires, so a recycled holder acts on the item it currently shows. Delete goes through the
 * UserInteractRemoveListener given by the owner before the server is asked to remove the notice.
 * Reports and deletes answer the user only with toasts.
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

public class UserInteractCommonViewHolder extends RecyclerView.ViewHolder {

    public final AvatarImageView mUserAvatar;
    public final TextView mUserName;
    public final TextView mContentView;
    public final VDraweeView mRightImageView;

    /**
     * Set by onBind; every click path dereferences it, so onBind must have run before the row can
     * be tapped.
     */
    public UserInteractItem bindItem;
    /**
     * Created on the first long press and reused for every later one on this holder.
     */
    public UserInteractPopup popup;
    public UserInteractRemoveListener removeListener;

    /**
     * Lets the owner drop the row from its data before the server delete is sent; index is the
     * adapter position at the moment of the tap.
     */
    public interface UserInteractRemoveListener {
        void userInteractDidRemove(UserInteractItem item, int index);
    }

    public UserInteractCommonViewHolder(View itemView, UserInteractRemoveListener listener) {
        super(itemView);
        this.removeListener = listener;

        mUserAvatar = itemView.findViewById(R.id.iv_user_interact_common_avatar);
        mUserName = itemView.findViewById(R.id.tv_user_interact_common_username);
        mContentView = itemView.findViewById(R.id.tv_user_interact_common_content);
        mRightImageView = itemView.findViewById(R.id.dv_user_interact_common_right_image);
        // Avatar and name both lead to the same profile page.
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
        // Returning true consumes the long press, so the row's click listener does not also run
        // executeGoto.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The popup and its two listeners are built once; the listeners read bindItem at
                // click time instead of capturing an item, so they stay correct after the holder
                // is rebound.
                if (popup == null) {
                    popup = new UserInteractPopup(itemView.getContext());
                    popup.setOnClickListener(view -> {
                        VdsAgent.lambdaOnClick(view);
                        popup.dismiss();
                        // Which toast shows is chosen from connectivity alone, before and apart
                        // from the report request below.
                        if (KakaUtils.isNetworkConnected(AppProcessUtils.getAppContext())) {
                            ThreadDispatcher.runDelayed(itemView.getContext(), () -> ToastUtils.showLongToast(null, "举报成功"), 200L);
                        } else {
                            ToastUtils.showToastRes(R.string.network_error);
                        }
                        // Only comment and torrilio notices can be reported; for other types the
                        // popup closes and a toast may still show, but no request is sent.
                        String reportType = null;
                        if (bindItem.getNoticeType() == UserInteractItem.NOTICE_TYPE_COMMENT) {
                            reportType = "comment";
                        } else if (bindItem.getNoticeType() == UserInteractItem.NOTICE_TYPE_TORRILIO) {
                            reportType = "moji";
                        }
                        if (reportType != null) {
                            // Reports send referId, while delete below sends noticeId. A nonzero
                            // ec shows the server's em text, or the network_error string when em
                            // is empty; success adds nothing further.
                            NetServices.getKaServerApi().report(bindItem.getReferId(), reportType)
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribe((ResponseShell contactPureResponseResponseShell) -> {
                                        if (contactPureResponseResponseShell.getEc() != 0) {
                                            ToastUtils.showToast(!TextUtils.isEmpty(contactPureResponseResponseShell.getEm()) ? contactPureResponseResponseShell.getEm() : itemView.getContext().getResources().getString(R.string.network_error));
                                        }
                                    }, (Throwable throwable) -> ToastUtils.showToast(ExceptionUtil.parseException(throwable)), () -> { });
                        }
                    }, (View view) -> {
                        VdsAgent.lambdaOnClick(view);
                        popup.dismiss();
                        // The row is removed locally first; if removeNotify then fails, only a
                        // toast shows and the row is not restored. getAdapterPosition() can be
                        // NO_POSITION while the list is animating; the tap is then ignored.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        removeListener.userInteractDidRemove(bindItem, position);
                        //接口移除
                        NetServices.getKaServerApi().removeNotify(bindItem.getNoticeId())
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(listResponseResponseShell -> {
                                    // Same rule as for reports: a nonzero ec shows em, or
                                    // network_error when em is blank.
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
        // A null or empty goto text means the row has nowhere to go, so the tap does nothing.
        if (bindItem.getGotoText() == null) {
            return;
        }
        if (bindItem.getGotoText().isEmpty()) {
            return;
        }
        GotoUtil.decodeAndNavigate(bindItem.getGotoText());
    }

    private void gotoProfile() {
        // Opens the sender's page with uid, avatar and nickname, passing null as the last
        // argument.
        MeActivity.startWithPage(itemView.getContext(), bindItem.getUser().getUid(), bindItem.getUser().getAvatar(), bindItem.getUser().getNickname(), null);
    }

    public void onBind(UserInteractItem item) {
        this.bindItem = item;
        // The avatar uses the album-size URL, while the side image below uses the moment-size URL.
        mUserAvatar.setImageURI(ImageUtils2.getAlbumLargeUrl(item.getUser().getAvatar()));
        // Shows the nickname, then two spaces, then TimeUtils.timeAgo of createTime.
        mUserName.setText(item.getUser().getNickname() + "" + "  " + TimeUtils.timeAgo(item.getCreateTime()));
        mContentView.setText(item.getContent());
        // Both horizontal constraints are set in each branch because holders are recycled: with an
        // image the content ends at the image's left edge, without one it reaches the parent's
        // right edge, and leaving the other constraint set would carry over the previous row's
        // layout.
        if (!StringUtils.isEmpty(item.getImage())) {
            mRightImageView.setVisibility(View.VISIBLE);
            mRightImageView.setImageURI(ImageUtils2.getMomentLargeUrl(item.getImage()));
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mContentView.getLayoutParams();
            params.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            params.rightToLeft = R.id.dv_user_interact_common_right_image;
            mContentView.setLayoutParams(params);
        } else {
            mRightImageView.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mContentView.getLayoutParams();
            params.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            mContentView.setLayoutParams(params);
        }
    }
}
