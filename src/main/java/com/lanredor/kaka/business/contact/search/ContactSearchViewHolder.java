/*
 * Binds one searched user to a row with an avatar, a nickname and an action button, and turns
 * button taps into contact requests sent to the server. onBind derives the button label from the
 * user's relationship code. The click handler moves that code to its next value, rewrites the
 * label, then calls the matching API. Each response callback runs on the main thread and, on a
 * nonzero error code, puts back the old code and label. Avatar and name taps open the bound user's
 * profile.
 */
package com.lanredor.kaka.business.contact.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.ContactContainerActivity;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.contact.ContactPureResponse;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.util.CustomClickListener;
import com.lanredor.kaka.util.ImageKit;
import com.lanredor.kaka.util.Toast;
import com.lanredor.kaka.widgets.v.VDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import rx.android.schedulers.AndroidSchedulers;

public class ContactSearchViewHolder extends RecyclerView.ViewHolder {

    private VDraweeView mUserAvatar;
    private TextView mUserName;
    private TextView mAddBtn;
    /**
     * The user shown in this row, set by onBind and read by every click path; its relationship
     * code is changed in place, so the same User object keeps the updated value if it is bound
     * again.
     */
    private User bindItem;

    public ContactSearchViewHolder(View itemView, AdapterView.OnItemClickListener mListener) {
        super(itemView);
        mUserAvatar = itemView.findViewById(R.id.contact_user_search_avatar);
        mUserName = itemView.findViewById(R.id.contact_user_search_name);
        mAddBtn = itemView.findViewById(R.id.contact_user_search_add);
        // Avatar and name taps open the profile of whichever user is bound at tap time, not the
        // one bound at construction.
        mUserAvatar.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                gotoProfile();
            }
        });
        mUserName.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                gotoProfile();
            }
        });
        mAddBtn.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                // The button state is updated right away and reverted if the request fails
                if (bindItem.getRelationship() == 0) {
                    mAddBtn.setText("已申请");
                    bindItem.setRelationship(1);
                    // Example: code 0 becomes 1 with label 已申请 before contactSendApply is sent;
                    // onSendApplyResponse sets them back to 0 and 添加 only when ec is nonzero,
                    // while the error lambda only shows the parsed exception.
                    NetServices.getKaServerApi().contactSendApply(bindItem.getUid()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSendApplyResponse, e -> {
                        Toast.alert(ExceptionUtil.parseException(e));
                    });
                } else if (bindItem.getRelationship() == 2) {
                    // Code 2 goes to 3 with label 已接受 before the accept call; onAcceptResponse
                    // restores 2 and 接受 on a nonzero ec.
                    bindItem.setRelationship(3);
                    mAddBtn.setText("已接受");
                    NetServices.getKaServerApi().contactAcceptApply(bindItem.getUid()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onAcceptResponse, e -> {
                        Toast.alert(ExceptionUtil.parseException(e));
                    });
                } else if (bindItem.getRelationship() == 4) {
                    // Code 4 goes back to 0 with label 添加 before the unblock call;
                    // onUnblockResponse restores 4 and 取消拉黑 on a nonzero ec.
                    bindItem.setRelationship(0);
                    mAddBtn.setText("添加");
                    NetServices.getKaServerApi().contactUnBlock(bindItem.getUid()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onUnblockResponse, e -> {
                        Toast.alert(ExceptionUtil.parseException(e));
                    });
                } else {
                    // Codes 1 and 3, and any value not handled above, send the tap to the profile
                    // instead of the server.
                    gotoProfile();
                }
            }


            private void onSendApplyResponse(ContactPureResponse o) {
                // A zero ec needs no change because the label was already set before the request;
                // an empty em falls back to the fixed message.
                if (o.getEc() != 0) {
                    mAddBtn.setText("添加");
                    bindItem.setRelationship(0);
                    Toast.alert(TextUtils.isEmpty(o.getEm()) ? "网络错误" : o.getEm());
                }
            }

            private void onAcceptResponse(ContactPureResponse o) {
                // 发起刷新
                if (o.getEc() != 0) {
                    mAddBtn.setText("接受");
                    bindItem.setRelationship(2);
                    Toast.alert(TextUtils.isEmpty(o.getEm()) ? "网络错误" : o.getEm());
                } else {
                    // Posts an empty string on the contactApplyChange bus key so its observers can
                    // refresh; the payload itself carries nothing.
                    LiveEventBus.get(ContactContainerActivity.contactApplyChange).post("");
                }
            }

            private void onUnblockResponse(ContactPureResponse o) {
                // 发起刷新
                if (o.getEc() != 0) {
                    mAddBtn.setText("取消拉黑");
                    bindItem.setRelationship(4);
                    Toast.alert(TextUtils.isEmpty(o.getEm()) ? "网络错误" : o.getEm());
                } else {
                    LiveEventBus.get(ContactContainerActivity.contactApplyChange).post("");
                }
            }

        });
    }

    /**
     * Reads bindItem at call time, so onBind must have run before any tap reaches here.
     */
    private void gotoProfile() {
        MeActivity.openUserProfile(itemView.getContext(), bindItem.getUid(), bindItem.getAvatar(), bindItem.getNickname());
    }

    /**
     * Codes 1, 2, 3 and 4 each get their own label, and every other value, including 0, shows 添加.
     * The text color is forced to opaque white (0xFFFFFFFF) on every bind.
     */
    public void onBind(User item) {
        this.bindItem = item;
        mUserAvatar.setImageURI(ImageKit.buildAvatarUrl(item.getAvatar()));
        mUserName.setText(item.getNickname());
        mAddBtn.setTextColor(0xFFFFFFFF);
        if (item.getRelationship() == 1) {
            mAddBtn.setText("已申请");
        } else if (item.getRelationship() == 2) {
            mAddBtn.setText("接受");
        } else if (item.getRelationship() == 3) {
            mAddBtn.setText("好友");
        } else if (item.getRelationship() == 4) {
            mAddBtn.setText("取消拉黑");
        } else {
            mAddBtn.setText("添加");
        }
    }
}
