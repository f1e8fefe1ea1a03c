/*
 * Row holder shared by several contact lists. type selects how bind lays out the row, and user
 * holds the bound User that every click handler reads. bind fills the avatar, nickname and reason,
 * then positions the name: centred on the avatar when no reason line shows, or top-aligned with an
 * 8dp margin when one does. The action button dispatches on the relationship value to send an
 * apply, accept one, hand unblock to the ContactActionListener, send a reminder, or open the
 * profile. Apply and accept update the label at once, roll back on a nonzero error code, and on
 * success post a LiveEventBus event.
 */
package app.contact.friend;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.KakaUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.ContactContainerActivity;
import com.lanredor.kaka.business.contact.apply.ContactSubmitApplyPopup;
import com.lanredor.kaka.business.contact.recommend.ContactRecommendFragment;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.widgets.AvatarImageView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.util2.Utils;
import app.util3.DebounceClickListener;
import app.util3.ToastUtils;

import app.rx.RxSchedulers;

public class ContactItemViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView actionView;
    public TextView reasonView;
    public ImageView removeButton;
    public AvatarImageView avatarView;
    /**
     * Defaults to FRIEND; adapters set it right after creating the holder and before bind reads
     * it.
     */
    public ContactListType type = ContactListType.FRIEND;
    public ViewGroup actionContainer;

    /**
     * Null until bind runs; all three click handlers dereference it.
     */
    public User user;

    public ContactItemViewHolder(View itemView, ContactActionListener listener) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.item_avatar);
        nameView = itemView.findViewById(R.id.item_name);
        reasonView = itemView.findViewById(R.id.item_reason);
        actionView = itemView.findViewById(R.id.item_action);
        actionContainer = itemView.findViewById(R.id.action_container);
        removeButton = itemView.findViewById(R.id.btn_remove);

        itemView.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                MeActivity.startWithPage(itemView.getContext(), user.getUid(), user.getAvatar(),
                        user.getNickname(), null);
            }
        });

        actionView.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                // Apply path: the popup collects a message, then relationship becomes 1 and the
                // label 已申请 before the request. A nonzero error code restores 0 and 添加. A thrown
                // error only shows a toast and keeps the new state. Success posts on the
                // ContactApplyDidSend channel.
                if (user.getRelationship() == 0) {
                    ContactSubmitApplyPopup popup = new ContactSubmitApplyPopup(itemView.getContext());
                    popup.setOnSubmitListener(msg -> {
                        user.setRelationship(1);
                        actionView.setText("已申请");
                        NetServices.getKaServerApi()
                                .contactProfileSendApply(user.getUid(), msg)
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(data -> {
                                    if (data.getEc() != 0) {
                                        // failed to send apply
                                        user.setRelationship(0);
                                        actionView.setText("添加");
                                        ToastUtils.showToast(TextUtils.isEmpty(data.getEm()) ? "网络错误" : data.getEm());
                                    } else {
                                        // success to send apply
                                        final String eventName = ContactRecommendFragment.applyDidSendEvent;
                                        LiveEventBus.get("ContactApplyDidSend", String.class).post("");
                                    }
                                }, throwable -> {
                                    ToastUtils.showToast(ExceptionUtil.parseException(throwable));
                                });
                        return null;
                    });
                    popup.showPopupWindow();
                } else if (user.getRelationship() == 2) {
                    // Accept path mirrors apply: relationship goes from 2 to 3 with label 已接受, is
                    // reverted to 2 and 接受 on a nonzero error code, and on success posts on the
                    // contactApplyChange channel.
                    user.setRelationship(3);
                    actionView.setText("已接受");
                    NetServices.getKaServerApi()
                            .contactAcceptApply(user.getUid())
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(data -> {
                                if (data.getEc() != 0) {
                                    // failed to accept apply
                                    user.setRelationship(2);
                                    actionView.setText("接受");
                                    ToastUtils.showToast(TextUtils.isEmpty(data.getEm()) ? "网络错误" : data.getEm());
                                } else {
                                    // success to accept apply
                                    final String eventName = ContactContainerActivity.CONTACT_APPLY_CHANGE;
                                    LiveEventBus.get("contactApplyChange", String.class).post("");
                                }
                            }, throwable -> {
                                ToastUtils.showToast(ExceptionUtil.parseException(throwable));
                            });
                } else if (user.getRelationship() == 4 || user.getRelationship() == 12) {
                    // Relationship 4 or 12 hands the user and the current adapter position to the
                    // listener; ContactBlockListener then removes that row and unblocks the uid.
                    listener.onUnblockUser(user, getAdapterPosition());
                } else if (user.getRelationship() == 3){
                    // Relationship 3 sends a reminder for the uid and reports the result code in a
                    // toast; the local state is left unchanged.
                    NetServices.getKaServerApi().notifyNoPublishFriend(user.getUid())
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(data -> {
                                if (data.getEc() == 0) {
                                    ToastUtils.showToast("已发送提醒");
                                } else {
                                    ToastUtils.showToast("提醒发送失败，请重试");
                                }
                            }, throwable -> {
                                ToastUtils.showToast(ExceptionUtil.parseException(throwable));
                            });
                } else {
                    // Any other relationship value, such as 1, opens the user's profile instead.
                    MeActivity.startWithPage(itemView.getContext(), user.getUid(), user.getAvatar(),
                            user.getNickname(), null);
                }
            }
        });

        removeButton.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                // The listener decides what removal means; for ContactBlockListener it removes the
                // row and calls unblock.
                listener.onRemoveUser(user, getAdapterPosition());
            }
        });
    }

    public void bind(User user) {
        this.user = user;
        Utils.setUserAvatar(user, avatarView);
        nameView.setText(user.getNickname());
        // A null or empty reason hides the reason line and constrains the name to both the top and
        // bottom of the avatar, which centres it. Otherwise the name keeps only a top constraint
        // with an 8dp margin so the reason fits beneath it. The params are set on both branches
        // because holders are reused and must replace the previous binding's layout.
        if (user.getReason() == null || user.getReason().isEmpty()) {
            reasonView.setVisibility(View.GONE);
            final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) nameView.getLayoutParams();
            params.topToTop = avatarView.getId();
            params.bottomToBottom = avatarView.getId();
            params.topMargin = KakaUtils.dpToPx(0);
            nameView.setLayoutParams(params);
        } else {
            reasonView.setText(user.getReason());
            reasonView.setVisibility(View.VISIBLE);
            final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) nameView.getLayoutParams();
            params.topToTop = avatarView.getId();
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            params.topMargin = KakaUtils.dpToPx(8);
            nameView.setLayoutParams(params);
        }

        // Runs after the reason layout, so the FRIEND case can override the reason text, its
        // visibility and the name position.
        switch (type) {
            case FRIEND:
                // FRIEND rows always hide the remove button and give the action container a 16dp
                // right margin.
                removeButton.setVisibility(View.GONE);
                actionView.setTextColor(Color.WHITE);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) actionContainer.getLayoutParams();
                marginLayoutParams.rightMargin = KakaUtils.dpToPx(16);
                actionContainer.setLayoutParams(marginLayoutParams);
                // joinState 0 shows the 提醒TA button and replaces the reason with a fixed status
                // line, which forces the two-line layout. Any other value hides the button, its
                // container and the reason, and recentres the name.
                if (user.getJoinState() == 0) {
                    actionContainer.setVisibility(View.VISIBLE);
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText("提醒TA");
                    reasonView.setText("本轮咔咔还未参与");
                    reasonView.setVisibility(View.VISIBLE);
                    final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) nameView.getLayoutParams();
                    params.topToTop = avatarView.getId();
                    params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    params.topMargin = KakaUtils.dpToPx(8);
                    nameView.setLayoutParams(params);
                } else {
                    actionContainer.setVisibility(View.GONE);
                    actionView.setVisibility(View.GONE);
                    reasonView.setVisibility(View.GONE);
                    final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) nameView.getLayoutParams();
                    params.topToTop = avatarView.getId();
                    params.bottomToBottom = avatarView.getId();
                    params.topMargin = KakaUtils.dpToPx(0);
                    nameView.setLayoutParams(params);
                }
                break;
            case APPLY:
                // APPLY and OWN change only the label and text colour. APPLY shows 已接受 for
                // relationship 3 and 接受 otherwise. OWN shows 已申请 in blue for relationship 1 and 添加
                // in white otherwise.
                if (user.getRelationship() == 3) {
                    actionView.setText("已接受");
                } else {
                    actionView.setText("接受");
                }
                actionView.setTextColor(Color.BLACK);
                break;
            case OWN:
                if (user.getRelationship() == 1) {
                    actionView.setText("已申请");
                    actionView.setTextColor(KakaUtils.getColorCompat(R.color.blue));
                } else {
                    actionView.setText("添加");
                    actionView.setTextColor(Color.WHITE);
                }
                break;
            case BLOCK:
                // BLOCK rows hide remove and show 取消拉黑; a tap on the action reaches onUnblockUser
                // only when relationship is 4 or 12.
                removeButton.setVisibility(View.GONE);
                actionView.setText("取消拉黑");
                actionView.setTextColor(Color.WHITE);
                break;
        }
    }

    public enum ContactListType {FRIEND, APPLY, OWN, BLOCK}

    /**
     * Callbacks for row actions that change the owning list, which the holder cannot do itself;
     * position is getAdapterPosition at tap time.
     */
    public interface ContactActionListener {
        void onRemoveUser(User user, int position);

        void onUnblockUser(User user, int position);
    }
}
