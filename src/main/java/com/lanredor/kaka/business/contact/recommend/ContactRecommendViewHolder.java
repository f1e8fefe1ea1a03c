/*
 * One row of the contact recommendation list. It shows a registered user's avatar, nickname and
 * description, plus a button whose label and action follow the user's relationship code, and a
 * dismiss control. onBind stores the LocalContact that every click handler reads at tap time. The
 * button handler changes the code and the label at once, then sends the matching request; its
 * callbacks undo both if the request fails. Dismiss asks for confirmation, tells the listener so
 * the row can be removed, and then reports the ignore to the server.
 */
package com.lanredor.kaka.business.contact.recommend;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.ContactContainerActivity;
import com.lanredor.kaka.business.contact.local.LocalContact;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.contact.ContactPureResponse;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.util.CustomClickListener;
import com.lanredor.kaka.util.ImageKit;
import com.lanredor.kaka.util.Toast;
import com.lanredor.kaka.widgets.PopupDialog;
import com.lanredor.kaka.widgets.v.VDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.rx.RxSchedulers;

public class ContactRecommendViewHolder extends RecyclerView.ViewHolder {

    /**
     * Replaced on every onBind. Listeners read it when tapped, so a recycled holder acts on
     * whichever item was bound last.
     */
    private LocalContact bindItem;
    private final VDraweeView mUserAvatar;
    private final TextView mUserName, mUserDesc, mAddBtn;
    private final ImageView mDismissBtn;
    private final ContactRecommendDismissTapListener mDismissTapListener;
    /**
     * This view is the tap target for the relationship button; mAddBtn only carries the label.
     */
    private final View mAddBtnBack;

