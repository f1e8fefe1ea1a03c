/*
 * Binds one phone-book contact row and acts on taps. onBind stores the LocalContact and picks a
 * display. With a registered user, the row shows that user's avatar and nickname, the contact
 * name, and an action label chosen from the relationship code. Without one, it shows a default
 * avatar, the contact name, the phone number and the invite label. Taps on the avatar, name or
 * description open the registered user's profile. The action area either opens an SMS composer
 * with an invite link, or sends an apply or accept request to the server. Every listener reads
 * bindItem, so onBind must run before any tap.
 */
package com.lanredor.kaka.business.contact.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.local.LocalContact;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.util.CustomClickListener;
import com.lanredor.kaka.util.ImageKit;
import com.lanredor.kaka.util.Toast;
import com.lanredor.kaka.widgets.v.VDraweeView;

import app.rx.RxSchedulers;

public class ContactInviteViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    private VDraweeView mUserAvatar;
    private final TextView mUserName;
    private TextView mAddBtn;
    private TextView mDescText;
    private View mAddBtnBack;

    /**
     * Set by onBind and read by every click listener; it is null until the first bind.
     */
    private LocalContact bindItem;
    public ContactInviteViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        mUserAvatar = itemView.findViewById(R.id.contact_user_invite_avatar);
        mUserName = itemView.findViewById(R.id.contact_user_invite_name);
        mAddBtn = itemView.findViewById(R.id.contact_user_invite_add);
        mDescText = itemView.findViewById(R.id.contact_user_invite_desc);
        mAddBtnBack = itemView.findViewById(R.id.contact_user_invite_back);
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
        mDescText.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                gotoProfile();
            }
        });
        // The action tap is taken by the back view around the label, while the label is what
        // changes text.
        mAddBtnBack.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                User user = bindItem.getRegisteredUser();
                // A contact with no registered user gets an SMS invite instead: the composer is
                // addressed to the contact's phone, and the body carries the current user's invite
                // code.
                if (user == null) {
                    Uri smsToUri = Uri.parse("smsto:");
                    Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
                    intent.putExtra("address", bindItem.getPhone());
                    intent.putExtra("sms_body", "下载《咔咔》App和我成为好友吧，https://h5.invite.example/fep/invite-h5/share.html?code=" + App.instance.getUser().getInviteCode());
                    intent.setType("vnd.android-dir/mms-sms");
                    context.startActivity(intent);
                } else {
                    // Code 0 sends an apply request and code 2 accepts one; any other code does
                    // nothing here. The code and label are updated before the request, so the row
                    // shows the new state at once.
                    if (user.getRelationship() == 0) {
                        user.setRelationship(1);
                        mAddBtn.setText("已申请");
                        NetServices.getKaServerApi().contactSendApply(user.getUid())
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(response -> {
                                    // A non-zero ec shows the server's em message, or a
                                    // network-error text when em is empty.
                                    if (response.getEc() != 0) {
                                        Toast.alert(TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm());
                                    }
                                }, error -> {
                                    Toast.alert(ExceptionUtil.parseException(error));
                                });
                    } else if (user.getRelationship() == 2) {
                        user.setRelationship(3);
                        mAddBtn.setText("已接受");
                        NetServices.getKaServerApi().contactAcceptApply(user.getUid())
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(response -> {
                                    if (response.getEc() != 0) {
                                        Toast.alert(TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm());
                                    }
                                }, error -> {
                                    Toast.alert(ExceptionUtil.parseException(error));
                                });
                    }
                }

            }
        });
    }

    /**
     * Contacts without a registered user have no profile, so taps on the avatar, name or
     * description do nothing for them.
     */
    private void gotoProfile() {
        User user = bindItem.getRegisteredUser();
        if (user != null) {
            MeActivity.openUserProfile(context, user.getUid(), user.getAvatar(), user.getNickname());
        }
    }

    public void onBind(LocalContact item) {
        this.bindItem = item;
        User user = item.getRegisteredUser();
        if (user != null) {
            mUserAvatar.setImageURI(ImageKit.buildAvatarUrl(user.getAvatar()));
            mUserName.setText(user.getNickname());
            mDescText.setText(item.getName());
            // Codes 1 and 2 are checked before the self test. A row for the current user with
            // either code therefore shows that code's label instead of the self label, and only
            // other codes reach the uid comparison.
            if (user.getRelationship() == 1) {
                mAddBtn.setText("已申请");
            } else if (user.getRelationship() == 2) {
                mAddBtn.setText("接受");
            } else if (user.getUid() == App.instance.getUser().getUid()){
                mAddBtn.setText("自己");
            } else {
                mAddBtn.setText("添加");
            }
        } else {
            mUserAvatar.setImageResource(R.drawable.icon_avatar_fail_default);
            mUserName.setText(item.getName());
            mDescText.setText(item.getPhone());
            mAddBtn.setText("邀请");
        }
    }
}
