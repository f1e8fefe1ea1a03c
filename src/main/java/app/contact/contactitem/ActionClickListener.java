/*
 * Handles a click on a contact row's action button by branching on the row user's relationship
 * code. Code 0 opens a popup and sends an apply with the entered text, 2 accepts an apply, 4
 * unblocks, and any other code opens the profile. Each network branch first changes the user's
 * code and the button text, then calls the server and restores both when the response carries a
 * nonzero ec. The holder is shared with the row's other listeners, so they see the changed code in
 * holder.user.
 */
package app.contact.contactitem;

import android.text.TextUtils;
import android.view.View;

import com.lanredor.kaka.business.contact.apply.ContactSubmitApplyPopup;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.util3.DebounceClickListener;
import app.util3.ToastUtils;

import app.rx.RxSchedulers;

/**
 * Keeps the row view only for its context, which the apply popup needs.
 */
public class ActionClickListener extends DebounceClickListener {
    public final ContactViewHolder holder;
    public final View view;

    public ActionClickListener(ContactViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onSingleClick() {
        if (holder.user.getRelationship() == 0) {
            ContactSubmitApplyPopup popup = new ContactSubmitApplyPopup(view.getContext());
            popup.setOnSubmitListener(s -> {
                // Marks the row as applied before the request returns; on a nonzero ec the code
                // goes back to 0 and the text to 添加, while a thrown error only shows a toast.
                holder.actionButton.setText("已申请");
                holder.user.setRelationship(1);
                NetServices.getKaServerApi().contactProfileSendApply(holder.user.getUid(), s)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(response -> {
                            if (response.getEc() != 0) {
                                holder.actionButton.setText("添加");
                                holder.user.setRelationship(0);
                                // Shows the server's em text, or 网络错误 when em is null or empty.
                                ToastUtils.showToast(TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm());
                            }
                        }, e -> ToastUtils.showToast(ExceptionUtil.parseException(e)));
                return null;
            });
            popup.showPopupWindow();
        } else if (holder.user.getRelationship() == 2) {
            holder.user.setRelationship(3);
            holder.actionButton.setText("已接受");
            NetServices.getKaServerApi().contactAcceptApply(holder.user.getUid())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(response -> {
                        if (response.getEc() != 0) {
                            holder.actionButton.setText("接受");
                            holder.user.setRelationship(2);
                            ToastUtils.showToast(TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm());
                        } else {
                            // Posts an empty string on the contactApplyChange key only after a
                            // successful accept.
                            LiveEventBus.get("contactApplyChange", String.class).post("");
                        }
                    }, e -> ToastUtils.showToast(ExceptionUtil.parseException(e)));
        } else if (holder.user.getRelationship() == 4) {
            holder.user.setRelationship(0);
            holder.actionButton.setText("添加");
            NetServices.getKaServerApi().contactUnBlock(holder.user.getUid())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(response -> {
                        if (response.getEc() != 0) {
                            holder.actionButton.setText("取消拉黑");
                            holder.user.setRelationship(4);
                            ToastUtils.showToast(TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm());
                        } else {
                            LiveEventBus.get("contactApplyChange").post("");
                        }
                    }, e -> ToastUtils.showToast(ExceptionUtil.parseException(e)));
        } else {
            // Any other code, such as 1 or 3, opens the user's profile.
            ContactViewHolder.openProfile(holder);
        }
    }
}