    public ContactRecommendViewHolder(View itemView, ContactRecommendDismissTapListener dismissTapListener) {
        super(itemView);
        this.mDismissTapListener = dismissTapListener;
        mUserAvatar = itemView.findViewById(R.id.contact_recommend_user_invite_avatar);
        mUserName = itemView.findViewById(R.id.contact_recommend_user_invite_name);
        mUserDesc = itemView.findViewById(R.id.contact_recommend_user_invite_desc);
        mAddBtn = itemView.findViewById(R.id.contact_recommend_user_invite_add);
        mDismissBtn = itemView.findViewById(R.id.contact_recommend_user_list_dismiss);
        mAddBtnBack = itemView.findViewById(R.id.contact_recommend_user_invite_back);

        // The avatar, name and description each open the user's profile, passing its uid, avatar
        // and nickname.
        mUserAvatar.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                MeActivity.openUserProfile(itemView.getContext(), bindItem.getRegisteredUser().getUid(), bindItem.getRegisteredUser().getAvatar(), bindItem.getRegisteredUser().getNickname());
            }
        });

        mUserName.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                MeActivity.openUserProfile(itemView.getContext(), bindItem.getRegisteredUser().getUid(), bindItem.getRegisteredUser().getAvatar(), bindItem.getRegisteredUser().getNickname());
            }
        });
        mUserDesc.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                MeActivity.openUserProfile(itemView.getContext(), bindItem.getRegisteredUser().getUid(), bindItem.getRegisteredUser().getAvatar(), bindItem.getRegisteredUser().getNickname());
            }
        });
        mAddBtnBack.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                // The relationship is changed and the label updated before the request is sent, so
                // the row reacts at once; the result callbacks roll this back when the request fails.
                if (bindItem.getRegisteredUser().getRelationship() == 0) {

                    // Code 0 sends an apply. While any request is pending the code is 1 or 3, and
                    // both fall to the last branch, so another tap opens the profile instead of
                    // sending the request again.
                    bindItem.getRegisteredUser().setRelationship(1);
                    mAddBtn.setText("已申请");
                    NetServices.getKaServerApi().contactSendApply(bindItem.getRegisteredUser().getUid()).compose(RxSchedulers.applySchedulers()).subscribe(this::onSendApplyResult, this::onSendApplyError);
                } else if (bindItem.getRegisteredUser().getRelationship() == 2) {
                    // Code 2 accepts the user's apply. On failure the callbacks put back 2 and the
                    // label "接受".
                    bindItem.getRegisteredUser().setRelationship(3);
                    mAddBtn.setText("已接受");
                    NetServices.getKaServerApi().contactAcceptApply(bindItem.getRegisteredUser().getUid()).compose(RxSchedulers.applySchedulers()).subscribe(this::onAcceptApplyResult, this::onAcceptApplyError);
                } else if (bindItem.getRegisteredUser().getRelationship() == 4 || bindItem.getRegisteredUser().getRelationship() == 12) {
                    // Codes 4 and 12 unblock first. The old code is saved so that a failed unblock
                    // can restore whichever of the two it was; a successful unblock is followed by
                    // a send-apply.
                    mPrevRelationship = bindItem.getRegisteredUser().getRelationship();
                    bindItem.getRegisteredUser().setRelationship(1);
                    mAddBtn.setText("已申请");
                    NetServices.getKaServerApi().contactUnBlock(bindItem.getRegisteredUser().getUid()).compose(RxSchedulers.applySchedulers()).subscribe(this::onUnblockResult, this::onUnblockError);
                } else {
                    MeActivity.openUserProfile(itemView.getContext(), bindItem.getRegisteredUser().getUid(), bindItem.getRegisteredUser().getAvatar(), bindItem.getRegisteredUser().getNickname());
                }
            }
            // A field of this listener instance, shared by every tap on this holder. Only the
            // unblock path writes it.
            private int mPrevRelationship;
            // An ec of 0 keeps the state already set on tap. Any other ec resets the code to 0 and
            // shows em, or "网络错误" when em is empty. When this runs after an unblock, it still
            // resets to 0, not to mPrevRelationship.
            private void onSendApplyResult(ContactPureResponse result) {
                if (result.getEc() != 0) {
                    bindItem.getRegisteredUser().setRelationship(0);
                    mAddBtn.setText("添加");
                    Toast.alert(TextUtils.isEmpty(result.getEm()) ? "网络错误" : result.getEm());
                }
            }
            // A thrown error shows a toast and rolls back the relationship and label set earlier.
            private void onSendApplyError(Throwable error) {
                bindItem.getRegisteredUser().setRelationship(0);
                mAddBtn.setText("添加");
                Toast.alert(ExceptionUtil.parseException(error));
            }
            // On success the contactApplyChange event is posted on LiveEventBus with an empty
            // string as its payload.
            private void onAcceptApplyResult(ContactPureResponse result) {
                if (result.getEc() != 0) {
                    bindItem.getRegisteredUser().setRelationship(2);
                    mAddBtn.setText("接受");
                    Toast.alert(TextUtils.isEmpty(result.getEm()) ? "网络错误" : result.getEm());
                } else {
                    LiveEventBus.get(ContactContainerActivity.contactApplyChange).post("");
                }
            }
            private void onAcceptApplyError(Throwable error) {
                bindItem.getRegisteredUser().setRelationship(2);
                mAddBtn.setText("接受");
                Toast.alert(ExceptionUtil.parseException(error));
            }
            // The code 1 and the label "已申请" set on tap stay in place through the chained
            // send-apply. Only a failed unblock restores the saved code and the label "取消拉黑".
            private void onUnblockResult(ContactPureResponse result) {
                if (result.getEc() != 0) {
                    bindItem.getRegisteredUser().setRelationship(mPrevRelationship);
                    mAddBtn.setText("取消拉黑");
                    Toast.alert(TextUtils.isEmpty(result.getEm()) ? "网络错误" : result.getEm());
                } else {
                    NetServices.getKaServerApi().contactSendApply(bindItem.getRegisteredUser().getUid()).compose(RxSchedulers.applySchedulers()).subscribe(this::onSendApplyResult, this::onSendApplyError);
                }
            }

            private void onUnblockError(Throwable error) {
                bindItem.getRegisteredUser().setRelationship(mPrevRelationship);
                mAddBtn.setText("取消拉黑");
                Toast.alert(ExceptionUtil.parseException(error));
            }
            private void showResponseError(ContactPureResponse result) {
                if (result.getEc() != 0) {
                    Toast.alert(TextUtils.isEmpty(result.getEm()) ? "网络错误" : result.getEm());
                }
            }
            private void onSendRequestError(Throwable error) {
                Toast.alert(ExceptionUtil.parseException(error));
            }
        });

        mDismissBtn.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                // The user is read when the dialog opens, but the listener call on confirm reads
                // bindItem again at that moment.
                User remoteUser = bindItem.getRegisteredUser();
                new PopupDialog.Builder(itemView.getContext())
                        .title("确定想将建议中的隐藏？")
                        .negative("取消")
                        .positivePrimary("删除", () -> {
                            // The listener runs before the request, and the section replaces the 0
                            // passed as leftSize with the real remaining count. A failed ignore
                            // only shows a toast; the row is not put back.
                            mDismissTapListener.dismissDidTap(bindItem, getAdapterPosition(), 0);
                            NetServices.getKaServerApi().contactIgnoreRecommend(remoteUser.getUid()).compose(RxSchedulers.applySchedulers()).subscribe(this::onIgnoreResult, this::onIgnoreError);
                        })
                        .positivePrimaryColorRes(R.color.common_red)
                        .build().show();
            }
            private void onIgnoreResult(ContactPureResponse result) {
                if (result.getEc() != 0) {
                    Toast.alert(TextUtils.isEmpty(result.getEm()) ? "网络错误" : result.getEm());
                }
            }
            private void onIgnoreError(Throwable error) {
                Toast.alert(ExceptionUtil.parseException(error));
            }
        });
    }

    /**
     * Every bound item must have a registered user, because this method and all the click handlers
     * dereference it.
     */
    public void onBind(LocalContact item) {
        bindItem = item;
        mUserAvatar.setImageURI(ImageKit.buildAvatarUrl(item.getRegisteredUser().getAvatar()));
        mUserName.setText(item.getRegisteredUser().getNickname());

        mAddBtn.setTextColor(Color.WHITE);
        // recommendType 2 shows the local contact name. Otherwise the server's reason is shown,
        // and a null reason leaves the text unchanged.
        if (item.getRegisteredUser().getRecommendType() == 2) {
            mUserDesc.setText(item.getName());
        } else {
            if (item.getRegisteredUser().getReason() != null) mUserDesc.setText(item.getRegisteredUser().getReason());
        }
        // Codes 1, 2, 4 and 12 get the same labels the tap handler uses for them; any other code
        // shows "添加".
        if (item.getRegisteredUser().getRelationship() == 1) {
            mAddBtn.setText("已申请");
        } else if (item.getRegisteredUser().getRelationship() == 2) {
            mAddBtn.setText("接受");
        } else if (item.getRegisteredUser().getRelationship() == 4 || item.getRegisteredUser().getRelationship() == 12) {
            mAddBtn.setText("取消拉黑");
        } else {
            mAddBtn.setText("添加");
        }
    }

    /**
     * ContactRecommendSection implements this to remove the item and forward the real remaining
     * count as leftSize.
     */
    public interface ContactRecommendDismissTapListener {

        void dismissDidTap(LocalContact item, int index, int leftSize);
    }
}
