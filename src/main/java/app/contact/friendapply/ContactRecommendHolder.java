/*
 * Binds one suggested contact row, a ContactInfo whose user carries a relationship code, and wires
 * its clicks. The avatar, name and remark open the user's profile. The apply view acts on the
 * code: it changes the code and button text first, calls updateRemark, then sends the request and
 * rolls back on a failed response or error. The more button asks for confirmation, tells the owner
 * through ItemActionListener, then asks the server to ignore the suggestion.
 */
package app.contact.friendapply;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.apply.ContactSubmitApplyPopup;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.widgets.AvatarImageView;
import com.lanredor.kaka.widgets.PopupDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.util3.DebounceClickListener;
import app.util3.ToastUtils;
import app.util.KakaUtils;
import app.contact.sync.ContactInfo;

import app.rx.RxSchedulers;

public class ContactRecommendHolder extends RecyclerView.ViewHolder {
    public final AvatarImageView avatar;
    public final TextView name, remark;
    public final TextView actionButton;
    public final ImageView moreButton;
    public final View applyView;
    /**
     * Not set here; every listener below dereferences it at click time, so it must be assigned
     * before the row can be clicked.
     */
    public ContactInfo item;

    /**
     * The fragment hosts the apply popup, and listener is told when the more button's dialog is
     * confirmed.
     */
    public ContactRecommendHolder(Fragment fragment, View itemView, ItemActionListener listener) {
        super(itemView);
        avatar = itemView.findViewById(R.id.recommend_avatar);
        name = itemView.findViewById(R.id.recommend_name);
        remark = itemView.findViewById(R.id.recommend_remark);
        actionButton = itemView.findViewById(R.id.recommend_action_button);
        moreButton = itemView.findViewById(R.id.recommend_more);
        applyView = itemView.findViewById(R.id.recommend_apply);

        avatar.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                MeActivity.startWithPage(itemView.getContext(), item.user.getUid(), item.user.getAvatar(), item.user.getNickname(), null);
            }
        });
        name.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                MeActivity.startWithPage(itemView.getContext(), item.user.getUid(), item.user.getAvatar(), item.user.getNickname(), null);
            }
        });
        remark.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                MeActivity.startWithPage(itemView.getContext(), item.user.getUid(), item.user.getAvatar(), item.user.getNickname(), null);
            }
        });
        // Codes handled here are 0 (send an apply with the popup text), 2 (accept), and 4 or 12
        // (unblock, then apply); any other code opens the profile.
        applyView.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                if (item.user.getRelationship() == 0) {
                    ContactSubmitApplyPopup popup = new ContactSubmitApplyPopup(fragment);
                    popup.setOnSubmitListener(s -> {
                        // Updated before the request so the row shows 已申请 at once; both a nonzero
                        // ec and a thrown error restore code 0 and 添加.
                        item.user.setRelationship(1);
                        actionButton.setText("已申请");
                        // updateRemark runs as soon as the apply is submitted, not after the
                        // server answers, so the remark request goes out even if the apply then
                        // fails.
                        updateRemark(ContactRecommendHolder.this);
                        NetServices.getKaServerApi().contactProfileSendApply(item.user.getUid(), s)
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(response -> {
                                    if (response.getEc() != 0) {
                                        item.user.setRelationship(0);
                                        actionButton.setText("添加");
                                        ToastUtils.showToast(TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm());
                                    } else {
                                        // Only a successful send posts on ContactApplyDidSend; the
                                        // accept branch posts on contactApplyChange instead.
                                        LiveEventBus.get("ContactApplyDidSend", String.class).post("");
                                    }
                                }, e -> {
                                    item.user.setRelationship(0);
                                    actionButton.setText("添加");
                                    ToastUtils.showToast(ExceptionUtil.parseException(e));
                                });
                        return null;
                    });
                    popup.showPopupWindow();
                } else if (item.user.getRelationship() == 2) {
                    // Accepting follows the same pattern: code 3 and 已接受 at once, then code 2 and
                    // 接受 again on a nonzero ec or an error.
                    item.user.setRelationship(3);
                    actionButton.setText("已接受");
                    updateRemark(ContactRecommendHolder.this);
                    NetServices.getKaServerApi().contactAcceptApply(item.user.getUid())
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(response -> {
                                if (response.getEc() != 0) {
                                    item.user.setRelationship(2);
                                    actionButton.setText("接受");
                                    ToastUtils.showToast(TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm());
                                } else {
                                    LiveEventBus.get("contactApplyChange", String.class).post("");
                                }
                            }, e -> {
                                item.user.setRelationship(2);
                                actionButton.setText("接受");
                                ToastUtils.showToast(ExceptionUtil.parseException(e));
                            });
                } else if (item.user.getRelationship() == 4 || item.user.getRelationship() == 12) {
                    // The apply is sent only once the unblock succeeded; a failure of either rolls
                    // the row back.
                    int blocked = item.user.getRelationship();
                    // blocked keeps whether the code was 4 or 12, so a failed unblock restores
                    // that exact code rather than a fixed one.
                    item.user.setRelationship(1);
                    actionButton.setText("已申请");
                    updateRemark(ContactRecommendHolder.this);
                    NetServices.getKaServerApi().contactUnBlock(item.user.getUid())
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(response -> {
                                if (response.getEc() != 0) {
                                    item.user.setRelationship(blocked);
                                    actionButton.setText("取消拉黑");
                                    ToastUtils.showToast(TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm());
                                    return;
                                }
                                // Runs only on the unblock success path and takes no message,
                                // unlike the popup apply; its failure leaves code 0 and 添加 because
                                // the user is no longer blocked by then.
                                NetServices.getKaServerApi().contactSendApply(item.user.getUid())
                                        .compose(RxSchedulers.applySchedulers())
                                        .subscribe(applied -> {
                                            if (applied.getEc() != 0) {
                                                item.user.setRelationship(0);
                                                actionButton.setText("添加");
                                                ToastUtils.showToast(TextUtils.isEmpty(applied.getEm()) ? "网络错误" : applied.getEm());
                                            }
                                        }, e -> {
                                            item.user.setRelationship(0);
                                            actionButton.setText("添加");
                                            ToastUtils.showToast(ExceptionUtil.parseException(e));
                                        });
                            }, e -> {
                                item.user.setRelationship(blocked);
                                actionButton.setText("取消拉黑");
                                ToastUtils.showToast(ExceptionUtil.parseException(e));
                            });
                } else {
                    // Other codes, for example 1 or 3, open the profile just like the avatar.
                    MeActivity.startWithPage(itemView.getContext(), item.user.getUid(), item.user.getAvatar(), item.user.getNickname(), null);
                }
            }
        });
        moreButton.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                // The user is read when the dialog opens and used for the ignore request, while
                // onAction reads item and the position when confirm is tapped.
                User user = item.user;
                PopupDialog.Builder builder = new PopupDialog.Builder(itemView.getContext());
                builder.message = "确定想将建议中的隐藏？";
                builder.negativeText = "取消";
                Runnable confirmListener = () -> {
                    // The owner gets action 0 for this item before the server answers, and a
                    // failed ignore request only shows a toast. getAdapterPosition returns
                    // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
                    listener.onAction(item, getAdapterPosition(), 0);
                    NetServices.getKaServerApi().contactIgnoreRecommend(user.getUid())
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(response -> {
                                if (response.getEc() != 0) {
                                    ToastUtils.showToast(TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm());
                                }
                            }, e -> ToastUtils.showToast(ExceptionUtil.parseException(e)));
                };
                builder.positiveText = "删除";
                builder.positiveListener = confirmListener;
                builder.positiveTextColor = KakaUtils.getColorCompat(R.color.colorRed);
                new PopupDialog(builder).show();
            }
        });
    }

    /**
     * Sends the contact's stored name as the remark for the user's uid; a failed response or error
     * only shows a toast. Each apply-view branch calls it at the moment the row's code changes.
     */
    public static void updateRemark(ContactRecommendHolder holder) {
        // the contact's name is only sent as remark when a phone number is known
        if (holder.item.phone == null || holder.item.phone.isEmpty()) {
            return;
        }
        NetServices.getKaServerApi().userRemarkName(holder.item.user.getUid(), holder.item.name)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    if (response.getEc() != 0) {
                        ToastUtils.showToast(TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm());
                    }
                }, e -> ToastUtils.showToast(ExceptionUtil.parseException(e)));
    }

    /**
     * Callback from the holder to its owner; the only action code sent here is 0, for the more
     * button's confirmed hide.
     */
    public interface ItemActionListener {
        void onAction(ContactInfo item, int position, int action);
    }
}
