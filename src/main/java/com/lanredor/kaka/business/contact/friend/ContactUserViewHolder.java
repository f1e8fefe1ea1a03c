/*
 * Binds a user row in contact lists and routes its taps. The public style field, set by the owner
 * before binding, decides how onBind fills the action label: hidden for FRIEND, accept state for
 * APPLY, add state for OWN, and an unblock label for BLOCK. Tapping the label acts on the
 * relationship code. It sends or accepts a friend request with an immediate label change that is
 * rolled back if the server returns an error, hands codes 4 and 12 to the item listener, or opens
 * the profile. Dismiss taps also go to the listener, which tells the two apart by the view
 * argument.
 */
package com.lanredor.kaka.business.contact.friend;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.ContactContainerActivity;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.util.CustomClickListener;
import com.lanredor.kaka.util.ImageKit;
import com.lanredor.kaka.util.Toast;
import com.lanredor.kaka.widgets.RadiusContainer;
import com.lanredor.kaka.widgets.v.VDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.rx.RxSchedulers;

public class ContactUserViewHolder extends RecyclerView.ViewHolder {

    /**
     * Defaults to FRIEND, which hides the action label; set it before onBind for the other
     * layouts.
     */
    public Style style = Style.FRIEND;
    public enum Style {
        FRIEND,
        APPLY,
        OWN,
        BLOCK,
    }
    private int mPosition = -1;
    /**
     * Receives action taps for codes 4 and 12 and every dismiss tap, each with a null parent, the
     * tapped view, the adapter position and id 0.
     */
    private final AdapterView.OnItemClickListener mListener;

    private VDraweeView mUserAvatar;
    private TextView mUserName;
    private TextView mAddBtn;
    private RadiusContainer mAddBack;
    private ImageView mDismissBtn;

    /**
     * Set by onBind; every click listener dereferences it, so a tap before the first bind fails.
     */
    private User bindItem;
    public ContactUserViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        mListener = listener;
        mUserAvatar = itemView.findViewById(R.id.contact_user_list_avatar);
        mUserName = itemView.findViewById(R.id.contact_user_list_name);
        mAddBtn = itemView.findViewById(R.id.contact_user_list_add);
        mAddBack = itemView.findViewById(R.id.contact_user_list_add_back);
        mDismissBtn = itemView.findViewById(R.id.contact_user_list_dismiss);
        mUserAvatar.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                MeActivity.openUserProfile(itemView.getContext(), bindItem.getUid(), bindItem.getAvatar(), bindItem.getNickname());
            }
        });
        mUserName.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                MeActivity.openUserProfile(itemView.getContext(), bindItem.getUid(), bindItem.getAvatar(), bindItem.getNickname());
            }
        });
        mAddBtn.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                // A non-zero ec restores code 0 and the add label, while a thrown error only shows
                // a message and keeps code 1.
                if (bindItem.getRelationship() == 0) {
                    bindItem.setRelationship(1);
                    mAddBtn.setText("已申请");
                    NetServices.getKaServerApi().contactSendApply(bindItem.getUid())
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(response -> {
                                if (response.getEc() != 0) {
                                    bindItem.setRelationship(0);
                                    mAddBtn.setText("添加");
                                    Toast.alert(TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm());
                                }
                            }, error -> {
                                Toast.alert(ExceptionUtil.parseException(error));
                            });
                } else if (bindItem.getRelationship() == 2) {
                    // On server failure, code 2 and the accept label are restored. On success, an
                    // empty string is posted on the contactApplyChange channel for whatever
                    // observes it.
                    bindItem.setRelationship(3);
                    mAddBtn.setText("已接受");
                    NetServices.getKaServerApi().contactAcceptApply(bindItem.getUid())
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(response -> {
                                if (response.getEc() != 0) {
                                    bindItem.setRelationship(2);
                                    mAddBtn.setText("接受");
                                    Toast.alert(TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm());
                                } else {
                                    LiveEventBus.get(ContactContainerActivity.contactApplyChange).post("");
                                }
                            }, error -> {
                                Toast.alert(ExceptionUtil.parseException(error));
                            });
                } else if (bindItem.getRelationship() == 4 || bindItem.getRelationship() == 12) {
                    // getAdapterPosition is read at tap time, so it reflects moves made since
                    // binding; it is NO_POSITION while the row is being removed.
                    mListener.onItemClick(null, mAddBtn, getAdapterPosition(), 0);
                } else {
                    // Any other code, for example 1 or 3, just opens the user's profile.
                    MeActivity.openUserProfile(itemView.getContext(), bindItem.getUid(), bindItem.getAvatar(), bindItem.getNickname());
                }
            }
        });
        mDismissBtn.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                mListener.onItemClick(null, mDismissBtn, getAdapterPosition(), 0);
            }
        });
    }

    public void onBind(User item) {
        this.bindItem = item;
        mUserAvatar.setImageURI(ImageKit.buildAvatarUrl(item.getAvatar()));
        mUserName.setText(item.getNickname());
        // The text colour is reset on every bind because holders are reused across rows.
        mAddBtn.setTextColor(0xffffffff);
        switch (style) {
            case FRIEND:
                // INVISIBLE keeps the label's space in the layout, so friend rows keep the same
                // width for the name.
                mAddBack.setVisibility(View.INVISIBLE);
                mAddBtn.setVisibility(View.INVISIBLE);
                break;
            case APPLY:
                // Only code 3 shows the accepted label; every other code shows the accept prompt,
                // and a tap then dispatches on the real code.
                if (item.getRelationship() == 3) {
                    mAddBtn.setText("已接受");
                } else {
                    mAddBtn.setText("接受");
                }
                break;
            case OWN:
                // Code 1 shows the applied label and any other code shows the add label. Tapping
                // still follows the code, so for example code 2 would accept even though the label
                // says add.
                if (item.getRelationship() == 1) {
                    mAddBtn.setText("已申请");
                } else {
                    mAddBtn.setText("添加");
                }
                break;
            case BLOCK:
                // The unblock label is shown whatever the code; the tap still dispatches on the
                // code, so only codes 4 and 12 reach the listener from this button.
                mAddBtn.setText("取消拉黑");
                break;
            default:
               break;
        }

    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
